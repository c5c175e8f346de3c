/*
 * Lists the entries of one bundled XML asset that the "id" extra selects, and opens a detail
 * screen for a tapped row. onCreate reads the "id" string from the bundle under
 * Intent.EXTRA_INTENT and sets an empty header. It hides imageView2 when the "hatakaydi"
 * preference is 5, then starts GetReaderContentTask. The task parses every "item" element into a
 * map off the UI thread, then binds the maps to the ListView. A row tap starts Details with that
 * row's "Id" and "Title". The SectionIndexer methods return fixed values.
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

public class Hadisleriki extends Activity implements SectionIndexer {
	
	/**
	 * Overwritten on every getView call, so these fields only hold the row drawn most recently.
	 */
	HashMap<String, Object> data;
	ViewHolder holder;
	LayoutInflater inflater;
	/**
	 * Filled on the worker thread and read in onPostExecute, which AsyncTask runs only after
	 * doInBackground has returned.
	 */
	ArrayList<HashMap<String, Object>> mylist;
	ArrayList<HashMap<String, Object>> searchResults;
	private Cursor mCursor;
	EditText inputsearch;
	int textlength = 0;
	int current_page = 0, i = 0;
	private Activity activity;
	private String ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titles);
			
		
		Intent startingIntent = getIntent();
        Bundle bundle = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);
        // HadislerBir fills this from the tapped row's "Id"; it names the asset file parsed below.
        ID =  bundle.getString("id");
	    // The header is always blank here, because no title is read from the bundle.
	    String HTitle = "";
		SharedPreferences hatakaydi = getSharedPreferences("hatakaydi", MODE_PRIVATE);
		int hata = hatakaydi.getInt("hatakaydi", 0);
		
		// Only the stored value 5 hides the image; a missing key reads as 0.
		if (hata == 5) {
			ImageView gizlehata = (ImageView)findViewById(R.id.imageView2);
			gizlehata.setVisibility(View.INVISIBLE) ;
		}

			// Created before UpdateDisplay, because the background task appends to it.
			mylist = new ArrayList<HashMap<String, Object>>();
			TextView tv = (TextView) findViewById(R.id.textView1);
			tv.setText(HTitle);
			activity = this;
			UpdateDisplay();
	}


	/**
	 * Loads the list contents in the background.
	 */
	private void UpdateDisplay() {
		// The progress dialog is shown on the UI thread, the parse runs on a worker thread, and
		// the list is bound back on the UI thread.
		new GetReaderContentTask().execute();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public static class ViewHolder {
		public ImageView imageview;
		public TextView title;
	}

	/**
	 * The cursor parameter is ignored; rows come only from the map list.
	 */
	private class myAdapter extends SimpleAdapter {
		public myAdapter(Context context, List<? extends Map<String, ?>> data,
				int resource, android.database.Cursor mCursor, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		/**
		 * A row view is inflated only when none is recycled. The title text is reset each time, so
		 * a reused view never keeps an old title.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = getLayoutInflater().inflate(
				R.layout.custom_list_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.textView1);
			holder.imageview = (ImageView) convertView.findViewById(R.id.imgOk);
			data = (HashMap<String, Object>) getItem(position);
			holder.title.setText((String) data.get("Title"));
			return convertView;

		}
	}
	
	private class GetReaderContentTask extends AsyncTask<String, Void, Void> {

		/**
		 * Built with the activity as context so it can attach to its window.
		 */
		private final ProgressDialog dialog = new ProgressDialog(
				Hadisleriki.this);

		@Override
		protected void onPreExecute() {
			this.dialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {				
				DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
				// Example: id "3" parses system/hadisler/3.xml. A missing file raises IOException,
				// which is caught below.
				Document doc = docBuilder.parse(getAssets().open("system/hadisler/" + ID + ".xml"));
				int result = XMLfunction.numResults(doc);

				// finish does not stop this task. The loop still runs, and onPostExecute still
				// binds whatever was read.
				if (result <= 0) {
					// The toast is posted to the UI thread because this code runs on the worker
					// thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, "Sonuç bulunamadı...",
									Toast.LENGTH_LONG).show();
						}
					});
					Hadisleriki.this.finish();

				}

				// Each "item" gives one map with "Id" from "no", "Title" from "hadisseri" and a
				// fixed image id. Rows keep document order.
				NodeList nodes = doc.getElementsByTagName("item");
				for (int i = 0; i < nodes.getLength(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					Element e = (Element) nodes.item(i);
					map.put("Id", XMLfunction.getValue(e, "no"));
					map.put("Title", XMLfunction.getValue(e, "hadisseri"));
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

		@Override
		protected void onPostExecute(Void result) {

			// Only "Title" is shown in textView1; "Id" stays in the map for the click handler.
			myAdapter adapter = new myAdapter(getApplicationContext(), mylist, R.layout.custom_list_item, mCursor, new String[] { "Title" }, new int[] { R.id.textView1 });
			final ListView myList = (ListView) findViewById(R.id.shbisimlerView);
			myList.setAdapter(adapter);
			myList.setTextFilterEnabled(true);
			myList.setFastScrollEnabled(true);
			myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id){
					
					@SuppressWarnings("unchecked")
					HashMap<String, String> o = (HashMap<String, String>) myList.getItemAtPosition(position);
					try {
						  Intent i = new Intent( view.getContext(), Details.class);	
					      Bundle b = new Bundle();
					      b.putString("id", o.get("Id"));
					      b.putString("Title", o.get("Title"));
					      i.putExtra(Intent.EXTRA_INTENT, b);					      
					      startActivity(i);
					     } catch ( Exception e ) {
					      Log.v( "hata", e.toString());    
					     }
				}
			});

			// Checked so that dismiss runs only while the dialog is still on screen.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	public void geri(View v){
		Hadisleriki.this.finish();
	}
	
	public void arama(View v) {
		// Starts the search screen with an empty bundle under Intent.EXTRA_INTENT.
		Intent i = new Intent( getApplicationContext(), CarianKamus.class);	
		Bundle b = new Bundle();
		i.putExtra(Intent.EXTRA_INTENT, b);					      
		startActivity(i);
	}
	
	/**
	 * Any exception while building the dialog is shown as a short toast; the close button only
	 * dismisses it.
	 */
	protected void showAboutDialog() {
		try {

			Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.about_dialog);
			dialog.setTitle(R.string.About);
			TextView text = (TextView) dialog.findViewById(R.id.text);
			String aboutApp = getString(R.string.about_app);
			String appVersionName = getString(R.string.app_version_name);
			text.setText(aboutApp + " " + appVersionName);
			ImageView image = (ImageView) dialog.findViewById(R.id.logo);
			image.setImageResource(R.drawable.icon);
			Button aboutButton = (Button) dialog.findViewById(R.id.CloseAboutButton);
			aboutButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
		}		
	}

	/**
	 * Fixed answers: section and position lookups both return 0, and no section list is given.
	 */
	@Override
	public int getPositionForSection(int section) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
