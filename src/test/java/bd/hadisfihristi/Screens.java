package bd.hadisfihristi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts screens the way the app does, with their Bundle under Intent.EXTRA_INTENT, and reads and
 * taps their lists.
 */
final class Screens {

	static <T extends Activity> T start(Class<T> screen, Bundle extras) {
		// The list screens load their asset in an AsyncTask: run it on a worker thread, as the app
		// does, and wait for it.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			Thread worker = new Thread(task);
			worker.start();
			try {
				worker.join();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra(Intent.EXTRA_INTENT, extras);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	static <T extends Activity> T start(Intent intent, Class<T> screen) {
		return start(screen, intent.getBundleExtra(Intent.EXTRA_INTENT));
	}

	static Bundle bundle(String... keysAndValues) {
		Bundle b = new Bundle();
		for (int i = 0; i < keysAndValues.length; i += 2)
			b.putString(keysAndValues[i], keysAndValues[i + 1]);
		return b;
	}

	/** Runs what every looper, the list filters' among them, has waiting. */
	static void settle() {
		for (Looper looper : ShadowLooper.getAllLoopers())
			shadowOf(looper).idle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the given view in each row shown. */
	static List<String> rows(ListView list, int textId) {
		shadowOf(list).populateItems();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
		return texts;
	}

	/** Taps a row and returns the intent of the screen it starts, if any. */
	static Intent tap(Activity screen, ListView list, int position) {
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
		return shadowOf(screen).getNextStartedActivity();
	}
}
