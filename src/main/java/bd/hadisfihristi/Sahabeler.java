/*
 * Shows a searchable list of entries read from a bundled XML asset and opens a detail screen for
 * the tapped entry. onCreate reads the incoming bundle, hides one image depending on a stored
 * preference, and starts a background task. That task parses the asset into mylist off the UI
 * thread while a progress dialog is shown. Its onPostExecute then builds the adapter over mylist,
 * binds it to the list view, links the search box to the adapter's filter and sets the click
 * handler. mylist is shared by the task and the adapter, so the adapter is built only after
 * parsing has ended.
 */
package bd.hadisfihristi;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Sahabeler extends Activity implements SectionIndexer {
	private String ID;
	HashMap<String, Object> data;
	ViewHolder holder;
	LayoutInflater inflater;
	private Cursor mCursor;

	EditText inputsearch;
	ArrayList<HashMap<String, Object>> mylist, searchResults;
	int textlength = 0;
	int current_page = 0;
	int i = 0;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.islamibilgiler);
		// The caller must put a Bundle holding an "id" string under this extra key, or reading it
		// fails here.
		Bundle bundle = getIntent().getBundleExtra("android.intent.extra.INTENT");
		this.ID = bundle.getString("id");

		String HTitle = "";

		SharedPreferences hatakaydi = getSharedPreferences("hatakaydi", MODE_PRIVATE);
		// A missing key reads as 0, so only a stored value of exactly 5 hides imageView2.
		int hata = hatakaydi.getInt("hatakaydi", 0);
		if (hata == 5) {
			ImageView imgBitir = (ImageView) findViewById(R.id.imageView2);
			imgBitir.setVisibility(ImageView.INVISIBLE);
		}
		// The list is created before UpdateDisplay starts the task that fills it.
		mylist = new ArrayList<HashMap<String, Object>>();

		TextView tv = (TextView) findViewById(R.id.textView1);
		tv.setText(HTitle);

		this.activity = this;

		UpdateDisplay();
	}

	private void UpdateDisplay() {
		// An AsyncTask instance can execute only once, so each call builds a fresh task.
		GetReaderContentTask task = new GetReaderContentTask();
		task.execute();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void geri(View v) {
		finish();
	}

	public void iletisim(View v) {
		showAboutDialog();
	}

	/**
	 * The dialog text is the about message and the version name joined by one space; any exception
	 * while building it is shown as a short toast.
	 */
	protected void showAboutDialog() {
		try {
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.about_dialog);
			dialog.setTitle(R.string.About);

			TextView text = (TextView) dialog.findViewById(R.id.text);
			String about_message = getString(R.string.about_app);
			String app_version_name = getString(R.string.app_version_name);
			text.setText(about_message + " " + app_version_name);

			ImageView image = (ImageView) dialog.findViewById(R.id.logo);
			image.setImageResource(R.drawable.icon);

			Button aboutButton = (Button) dialog
					.findViewById(R.id.CloseAboutButton);
			aboutButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	// ==================listview methodlari===============================
	@Override
	public int getPositionForSection(int arg0) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int arg0) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	private class GetReaderContentTask extends
			AsyncTask<String, Void, Void> {
		/**
		 * Created when the task object is built, which happens on the UI thread inside
		 * UpdateDisplay.
		 */
		private final ProgressDialog dialog = new ProgressDialog(Sahabeler.this);

		@Override
		protected void onPreExecute() {
			this.dialog.show();
		}

		@Override
		protected Void doInBackground(String... args) {
			try {
				DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder docBuilder = docBuilderFactory
						.newDocumentBuilder();

				// XML ii parse et
				// A missing or malformed asset ends in one of the catches below, leaving mylist
				// empty or partly filled.
				Document doc = docBuilder.parse(getAssets().open("system/sahabeler/sahabeler.xml"));

				int iToplam = XMLfunction.numResults(doc);

				if (iToplam <= 0) {
					// doInBackground runs off the UI thread, so the toast is posted with
					// runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(Sahabeler.this.activity,
									"Sonuç bulunamadı...", Toast.LENGTH_LONG).show();
						}
					});
					finish();
				}

				// Tüm satırlari al
				NodeList nodes = doc.getElementsByTagName("item");

				// Each item element becomes one row map, with "Id" from its kaynak child and
				// "Title" from its konuadi child.
				for (int i = 0; i < nodes.getLength(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();

					Element e = (Element) nodes.item(i);

					map.put("Id", XMLfunction.getValue(e, "kaynak"));
					map.put("Title", XMLfunction.getValue(e, "konuadi"));

					map.put("Image", R.id.imgOk);

					mylist.add(map);
				}

			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		private SimpleAdapter adapter;
		
		@Override
		protected void onPostExecute(Void unused) {
				// Built in onPostExecute, which runs on the UI thread after doInBackground has
				// filled mylist; only the "Title" value is bound, to textView1.
				adapter = new myAdapter(getApplicationContext(), mylist,
					R.layout.custom_list_item, mCursor,
					new String[] { "Title" }, new int[] { R.id.textView1 });

			final ListView myList = (ListView) findViewById(R.id.shbisimlerView);
			
			inputsearch = (EditText) findViewById(R.id.inputSearch);

			// ===============Edittext searchbox =====================
			inputsearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {
					// Each edit re-filters the adapter on the bound Title values, so the list view
					// then shows only the matching rows.
					adapter.getFilter().filter(arg0);

				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {
				}

				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});
			myList.setAdapter(adapter);

			myList.setTextFilterEnabled(true);
			myList.setFastScrollEnabled(true);

			myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@SuppressWarnings("unchecked")
				public void onItemClick(AdapterView<?> parent, final View view,
						int position, long id) {
					// getItemAtPosition reads from the adapter's current, possibly filtered, rows,
					// so the position matches what is on screen; the cast holds for the "Id" and
					// "Title" values, which are strings.
					HashMap<String, String> o = (HashMap<String, String>) myList
							.getItemAtPosition(position);
					try {
						Intent intent = new Intent(view.getContext(),
								Details3.class);
						Bundle b = new Bundle();
						b.putString("id", o.get("Id")); // Your id
						b.putString("Title", o.get("Title")); 
						// Same extra key that this activity reads in onCreate, so the detail
						// screen gets the row's Id and Title.
						intent.putExtra("android.intent.extra.INTENT", b);

						startActivity(intent);

					} catch (Exception e) {
						Log.v("hata", e.toString());
					}
				}
			});

			// Dismissed only after the list is wired, and only if still showing.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

	}

	public static class ViewHolder {
		public TextView title;
		public ImageView imageview;
	}

	private class myAdapter extends SimpleAdapter {
		
		public myAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				Cursor mCursor, String[] strings, int[] is) {
			super(context, data, resource, strings, is);
		}
		
		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {

			View view = convertView;
			// A recycled row view is reused; a new one is inflated only when none is given.
			if (convertView == null) {

				view = getLayoutInflater().inflate(R.layout.custom_list_item,
						null);
			}

			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.textView1);
			holder.imageview = (ImageView) view.findViewById(R.id.imgOk);
			

			// getItem reads from the adapter's current data, which follows the filter, so the
			// title matches the shown position.
			data = (HashMap<String, Object>) getItem(position);

			holder.title.setText((String) data.get("Title"));
			return view;
		}

	}
}
