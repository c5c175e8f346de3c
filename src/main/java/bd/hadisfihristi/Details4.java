/*
 * Shows one bundled HTML page in a WebView and lets the user change its text size. onCreate reads
 * the "id" and "Title" strings from the bundle under Intent.EXTRA_INTENT, loads the page named by
 * the id, and shows a progress dialog that the WebViewClient closes when loading ends. The font
 * size lives in the "yaziboyutxml" preferences under "boyutalani" and defaults to 18. The two menu
 * items save a new size and apply it at once. Back stores the title in another preferences file
 * before finishing.
 */
package bd.hadisfihristi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint({ "SetJavaScriptEnabled", "ResourceAsColor" })
public class Details4 extends Activity implements View.OnClickListener {
	
	private WebView webView;
	private ProgressDialog pd;
	// WebView callbacks arrive on the UI thread, so this runs after onCreate has assigned pd, even
	// though pd is shown after loadUrl is called.
	private WebViewClient mViewClient = new WebViewClient(){
		@Override
		public void onPageFinished(WebView view, String url) {
			pd.dismiss();
		}
	};
	private String ID;
	private String Title;
	private Intent startingIntent;
	private Activity activity;
	int ide;
	
	// Needs webView to be set first, so onCreate calls it only after findViewById; with nothing
	// saved, the page uses size 18.
	private void loadSavedPreferences() {		
		SharedPreferences settings = getSharedPreferences("yaziboyutxml", MODE_PRIVATE);
		int yaziboyut = settings.getInt("boyutalani", 18);		
		webView.getSettings().setDefaultFontSize(yaziboyut);
	}
	
	// Uses the same file, key and default as loadSavedPreferences, so the menu steps from the size
	// actually shown.
	private int loadSavedPreferences2() {		
		SharedPreferences settings = getSharedPreferences("yaziboyutxml", MODE_PRIVATE);
		int yaziboyut = settings.getInt("boyutalani", 18);
		return yaziboyut;
	}
	
	
	private void savePreferences(int boyut) {
		SharedPreferences settings = getSharedPreferences("yaziboyutxml", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("boyutalani", boyut);
		// commit writes synchronously, so the loadSavedPreferences call that follows in
		// onOptionsItemSelected already reads the new size.
		editor.commit();
	}
	
	
	// Also called again from onBackPressed to refresh Title. The caller must put a bundle under
	// Intent.EXTRA_INTENT, or getString is called on null.
	private void tanimlama(){
        startingIntent = getIntent();
        Bundle bundle  = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);
        Title = bundle.getString("Title");
        ID = bundle.getString("id");
	}
	
	private void savePreferences_konuadi(String konuadi) {
		SharedPreferences settings = getSharedPreferences("xmlFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// A fixed suffix is appended, so a title "X" is stored as "X (Hz.Muhammed S.A.V)".
		editor.putString("konuadalani", konuadi + " (Hz.Muhammed S.A.V)");
		editor.commit();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.detail);
		
		tanimlama();

		webView = (WebView)findViewById(R.id.webViewDetails);
		webView.setWebViewClient(mViewClient);
		webView.getSettings().setJavaScriptEnabled(true);
        
        loadSavedPreferences(); 
		
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.loadUrl("file:///android_asset/system/peygamberimiz/" + ID + ".htm");
		pd = ProgressDialog.show(this, "Yükleme", "Sayfa Yükleniyor...");
		
		activity = this;
	}
	
	// The menu is cleared and rebuilt each time it opens, so items are never added twice; ids 2
	// and 3 are the cases handled below.
	public boolean onPrepareOptionsMenu (Menu menu)	{
		menu.clear();
		menu.add(Menu.NONE, 2, 3, "Büyült");
		menu.add(Menu.NONE, 3, 4, "Küçült");
		return super.onPrepareOptionsMenu(menu);
	}
	
	
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		// Worked example: stored 18; item 2 saves 19 and sets the default font size to 19. Item 3
		// then saves 18 again.
		int boyut1 = loadSavedPreferences2();		
		
		switch (item.getItemId()) {
		
		case 2: 
			boyut1++;			
			savePreferences(boyut1); 
			loadSavedPreferences();
			return true;
			
		case 3: 
			boyut1--;			
			savePreferences(boyut1); 
			loadSavedPreferences();
			return true;		

		}

		// Any other item id is reported as not handled.
		return false;
	}
	
	@Override
	public void onClick(View v) {
			
	}
	
	public void btnSayfaGec_Click(View v) {
		onBackPressed();
	}
	
	public void geri(View v) {
		Details4.this.finish();
	}
	
	// Overrides the default back action: it saves the title and then finishes directly, without
	// calling super.
	public void onBackPressed() {
		tanimlama();
		savePreferences_konuadi(Title);
		Details4.this.finish();
	}
	
	public void iletisim(View v) {
        showAboutDialog();
	}
	
    // Any exception while building the dialog is shown to the user as a short toast instead of
    // being thrown.
    protected void showAboutDialog () {
    	try{        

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
    	} catch (Exception e) { Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show(); }
        
    }
}
