/*
 * Shows a searchable list of topics read from the bundled asset
 * system/islamibilgiler/islamibilgiler.xml and opens Details2 for the tapped topic. onCreate reads
 * the incoming bundle, creates mylist and starts GetReaderContentTask. The task shows a progress
 * dialog and parses every item element into a map on a worker thread. Back on the UI thread it
 * binds those maps to the ListView through myAdapter, hooks the search box to the adapter's filter
 * and closes the dialog. The same mylist is filled by the task and then handed to the adapter.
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

public class IslamiBilgiler extends Activity implements SectionIndexer {
	
	/**
	 * data and holder are overwritten by every getView call, so they only ever hold the row bound
	 * most recently.
	 */
	HashMap<String, Object> data;
	LayoutInflater inflater;
	ArrayList<HashMap<String, Object>> mylist ;
	ArrayList<HashMap<String, Object>> searchResults;
	ViewHolder holder;
	private Cursor mCursor;
	EditText inputsearch;
	private String ID;
	int textlength = 0;
	int current_page = 0;
	int i = 0;
	private Activity activity;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.islamibilgiler);
	   // get data from previous intent
	Bundle bd = getIntent().getBundleExtra(Intent.EXTRA_INTENT);
    // The launching intent must carry a Bundle under Intent.EXTRA_INTENT; if it does not, bd is
    // null and this call throws.
    ID = bd.getString("id");
	String HTitle = "";
	/* hata sayfası için */
	SharedPreferences settings = getSharedPreferences("hatakaydi", MODE_PRIVATE);
	int hatakayd = settings.getInt("hatakaydi", 0);
	// When the integer stored under hatakaydi (default 0) is exactly 5, imageView2 is hidden with
	// INVISIBLE, so it still takes up its space in the layout.
	if(hatakayd==5){
		ImageView image = (ImageView) findViewById(R.id.imageView2);
		image.setVisibility(View.INVISIBLE);
    }
	// Must exist before the task starts, because doInBackground appends rows to it.
	mylist = new ArrayList<HashMap<String, Object>>();
	TextView tv = (TextView) findViewById(R.id.textView1);
	// HTitle is always empty here, so the title view ends up cleared.
	tv.setText(HTitle);
	activity=this;
	UpdateDisplay();
}
private void UpdateDisplay() {
		// A new task object is created on each call because an AsyncTask instance can be executed
		// only once.
		new GetReaderContentTask().execute();
	}
protected void onStart() {
		super.onStart();
	}

/*geri buton*/
public void geri(View v)
{  
	finish();
}
/*Hakkında menü*/
public void iletisim(View v){
	showAboutDialog();
}
/*Hakkında bölümü*/
protected void showAboutDialog() {
	// Any failure while building the dialog, such as a missing view, is shown as a short toast
	// with the exception text instead of crashing.
	try {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.about_dialog);
		dialog.setTitle(R.string.About);
		TextView text = (TextView) dialog.findViewById(R.id.text);
		String about_app = getString(R.string.about_app);
		String about_version = getString(R.string.app_version_name);
		text.setText(about_app +" "+ about_version);
		ImageView image = (ImageView) dialog.findViewById(R.id.logo);
		image.setImageResource(R.drawable.icon);
		Button aboutButton = (Button) dialog.findViewById(R.id.CloseAboutButton);
		aboutButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) {
				dialog.dismiss();  
			}
		});
		dialog.show();
	} catch (Exception e) {
		Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
	}
}
/*xml den kitap içeriğini almak için*/
@SuppressWarnings("unused")
private class GetReaderContentTask extends AsyncTask<String, Void, Void> {
    /**
     * Built when the task is constructed on the UI thread, shown in onPreExecute and dismissed at
     * the end of onPostExecute.
     */
    private final ProgressDialog dialog = new ProgressDialog(IslamiBilgiler.this);

    protected void onPreExecute() {
       dialog.show();
    }
    protected Void doInBackground(String... args) {
        try {
    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
    DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
    Document doc = docBuilder.parse(getAssets().open("system/islamibilgiler/islamibilgiler.xml"));
    
    int totalResults = XMLfunction.numResults(doc);
	
    //if we have no results then close the activity
    if ((totalResults <= 0)) {
      // Toasts must be created on the main thread, so the message is posted there from this worker
      // thread.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(activity, "Sonuç bulunamadı...", Toast.LENGTH_LONG).show();
        }
      });
      finish();
    }

    // Each item element becomes one row: kaynak is stored under Id and konuadi under Title. Image
    // holds the imgOk view id, which getView does not read.
    NodeList nodes = doc.getElementsByTagName("item");      
    for (int i = 0; i < nodes.getLength(); i++) {
      HashMap<String, Object> map = new HashMap<String, Object>();
      Element e = (Element) nodes.item(i);
      map.put("Id", XMLfunction.getValue(e, "kaynak"));
      map.put("Title", XMLfunction.getValue(e, "konuadi"));
      map.put("Image", R.id.imgOk);
      mylist.add(map);
    }
    
} catch (ParserConfigurationException e) {
    // On a parse or read failure the trace is printed and mylist keeps whatever rows were already
    // added, possibly none. onPostExecute still builds the list from it.
    e.printStackTrace();
} catch (SAXException e) {
    e.printStackTrace();
} catch (IOException e) {
    e.printStackTrace();
}
return null;
    }
    @SuppressWarnings("rawtypes")
	protected void onPostExecute(Void unused) {
    // Only the Title key is mapped, to textView1; the Cursor argument is accepted but never
    // reaches SimpleAdapter.
    SimpleAdapter adapter = new myAdapter(getApplicationContext(), mylist,
      R.layout.custom_list_item,  mCursor, new String[] { "Title"}, new int[] {  R.id.textView1 });
    ListView myList = (ListView)findViewById(R.id.shbisimlerView);
    getLayoutInflater();
	inputsearch = (EditText) findViewById(R.id.inputSearch);
	inputsearch.addTextChangedListener(new TextWatcher(){
	@Override
	public void afterTextChanged(Editable arg0) {
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// SimpleAdapter's built-in filter compares the typed text with the Title values and
		// narrows the visible rows.
		adapter.getFilter().filter(arg0);  
	}
	
	});
	myList.setAdapter(adapter); 
	myList.setTextFilterEnabled(true);
	myList.setFastScrollEnabled(true);
	myList.setOnItemClickListener(new AdapterView.OnItemClickListener()
	{             
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	        @SuppressWarnings("unchecked")
			HashMap<String,String> o = (HashMap<String,String>) myList.getItemAtPosition(arg2);            
	        try {
	        	Intent intent = new Intent(arg1.getContext(),Details2.class);
	        	Bundle b = new Bundle();
	        	// Details2 receives the kaynak value as id, together with the topic title.
	        	b.putString("id", o.get("Id"));
	        	b.putString("Title", o.get("Title"));
	        	intent.putExtra(Intent.EXTRA_INTENT, b);
	        	startActivity(intent);
	        } catch (Exception e) { Log.v("hata",e.toString());}                 
		}             
	});
	// close dialog
	if (dialog.isShowing()) dialog.dismiss();
	}
}
private class myAdapter extends SimpleAdapter {
    public myAdapter(Context context, List<? extends Map<String, ?>> data, int resource, Cursor mCursor, String[] from, int[] to ) {
    super(context,data,resource, from, to );
    } 
    @SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        // A recycled row is reused as it is; only when convertView is null is a new row inflated,
        // without a parent.
        convertView = getLayoutInflater().inflate(R.layout.custom_list_item, null);
      }
	  // A fresh holder is made on every call and never attached to the view, so both view lookups
	  // run each time.
	  holder = new ViewHolder();
      holder.title = (TextView) convertView.findViewById(R.id.textView1);
	  holder.imageview = (ImageView) convertView.findViewById(R.id.imgOk);
      data = (HashMap<String, Object>) getItem(position);
      holder.title.setText((CharSequence) data.get("Title"));
      return convertView;
    }
  } 
	public static class ViewHolder {
		public TextView title;
		public ImageView imageview;
	}
	/**
	 * No section labels are supplied, and every section and position maps to 0, so fast scroll
	 * shows no index.
	 */
	@Override
	public Object[] getSections() {
		return null;
	}
	@Override
	public int getPositionForSection(int arg0) {
		return 0;
	}
	@Override
	public int getSectionForPosition(int arg0) {
		return 0;
	}  
}
