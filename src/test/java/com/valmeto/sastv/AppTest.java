/*
 * Base for the app's Robolectric tests. Before each test it starts the video service on a free
 * port, routes HTTPS through it, makes AsyncTask work run inline, gives the telephony manager a
 * device id and runs Splash once. After each test it closes the service. The static helpers drive
 * screens as a user and Android would: they idle the main looper, tap buttons by their label, read
 * list rows and the latest dialog, and create the activity that another one asked to start. Both
 * start and opened idle the looper, so queued loads and start requests have already run when a
 * test makes its assertions.
 */
package com.valmeto.sastv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.ServerSocket;
import java.time.Duration;

import videoservice.VideoService;

/**
 * Starts the app as its launcher does (Splash), against the video service stand-in, which the JVM's
 * standard proxy settings put in the place of SAS's fixed address (the pom makes the JVM trust its
 * certificate).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Tests may close this early so that the service can't be reached; the second close in
	 * stopService then has no effect.
	 */
	protected ServerSocket service;

	@Before
	public void startApp() throws Exception {
		service = VideoService.start(0, "stubs/videoservice/videos.xml");
		proxyTo(service.getLocalPort());
		// With an inline executor, AsyncTask background work runs at once on the calling thread,
		// so its result is already posted to the main looper when a test idles it.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		// setup() takes Splash through create, start, resume and visible, as a launch from the
		// launcher would.
		Robolectric.buildActivity(Splash.class).setup();
	}

	@After
	public void stopService() throws Exception {
		service.close();
	}

	/**
	 * Only HTTPS connections use these properties. They are read when each connection opens, so a
	 * later call redirects the next request, as ListsTest does with a silent socket.
	 */
	static void proxyTo(int port) {
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
	}

	/**
	 * Runs the main-looper tasks that fall due within that many milliseconds of the fake clock; 0
	 * runs only what is due now.
	 */
	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Null when no dialog was shown or when the latest one has been dismissed, so tests can assert
	 * that no message is up.
	 */
	static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
	}

	/** Taps the button with that label, as a user does. */
	static void tap(Activity activity, String label) {
		View button = find(activity.getWindow().getDecorView(), label);
		button.performClick();
	}

	/**
	 * Depth-first search from the decor view for a Button whose text equals the label; the first
	 * match in child order wins. When nothing matches, the result is null and tap throws
	 * NullPointerException.
	 */
	private static View find(View view, String label) {
		if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Changes only the TYPE_MOBILE network info that the shadow holds; callers send
	 * CONNECTIVITY_ACTION themselves when a receiver must hear of the change.
	 */
	static void setMobile(NetworkInfo.State state) {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(state);
	}

	/** Creates the activity for the intent (null: a plain one) and lets its first load finish. */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Lets the load that setup posted deliver its result on the main looper before the
		// activity is returned.
		idleFor(0);
		return activity;
	}

	/** Creates the activity that the screen started last, as Android would. */
	static <T extends Activity> T opened(Activity from, Class<T> type) {
		// Idles first so that a start posted with no delay has happened. If nothing was started,
		// the intent is null and this throws; if another class was started, the assert fails.
		idleFor(0);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	static View row(Activity activity, int position) {
		ListView menu = (ListView) activity.findViewById(R.id.menu);
		// Builds a fresh row from the adapter with no recycled view, so rows that are not on
		// screen can be read too.
		return menu.getAdapter().getView(position, null, menu);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
