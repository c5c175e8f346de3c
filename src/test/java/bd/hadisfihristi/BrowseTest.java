/*
 * Robolectric tests that walk the list screens and the pages they open. Each screen is started
 * through Screens, with its Bundle under Intent.EXTRA_INTENT, and rows are read or tapped through
 * the same helper. The path covers books, then chapters, then a Details page, plus the three topic
 * screens with their filters. Further tests check the font size shared through preferences, the
 * title each page screen saves on leaving, the hidden search control and XMLfunction. Pages are
 * checked by the URL last loaded into the WebView, not by rendering.
 */
package bd.hadisfihristi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Every list screen uses the same ListView id, shbisimlerView, so one lookup serves all of
	 * them.
	 */
	private static ListView list(Activity screen) {
		return (ListView) screen.findViewById(R.id.shbisimlerView);
	}

	private static String page(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.webViewDetails)).getLastLoadedUrl();
	}

	@Test
	public void hadithBooksOpenTheirChaptersAndChaptersTheirPage() {
		Bundle b = new Bundle();
		b.putInt("ID", 1);
		b.putString("Title", "Hadisler (Kütüb-i Sitte)");
		// Started with an int "ID" and a string "Title", as MainActivity sends them; the title is
		// expected in textView1.
		HadislerBir books = Screens.start(HadislerBir.class, b);
		assertEquals("Hadisler (Kütüb-i Sitte)", ((TextView) books.findViewById(R.id.textView1)).getText().toString());
		assertEquals(Arrays.asList("Sahîh-i Buhârî", "Sahîh-i Müslim"), Screens.rows(list(books), R.id.textView1));

		// Tapping the second book, Sahîh-i Müslim, must pass the string id "2" to the chapter
		// screen.
		Intent toChapters = Screens.tap(books, list(books), 1);
		assertEquals("2", toChapters.getBundleExtra(Intent.EXTRA_INTENT).getString("id"));
		Hadisleriki chapters = Screens.start(toChapters, Hadisleriki.class);
		assertEquals(Arrays.asList("Temizlik", "Namaz"), Screens.rows(list(chapters), R.id.textView1));

		// The second chapter, "Namaz", opens Details with its name as Title and loads
		// hadisler/22.htm.
		Intent toPage = Screens.tap(chapters, list(chapters), 1);
		assertEquals(Details.class.getName(), toPage.getComponent().getClassName());
		assertEquals("Namaz", toPage.getBundleExtra(Intent.EXTRA_INTENT).getString("Title"));
		assertEquals("file:///android_asset/system/hadisler/22.htm", page(Screens.start(toPage, Details.class)));
	}

	@Test
	public void aChapterListWithNoItemsSaysSoAndCloses() {
		// Book id "3" yields no rows: the screen shows the toast and is already finishing once
		// start returns.
		Hadisleriki chapters = Screens.start(Hadisleriki.class, Screens.bundle("id", "3"));
		assertEquals("Sonuç bulunamadı...", ShadowToast.getTextOfLatestToast());
		assertTrue(chapters.isFinishing());
	}

	@Test
	public void topicScreensListFilterAndOpenTheirOwnPage() {
		// Columns: list screen, page screen, asset folder, row count, filter text, the one row it
		// should leave, page file. The "ömer" case expects "Hz. Ömer", so the filter must ignore
		// case for that letter.
		Object[][] cases = {
				{ IslamiBilgiler.class, Details2.class, "islamibilgiler", 3, "oru", "Oruç", "oruc" },
				{ Peygamberimiz.class, Details4.class, "peygamberimiz", 3, "hic", "Hicret", "hicret" },
				{ Sahabeler.class, Details3.class, "sahabeler", 4, "ömer", "Hz. Ömer", "omer" } };
		for (Object[] c : cases) {
			@SuppressWarnings("unchecked")
			Activity topics = Screens.start((Class<? extends Activity>) c[0], Screens.bundle("id", "2"));
			assertEquals(c[0] + " rows", c[3], Screens.rows(list(topics), R.id.textView1).size());

			((EditText) topics.findViewById(R.id.inputSearch)).setText((String) c[4]);
			// Filtering runs on a looper; without settle the list would still show every row.
			Screens.settle();
			assertEquals(Collections.singletonList(c[5]), Screens.rows(list(topics), R.id.textView1));

			// After filtering, position 0 is the single matching row, so its page is the one
			// opened.
			Intent toPage = Screens.tap(topics, list(topics), 0);
			assertEquals(((Class<?>) c[1]).getName(), toPage.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Activity details = Screens.start(toPage, (Class<? extends Activity>) c[1]);
			assertEquals("file:///android_asset/system/" + c[2] + "/" + c[6] + ".htm", page(details));
		}
	}

	@Test
	public void fontSizeMenuStepsTheSharedSizeAcrossPageScreens() {
		Details2 topic = Screens.start(Details2.class, Screens.bundle("id", "namaz", "Title", "Namaz"));
		WebView web = (WebView) topic.findViewById(R.id.webViewDetails);
		// 18 is the size when the preference file has no stored size yet.
		assertEquals(18, web.getSettings().getDefaultFontSize());
		Menu menu = new RoboMenu(topic);
		topic.onPrepareOptionsMenu(menu);
		assertEquals("Büyült", menu.findItem(2).getTitle());
		assertEquals("Küçült", menu.findItem(3).getTitle());

		// Menu ids 2 and 3 are enlarge and shrink, one step each: two taps take 18 to 20. The size
		// is stored, so a Details screen started later opens at 20. Shrinking there gives 19, both
		// on screen and under yaziboyutxml/boyutalani.
		assertTrue(topic.onOptionsItemSelected(menu.findItem(2)));
		topic.onOptionsItemSelected(menu.findItem(2));
		assertEquals(20, web.getSettings().getDefaultFontSize());
		Details hadith = Screens.start(Details.class, Screens.bundle("id", "11", "Title", "Vahyin Başlangıcı"));
		WebView hadithWeb = (WebView) hadith.findViewById(R.id.webViewDetails);
		assertEquals(20, hadithWeb.getSettings().getDefaultFontSize());

		hadith.onOptionsItemSelected(menu.findItem(3));
		assertEquals(19, hadithWeb.getSettings().getDefaultFontSize());
		assertEquals(19, topic.getSharedPreferences("yaziboyutxml", Context.MODE_PRIVATE).getInt("boyutalani", 0));
	}

	@Test
	public void backAndSaveKeepTheTitleWithTheScreensSuffixButGeriDoesNot() {
		// Each case: page screen, page id, and the saved title, which is "İman" plus that screen's
		// suffix in parentheses.
		Object[][] cases = { { Details.class, "12", "İman (Hadisler)" },
				{ Details2.class, "abdest", "İman (İslami Bilgiler)" },
				{ Details3.class, "ali", "İman (Sahabe-i Kiram)" },
				{ Details4.class, "vefat", "İman (Hz.Muhammed S.A.V)" } };
		for (Object[] c : cases) {
			@SuppressWarnings("unchecked")
			Activity details = Screens.start((Class<? extends Activity>) c[0], Screens.bundle("id", (String) c[1], "Title", "İman"));
			details.onBackPressed();
			assertTrue(details.isFinishing());
			assertEquals(c[2], details.getSharedPreferences("xmlFile", Context.MODE_PRIVATE).getString("konuadalani", null));
		}

		// Cleared so the null check below sees only what geri writes, not the loop's saved titles.
		RuntimeEnvironment.getApplication().getSharedPreferences("xmlFile", Context.MODE_PRIVATE).edit().clear().commit();
		Details4 prophet = Screens.start(Details4.class, Screens.bundle("id", "hicret", "Title", "Hicret"));
		// Handlers are called directly with a null view. geri finishes without saving, while
		// btnSayfaGec_Click saves the title with its suffix.
		prophet.geri(null);
		assertTrue(prophet.isFinishing());
		assertNull(prophet.getSharedPreferences("xmlFile", Context.MODE_PRIVATE).getString("konuadalani", null));
		prophet.btnSayfaGec_Click(null);
		assertEquals("Hicret (Hz.Muhammed S.A.V)", prophet.getSharedPreferences("xmlFile", Context.MODE_PRIVATE).getString("konuadalani", null));
	}

	@Test
	public void listScreensHideTheSearchControlAfterTheDatabaseFailed() {
		// With a stored count of 5 under "hatakaydi", each of the five list screens must start
		// with imageView2 invisible.
		RuntimeEnvironment.getApplication().getSharedPreferences("hatakaydi", Context.MODE_PRIVATE).edit().putInt("hatakaydi", 5).commit();
		Bundle b = Screens.bundle("id", "1", "Title", "Hadisler");
		Activity[] screens = { Screens.start(HadislerBir.class, b), Screens.start(Hadisleriki.class, b),
				Screens.start(IslamiBilgiler.class, b), Screens.start(Peygamberimiz.class, b), Screens.start(Sahabeler.class, b) };
		for (Activity screen : screens)
			assertEquals(screen + "", View.INVISIBLE, screen.findViewById(R.id.imageView2).getVisibility());
	}

	@Test
	public void xmlFunctionCountsItemsAndReadsTheirFields() throws Exception {
		// A document with no <item> element counts 0. An item without the asked-for child yields
		// "", not null.
		Document empty = parse("<items><baslik>Boş</baslik></items>");
		assertEquals(0, XMLfunction.numResults(empty));

		Document two = parse("<items><item><no>5</no><hadisseri>Zekât</hadisseri></item><item><no>6</no></item></items>");
		assertEquals(2, XMLfunction.numResults(two));
		Element first = (Element) two.getElementsByTagName("item").item(0);
		assertEquals("Zekât", XMLfunction.getValue(first, "hadisseri"));
		assertEquals("", XMLfunction.getValue((Element) two.getElementsByTagName("item").item(1), "hadisseri"));
	}

	/**
	 * Parsed from UTF-8 bytes so letters such as "â" survive.
	 */
	private static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}
}
