/*
 * Searches a bundled SQLite table of hadith texts for a typed word and pages through the matches
 * one at a time. onCreate adds one to a launch counter in preferences, has DBHelper copy and open
 * the database, and wires up the views. A search click fills the sonuc array from the cursor and
 * shows the first entry. After that, onceki and sonraki move the shared index xx between 0 and
 * bulunan_hadis-1 and update the "n/total" label. If the database cannot be copied or opened, a
 * preference flag is written, a message is shown and finish() is called.
 */
package bd.hadisfihristi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class CarianKamus extends Activity implements OnClickListener {
	private SQLiteDatabase db;
	private EditText txtmelayu;
	private Button btncari;
	private Button btninsert;
	private TextView lblmakna;
	private Button onceki_buton,sonraki_buton;
    String bilgiMetni = "";
    /**
     * Holds each matched text with three trailing newlines, indexed from 0 in cursor order.
     * Entries left over from an earlier, longer search stay in the array but are never reached,
     * because paging is bounded by bulunan_hadis.
     */
    private String[] sonuc = new String[10000]; //Maksimum sonuç sayısı
    private TextView hadis_sayisi;
	/**
	 * bulunan_hadis is the match count of the last successful search and xx is the 0-based
	 * position being shown. i is used only as the fill-loop counter.
	 */
	int bulunan_hadis = 0,xx = 0,i; //xx sonuc arrayi için indexer
	private DBHelper myDbHelper = new DBHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carian_kamus);
        
        //Her açılışta "anlasma" sayacını bir arttırıyoruz
        SharedPreferences mSharedPrefs = getSharedPreferences("anlasma",MODE_PRIVATE);
        SharedPreferences.Editor mPrefsEditor = mSharedPrefs.edit();
        int sayac2 = mSharedPrefs.getInt("anlasma", 0);
        sayac2++;
        mPrefsEditor.putInt("anlasma", sayac2);
        mPrefsEditor.commit();
        //Bir puan daha ekledik
        
        myDbHelper = new DBHelper(this);
		try {
 
			myDbHelper.createDataBase();
 
		} catch (IOException ioe) { 
			//Hata kaydını al
			SharedPreferences hatakaydi = getSharedPreferences("hatakaydi",MODE_PRIVATE);
	        SharedPreferences.Editor hatakaydi_editor = hatakaydi.edit();
	        // The same value 5 is written in both failure paths, copy and open, so the two
	        // failures are recorded the same way.
	        hatakaydi_editor.putInt("hatakaydi", 5); //özel bir değer atadık
	        hatakaydi_editor.commit();
			Toast.makeText(getApplicationContext(), "Cihazınız arama fonksiyonunu desteklemiyor. Bu durum uygulama ile alakalı değildir.", Toast.LENGTH_LONG).show();
			finish();
 
		}
 
		try 
		{
 
			myDbHelper.openDataBase();
 
		}catch(SQLException sqle)
		{
		
			//Hata kaydını al
			SharedPreferences hatakaydi = getSharedPreferences("hatakaydi",MODE_PRIVATE);
	        SharedPreferences.Editor hatakaydi_editor = hatakaydi.edit();
	        hatakaydi_editor.putInt("hatakaydi", 5); //özel bir değer atadık
	        hatakaydi_editor.commit();
			Toast.makeText(getApplicationContext(), "Cihazınız arama fonksiyonunu desteklemiyor. Bu durum uygulama ile alakalı değildir.", Toast.LENGTH_LONG).show();
			finish();
			
		}
 
		// This readable handle is kept for the life of the activity and reused by every search.
		db = myDbHelper.getReadableDatabase();
		txtmelayu = (EditText) findViewById(R.id.txtmelayu);
		btncari = (Button) findViewById(R.id.btncari);
		btncari.setOnClickListener(this);
		lblmakna = (TextView) findViewById(R.id.lblmakna);
		btninsert = (Button) findViewById(R.id.btninsert);
		btninsert.setOnClickListener(this);
		// Starts disabled and is enabled only after a search returns no rows.
		btninsert.setEnabled(false);
		
		hadis_sayisi = (TextView) findViewById(R.id.hadis_sayisi);
		onceki_buton = (Button) findViewById(R.id.button1);
		sonraki_buton = (Button) findViewById(R.id.button2);
    }


	@Override
	public void onClick(View v) 
	{
		String aranan = txtmelayu.getText().toString();
		// Pads short words to reach the five-character minimum checked below. "ilim" (4) becomes
		// "ilim " and "ilm" (3) becomes " ilm ", so short terms match only with spaces around them
		// in the text. Input of one or two characters stays under five and runs no query.
		if (aranan.length() == 4)
		aranan = aranan+" ";
		else if (aranan.length() == 3)
		aranan = " "+aranan+" ";
		
		
		switch (v.getId()) 
		{
			case R.id.btncari:
				if(aranan.length() > 4)
				{
		      // The term is passed as a bound parameter, wrapped in % on both sides for a
		      // substring LIKE match on the detay column.
		      Cursor cursor = db.rawQuery("SELECT * FROM hadisler WHERE detay like ?;", new String[] { "%"+aranan+"%" });
		      if (cursor.getCount() != 0)
			{
	            // Reset before refilling so paging restarts at the first match of the new search.
	            xx=0; bulunan_hadis=0; //Değerleri sıfırla
	    		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(txtmelayu.getWindowToken(), 0);
				bulunan_hadis = cursor.getCount();
				
				if (bulunan_hadis>1) //eğer birden fazla sonuç bulunduysa butonları göster
				{
					onceki_buton.setVisibility(View.VISIBLE);
					sonraki_buton.setVisibility(View.VISIBLE);
				}
				else
				{
					onceki_buton.setVisibility(View.INVISIBLE);
					sonraki_buton.setVisibility(View.INVISIBLE);
				} //eğer sadece tek sonuç çıktı ise gizle butonları
				
				// The loop reads column 3 of the current row before advancing, so the cursor must
				// start on the first row.
				cursor.moveToFirst(); //İlk indexe git
				
				for(i=0;i<cursor.getCount();i++) 
				{
					String hadis = cursor.getString(3);
	                cursor.moveToNext();
	                sonuc[i] = hadis+"\n\n\n";
				}
				lblmakna.setText(sonuc[0]);
				
				// Shown 1-based: with 7 matches the label reads "1/7".
				String _hadis_sayisi = (xx+1)+"/"+bulunan_hadis;
				hadis_sayisi.setText(_hadis_sayisi);
				} 
				else
				{
		                    lblmakna.setText("Sonuç bulunamadı..");
		                    btninsert.setEnabled(true);
		                    onceki_buton.setVisibility(View.INVISIBLE);
		            		sonraki_buton.setVisibility(View.INVISIBLE);
		            		hadis_sayisi.setText("");
				}
				// Reached on both the found and the not-found branch; only input shorter than five
				// characters skips the query.
				cursor.close();
		} //kelimenin 4 den uzun olması durumu kontrol ediliyor
				break;
			
		}//switch bitiş
		// The input is cleared after every click. This includes a click on btninsert, which has no
		// case in the switch and so does nothing else.
		txtmelayu.setText("");
	}//onclick metodu bitiş

	public void onceki(View v)
	{
		  // Stops at the first match. With xx at 2 of 7, a click shows sonuc[1] and the label
		  // "2/7".
		  if(xx>0)
		  {
			  xx--;
              String _hadis_sayisi = (xx+1)+"/"+bulunan_hadis;
  			  hadis_sayisi.setText(_hadis_sayisi);
  			  lblmakna.setText(sonuc[xx]);
		  }
		  else
		  {
			  Toast.makeText(getApplicationContext(), "İlk sayfadasınız.", Toast.LENGTH_SHORT).show();
		  }
	}
	
	public void sonraki(View v)
	{
		
		  // The upper bound is bulunan_hadis-1, so with 7 matches xx never passes 6 and the label
		  // ends at "7/7". Before any search bulunan_hadis is 0, so this only shows the toast.
		  if(xx < (bulunan_hadis-1))
		  {
			  xx++;
              String _hadis_sayisi = (xx+1)+"/"+bulunan_hadis;
  			  hadis_sayisi.setText(_hadis_sayisi);
  			  lblmakna.setText(sonuc[xx]);
		  }
		  else
		  {
			  Toast.makeText(getApplicationContext(), "Son sayfadasınız.", Toast.LENGTH_SHORT).show();
		  }
	}
	
	public void geri(View v)
	{
		finish();
	}
	
	public void iletisim(View v)
	{
		showAboutDialog();	
	}
	
	/**
	 * Builds a dialog from about_dialog, showing the about text and the version string joined by a
	 * space. Any exception while building it is shown as a toast instead of being thrown.
	 */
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
