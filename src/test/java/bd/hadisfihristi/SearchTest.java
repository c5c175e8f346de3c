/*
 * Robolectric tests for CarianKamus, opened as the hadith list's search control opens it. A search
 * shows "n/total" and the first match, and two buttons and two handlers page through the matches.
 * Toasts mark the first and last match. Further tests cover whole-word matching of short words, a
 * search with no match, input too short to search, and that the database is filled only once.
 */
package bd.hadisfihristi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** Opens the search as the hadith list's search control does. */
	private static CarianKamus openSearch() {
		// The same Bundle MainActivity sends for its first row.
		Bundle b = new Bundle();
		b.putInt("ID", 1);
		b.putString("Title", "Hadisler");
		HadislerBir books = Screens.start(HadislerBir.class, b);
		books.findViewById(R.id.imageView2).performClick();
		Intent intent = shadowOf(books).getNextStartedActivity();
		assertEquals(CarianKamus.class.getName(), intent.getComponent().getClassName());
		return Screens.start(intent, CarianKamus.class);
	}

	private static void search(CarianKamus screen, String word) {
		((EditText) screen.findViewById(R.id.txtmelayu)).setText(word);
		screen.findViewById(R.id.btncari).performClick();
	}

	private static String text(CarianKamus screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void aWordFoundInSeveralHadithPagesThroughThem() {
		CarianKamus screen = openSearch();
		search(screen, "namaz");
		// "namaz" matches three rows and the first is shown as "1/3". Paging stays visible and the
		// input is cleared.
		assertEquals("1/3", text(screen, R.id.hadis_sayisi));
		assertTrue(text(screen, R.id.lblmakna).startsWith("İslam beş temel üzerine kurulmuştur"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.button2).getVisibility());
		assertEquals("", text(screen, R.id.txtmelayu));

		// At 1/3, onceki only toasts. button2 moves to 2/3 and sonraki to 3/3, where a further
		// sonraki toasts, and button1 goes back to 2/3.
		screen.onceki(null);
		assertEquals("İlk sayfadasınız.", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.button2).performClick();
		screen.sonraki(null);
		assertEquals("3/3", text(screen, R.id.hadis_sayisi));
		assertTrue(text(screen, R.id.lblmakna).contains("Vaktinde kılınan namazdır"));
		screen.sonraki(null);
		assertEquals("Son sayfadasınız.", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.button1).performClick();
		assertEquals("2/3", text(screen, R.id.hadis_sayisi));
		assertTrue(text(screen, R.id.lblmakna).startsWith("Birinizin kapısının önünden bir nehir aksa"));
	}

	@Test
	public void shortWordsMatchOnlyAsWholeWordsAndOneMatchHidesPaging() {
		CarianKamus screen = openSearch();
		// "iman" is searched as "iman ": "imanın" does not match.
		search(screen, "iman");
		assertEquals("1/2", text(screen, R.id.hadis_sayisi));

		// A single match shows "1/1", the text followed by three line breaks, and hides button2.
		search(screen, "Temizlik");
		assertEquals("1/1", text(screen, R.id.hadis_sayisi));
		assertEquals("Temizlik imanın yarısıdır.\n\n\n", text(screen, R.id.lblmakna));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.button2).getVisibility());
	}

	@Test
	public void noMatchSaysSoAndEnablesInsert() {
		CarianKamus screen = openSearch();
		// Insert stays disabled until a search finds nothing; the counter is then empty.
		assertFalse(screen.findViewById(R.id.btninsert).isEnabled());
		search(screen, "kurban");
		assertEquals("Sonuç bulunamadı..", text(screen, R.id.lblmakna));
		assertEquals("", text(screen, R.id.hadis_sayisi));
		assertTrue(screen.findViewById(R.id.btninsert).isEnabled());
	}

	@Test
	public void oneOrTwoCharactersRunNoSearch() {
		CarianKamus screen = openSearch();
		// Two letters run no search: the result stays empty and insert disabled, but the input is
		// still cleared.
		search(screen, "na");
		assertEquals("", text(screen, R.id.lblmakna));
		assertEquals("", text(screen, R.id.txtmelayu));
		assertFalse(screen.findViewById(R.id.btninsert).isEnabled());
	}

	@Test
	public void theDatabaseIsFilledOnlyOnce() {
		// The second screen finds the table already full, so createDataBase returns early. A
		// second fill would add every row again and the total would no longer be 3.
		CarianKamus first = openSearch();
		first.finish();
		CarianKamus again = Screens.start(CarianKamus.class, new Bundle());
		search(again, "namaz");
		assertEquals("1/3", text(again, R.id.hadis_sayisi));
	}
}
