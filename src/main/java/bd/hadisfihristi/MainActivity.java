/*
 * Builds the main menu from the Model lists and routes taps. Each row is inflated from list_row
 * and filled with an icon read from the assets, a title and a text. A tap looks up the row's
 * entry, picks a screen class by its Id and starts it with one Bundle stored under
 * Intent.EXTRA_INTENT. Any Id outside 1 to 4 opens the about dialog instead of a screen.
 */
package bd.hadisfihristi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Main menu: one list_row per Model entry. A tap opens the entry's screen, or the about dialog for
 * entry 5.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Runs before the adapter takes Model.Items and before any tap calls Model.GetbyId, since
		// both read the model.
		Model.LoadModel();
		ListView lvanamenu = (ListView) findViewById(R.id.lvanamenu);
		lvanamenu.setAdapter(new ArrayAdapter<Items>(this, R.layout.list_row, Model.Items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row is inflated only when the ListView has none to recycle, so every field
				// below must be set on each call or a reused row would keep an earlier row's
				// values.
				if (convertView == null)
					convertView = getLayoutInflater().inflate(R.layout.list_row, parent, false);
				Items item = getItem(position);
				ImageView imgresim = (ImageView) convertView.findViewById(R.id.imgresim);
				// On failure the ImageView is left as it was, so a recycled row can keep the
				// previous row's icon.
				try {
					// Icon names a file in the assets folder, for example "hadis.PNG".
					imgresim.setImageDrawable(Drawable.createFromStream(getAssets().open(item.Icon), item.Icon));
				} catch (IOException e) {
					Log.v("hata", e.toString());
				}
				((TextView) convertView.findViewById(R.id.tvbaslik)).setText(item.Baslik);
				((TextView) convertView.findViewById(R.id.tvicerik)).setText(item.Icerik);
				return convertView;
			}
		});
		lvanamenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The rows are in Id order, 1 to 5.
				Items item = Model.GetbyId(position + 1);
				Class<?> ekran;
				// Chosen by Id, not by position: position 4 gives GetbyId(5), which falls to
				// default and returns before any Intent is built.
				switch (item.Id) {
				case 1:
					ekran = HadislerBir.class;
					break;
				case 2:
					ekran = IslamiBilgiler.class;
					break;
				case 3:
					ekran = Peygamberimiz.class;
					break;
				case 4:
					ekran = Sahabeler.class;
					break;
				default:
					showAboutDialog();
					return;
				}
				// HadislerBir reads "ID" and "Title", the other screens read "id".
				Intent intent = new Intent(MainActivity.this, ekran);
				// All three keys go into every Bundle whatever the target. For Id 3 that is ID=3,
				// Title=the row's title and id="3". The Bundle is nested, so receivers read it
				// with getBundleExtra(Intent.EXTRA_INTENT).
				Bundle b = new Bundle();
				b.putInt("ID", item.Id);
				b.putString("Title", item.Baslik);
				b.putString("id", String.valueOf(item.Id));
				intent.putExtra(Intent.EXTRA_INTENT, b);
				startActivity(intent);
			}
		});
	}

	/**
	 * The dialog is final so the close listener can dismiss it. Its text is about_app, a space,
	 * then app_version_name.
	 */
	protected void showAboutDialog() {
		try {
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
			aboutButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception e) {
			// Any failure while building or showing the dialog becomes a short toast instead of
			// ending the activity.
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
		}
	}
}
