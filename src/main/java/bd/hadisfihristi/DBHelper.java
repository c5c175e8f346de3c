package bd.hadisfihristi;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The search database. Its table hadisler is filled once from the asset hadisler.txt, one hadith a
 * line: book, chapter and text, separated by tabs.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "hadisler.db";
	private static final String DATA_FILE = "hadisler.txt";

	// Kept for createDataBase. The constructor only stores it, so CarianKamus can build one in a
	// field initializer, before it has a context.
	private final Context myContext;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	// detay is the 4th column: CarianKamus reads the text by position.
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE hadisler (_id INTEGER PRIMARY KEY, kitap TEXT, konu TEXT, detay TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Fills the table from the data file when it is empty. A filled table is left as it is.
	 */
	public void createDataBase() throws IOException {
		SQLiteDatabase db = getWritableDatabase();
		if (DatabaseUtils.queryNumEntries(db, "hadisler") > 0)
			return;
		BufferedReader reader = new BufferedReader(new InputStreamReader(myContext.getAssets().open(DATA_FILE), "UTF-8"));
		db.beginTransaction();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0)
					db.execSQL("INSERT INTO hadisler (kitap, konu, detay) VALUES (?, ?, ?)", line.split("\t", 3));
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			reader.close();
		}
	}

	public void openDataBase() throws SQLException {
		getReadableDatabase();
	}
}
