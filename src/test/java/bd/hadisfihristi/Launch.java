package bd.hadisfihristi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test of the suite: starts the manifest's launcher activity as a
 * user's tap on the app icon would, lets the splash timer run, follows the screen it opens and
 * prints the main-menu rows shown there. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = open(launch);
		System.out.println("Started " + splash.getClass().getSimpleName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Activity menu = open(shadowOf(splash).getNextStartedActivity());
		System.out.println("Opened " + menu.getClass().getSimpleName()
				+ (splash.isFinishing() ? ", splash finished" : ""));
		ListView list = (ListView) menu.findViewById(R.id.lvanamenu);
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tvbaslik);
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tvicerik);
			System.out.println((i + 1) + ". " + title.getText() + " -" + text.getText().toString().replace('\n', ' '));
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
