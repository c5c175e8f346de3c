/*
 * Robolectric tests for the way into the app and its main menu. They cover the splash timer, the
 * five menu rows and the screens they start, and the about dialog and its close button. A last
 * test clicks every control on ten screens and counts the ones that open the about dialog.
 */
package bd.hadisfihristi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void splashOpensMainMenuAfterTwoSeconds() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// After 1900 ms nothing has started yet; 100 ms more reaches 2000 ms, when MainActivity
		// must start with ID 1 and the splash must be finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).peekNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getBundleExtra(Intent.EXTRA_INTENT).getInt("ID"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void menuShowsTheFiveEntriesAndOpensTheirScreens() {
		// An empty Bundle is enough, as MainActivity reads no extras.
		MainActivity menu = Screens.start(MainActivity.class, new Bundle());
		ListView list = (ListView) menu.findViewById(R.id.lvanamenu);
		assertEquals(Arrays.asList("Hadisler (Kütüb-i Sitte)", "Konularına göre Hadisler", "Hz.Muhammed S.A.V",
				"Sahabe-i Kiram", "Uygulama Hakkında"), Screens.rows(list, R.id.tvbaslik));
		// The leading space is part of the expected row text.
		assertEquals(" 7300 Hadis-i Şerif", Screens.rows(list, R.id.tvicerik).get(0));
		// A non-null drawable shows that the icon asset was found and decoded.
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.imgresim)).getDrawable());

		// Row 0 passes int ID 1 and its title. Rows 1 to 3 pass string ids "2" to "4" to their own
		// screens.
		Bundle books = Screens.tap(menu, list, 0).getBundleExtra(Intent.EXTRA_INTENT);
		assertEquals(1, books.getInt("ID"));
		assertEquals("Hadisler (Kütüb-i Sitte)", books.getString("Title"));
		Class<?>[] screens = { IslamiBilgiler.class, Peygamberimiz.class, Sahabeler.class };
		for (int i = 0; i < screens.length; i++) {
			Intent next = Screens.tap(menu, list, i + 1);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(String.valueOf(i + 2), next.getBundleExtra(Intent.EXTRA_INTENT).getString("id"));
		}
	}

	@Test
	public void lastEntryShowsTheAboutDialogThatCloses() {
		MainActivity menu = Screens.start(MainActivity.class, new Bundle());
		// The last row starts no activity, so tap returns null; the dialog is the only effect.
		assertNull(Screens.tap(menu, (ListView) menu.findViewById(R.id.lvanamenu), 4));

		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// Must match how showAboutDialog joins its two strings, with one space.
		assertEquals(menu.getString(R.string.about_app) + " " + menu.getString(R.string.app_version_name),
				((TextView) about.findViewById(R.id.text)).getText().toString());
		about.findViewById(R.id.CloseAboutButton).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void everyControlReachesItsHandlerAndAboutShowsTheDialog() {
		// One Bundle with both "id" and "Title" serves all ten screens, whichever key each reads.
		Bundle b = Screens.bundle("id", "1", "Title", "İman");
		Activity[] screens = { Screens.start(HadislerBir.class, b), Screens.start(Hadisleriki.class, b),
				Screens.start(IslamiBilgiler.class, b), Screens.start(Peygamberimiz.class, b), Screens.start(Sahabeler.class, b),
				Screens.start(Details.class, b), Screens.start(Details2.class, b), Screens.start(Details3.class, b),
				Screens.start(Details4.class, b), Screens.start(CarianKamus.class, b) };
		int abouts = 0;
		for (Activity screen : screens)
			abouts += clickAll(screen.getWindow().getDecorView());
		// Every screen but the two hadith lists has an about control.
		assertEquals(8, abouts);
	}

	/** Clicks each control under the view; returns how many of them showed the about dialog. */
	private static int clickAll(View view) {
		// Depth first: children are clicked before the view itself.
		int abouts = 0;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				abouts += clickAll(((ViewGroup) view).getChildAt(i));
		// A click counts only when a new dialog appears that holds CloseAboutButton and is
		// showing. The control must then be a Button labelled "Hakkında". Comparing with the
		// dialog seen before means an older open dialog is not counted again.
		if (view.hasOnClickListeners()) {
			Dialog before = ShadowDialog.getLatestDialog();
			view.performClick();
			Dialog after = ShadowDialog.getLatestDialog();
			if (after != before && after.findViewById(R.id.CloseAboutButton) != null && after.isShowing()) {
				assertEquals("Hakkında", ((Button) view).getText().toString());
				abouts++;
			}
		}
		return abouts;
	}
}
