/*
 * Shows one HTML page from the app's assets, under system/islamibilgiler and named by the "id"
 * value, in a WebView. The default font size is read from the "yaziboyutxml" preferences.
 * tanimlama reads Title and ID from a Bundle held in the Intent.EXTRA_INTENT extra and must run
 * before the URL is built. A progress dialog stays up until the WebViewClient reports the page
 * finished. Menu items 2 and 3 raise or lower the saved size by one and apply it at once, and back
 * saves the title with an " (İslami Bilgiler)" suffix under "xmlFile".
 */
package bd.hadisfihristi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint({ "SetJavaScriptEnabled", "ResourceAsColor" })
public class Details2 extends Activity implements
OnClickListener {

	private WebView webView;
	private Activity activity;
	private ProgressDialog pd;
	int ide;

	// Dismisses pd, which onCreate shows just after starting the page load.
	private WebViewClient mViewClient=new WebViewClient() {
		 public void onPageFinished(WebView view, String url) {
		        pd.dismiss();
		    } 

	};
	private void loadSavedPreferences() 
	{
      SharedPreferences settings = getSharedPreferences("yaziboyutxml",MODE_PRIVATE);
      // Falls back to 18 when no size has been stored yet; loadSavedPreferences2 uses the same key
      // and default.
      int yaziboyut = settings.getInt("boyutalani", 18);
	WebSettings webSettings = webView.getSettings();
	webSettings.setDefaultFontSize(yaziboyut);
	
	}
	private int loadSavedPreferences2() 
	{
      SharedPreferences settings = getSharedPreferences("yaziboyutxml",MODE_PRIVATE);
      int yaziboyut = settings.getInt("boyutalani", 18);
	  return yaziboyut;
	}
	private void savePreferences(int boyut1) 
	{
		SharedPreferences sharedPreferences = getSharedPreferences("yaziboyutxml",MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putInt("boyutalani", boyut1);
		editor.commit();
	}

	private Intent startingIntent;

	private String Title, ID;
	
	private void tanimlama()
	{	
		startingIntent = getIntent();
		// The starting Intent must hold this Bundle, or the next call fails. An absent key leaves
		// Title or ID null, which here ends up as "null" in the page path.
		Bundle bagajBundle = startingIntent
				.getBundleExtra(Intent.EXTRA_INTENT);
		Title = bagajBundle.getString("Title");
		ID = bagajBundle.getString("id");
	}

	private void savePreferences_konuadi(String konuadi) {
		SharedPreferences sharedPreferences = getSharedPreferences("xmlFile",
				MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString("konuadalani", konuadi + " (İslami Bilgiler)");
		editor.commit();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.detail);
		
        tanimlama();
		
		webView = (WebView) findViewById(R.id.webViewDetails);
		webView.setWebViewClient(mViewClient);

		webView.getSettings().setJavaScriptEnabled(true);
		loadSavedPreferences();
		// Fully transparent, so the layout background shows through.
		webView.setBackgroundColor(Color.TRANSPARENT);
		// ID is used only as text in the file name, so "12" loads system/islamibilgiler/12.htm.
		webView.loadUrl("file:///android_asset/system/islamibilgiler/"
				+ ID + ".htm");

		this.pd = ProgressDialog.show(this, "Yükleme",
				"Sayfa Yükleniyor...");
		activity = this;

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	
		// Runs on every menu display, so clearing first keeps the menu at exactly two items.
		menu.clear();
	
		menu.add(Menu.NONE, 2, 3, "Büyült");
		menu.add(Menu.NONE, 3, 4, "Küçült");
		
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		boolean result = true;
		super.onOptionsItemSelected(item);
		// Starting from the stored value: 18 becomes 19 for item 2 and 17 for item 3, which is
		// saved and then applied. Other ids return false.
		int boyut1 = loadSavedPreferences2();
	
		switch (item.getItemId()) {
		case 2:

			boyut1 = boyut1 + 1;
			// commit finishes the write before loadSavedPreferences reads the value back and sets
			// it on the WebView.
			savePreferences(boyut1);
			loadSavedPreferences();
			break;

		case 3:

			boyut1 = boyut1 - 1;
			savePreferences(boyut1);
			loadSavedPreferences();
			break;

		default:
			result = false;
			break;
		}
		return result;
	}
	public void onClick(View v) {
	};

	// Routes through onBackPressed so the title is stored; geri finishes without storing it.
	public void btnSayfaGec_Click(View v) {
		onBackPressed();
		
	}
	public void geri(View v)
	{
		finish();
	}
	@Override
	public void onBackPressed() {
		// Reloads Title from the intent before saving it, then closes.
		tanimlama();
		savePreferences_konuadi(Title);
		finish();
	}
	public void iletisim(View v)
	{
		showAboutDialog();	
	}
	
	// Shows an about dialog with the app text and version joined by a space. A failure while
	// building it becomes a toast.
	protected void showAboutDialog() 
    {
    try
    {
    final Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.about_dialog);
    dialog.setTitle(R.string.About);
    TextView text = (TextView) dialog.findViewById(R.id.text);

    String aboutApp = getString(R.string.about_app);
    String appVersionName = getString(R.string.app_version_name);
    text.setText(aboutApp + " " + appVersionName);

    ImageView image = (ImageView) dialog.findViewById(R.id.logo);
    image.setImageResource(R.drawable.icon);
    
    Button aboutButton = (Button) dialog.findViewById(R.id.CloseAboutButton);
    aboutButton.setOnClickListener(new View.OnClickListener() 
    {
      @Override
      public void onClick(View v) 
      {
        dialog.dismiss();
      }
    });

    dialog.show();
    
    } catch (Exception e) { Toast.makeText(getBaseContext(),e.toString(),Toast.LENGTH_SHORT).show(); }
    }
}
