/*
 * Checks screen behaviour apart from the data. The lists wait for connectivity and stop listening
 * once they are closed. The About screen opens from both lists, and its social buttons open their
 * pages. The test also covers the About scroll's height on an HD display, the loading overlay, and
 * how the back button closes each screen.
 */
package com.valmeto.sastv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.valmeto.sastv.ui.LoadingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ScreensTest extends AppTest {

	@Test
	public void categoriesLoadOnceConnectivityIsBack() {
		setMobile(NetworkInfo.State.DISCONNECTED);
		Categories categories = start(Categories.class, null);
		assertEquals(string(R.string.no_connectivity), dialogMessage());

		setMobile(NetworkInfo.State.CONNECTED);
		// Robolectric delivers the broadcast on the main looper, so idling runs the receiver and
		// the load that it starts.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idleFor(0);
		assertEquals(3, ((ListView) categories.findViewById(R.id.menu)).getCount());
	}

	@Test
	public void closedListsNoLongerLoadOnConnectivityChanges() {
		setMobile(NetworkInfo.State.DISCONNECTED);
		// Both screens are built without idling and then destroyed, so no receiver of theirs may
		// still be registered when connectivity returns.
		ActivityController<Categories> categories = Robolectric.buildActivity(Categories.class).setup();
		ActivityController<Videos> videos = Robolectric.buildActivity(Videos.class, new Intent().putExtra("categoryId", 1)).setup();
		categories.pause().stop().destroy();
		videos.pause().stop().destroy();

		setMobile(NetworkInfo.State.CONNECTED);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idleFor(0);
		// No adapter means no list was ever loaded, neither before nor after the broadcast.
		assertNull(((ListView) categories.get().findViewById(R.id.menu)).getAdapter());
		assertNull(((ListView) videos.get().findViewById(R.id.menu)).getAdapter());
	}

	@Test
	public void withoutAMobileRadioOrWifiTheListsSayThereIsNoConnectivity() {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// A null NetworkInfo for TYPE_MOBILE stands for a device with no mobile radio; the screen
		// must still show the no-connectivity message rather than fail.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		start(Categories.class, null);
		assertEquals(string(R.string.no_connectivity), dialogMessage());
	}

	/**
	 * Taps each social button in turn and checks that it started a VIEW intent for the matching
	 * URL. getNextStartedActivity removes each intent it returns, so every tap is checked on its
	 * own.
	 */
	private static void assertOpensUrls(Activity screen) {
		String[] labels = { "LinkedIn", "Facebook", "Twitter", "YouTube" };
		int[] urls = { R.string.linkedin_url, R.string.facebook_url, R.string.twitter_url, R.string.youtube_url };
		for (int i = 0; i < labels.length; i++) {
			tap(screen, labels[i]);
			Intent intent = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(string(urls[i]), intent.getDataString());
		}
	}

	@Test
	public void aboutOpensFromTheListsAndItsButtonsOpenTheirPages() {
		Categories categories = Robolectric.buildActivity(Categories.class).setup().get();
		tap(categories, "Sobre");
		opened(categories, About.class);
		Videos videos = Robolectric.buildActivity(Videos.class, new Intent().putExtra("categoryId", 1)).setup().get();
		tap(videos, "Sobre");
		About about = opened(videos, About.class);
		// On the default test configuration the scroll is 240 px tall.
		assertEquals(240, about.findViewById(R.id.descriptionScroll).getLayoutParams().height);

		assertOpensUrls(about);
		assertOpensUrls(Robolectric.buildActivity(Login.class).setup().get());
	}

	@Test
	public void aboutScrollTakes57PercentOfAnHdDisplay() {
		// At the default density these qualifiers give a display 1280 px tall. 57% of 1280 is
		// 729.6, which is kept as the int 729.
		RuntimeEnvironment.setQualifiers("w720dp-h1280dp");
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals(729, about.findViewById(R.id.descriptionScroll).getLayoutParams().height);
	}

	@Test
	public void loadingViewShowsAndHidesOverAScreen() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		LoadingView loading = new LoadingView(about);
		View layout = (View) about.findViewById(R.id.waitText).getParent();

		loading.show();
		assertEquals(View.VISIBLE, layout.getVisibility());
		loading.hide();
		// hide leaves the overlay INVISIBLE rather than GONE, so it keeps its place in the layout.
		assertEquals(View.INVISIBLE, layout.getVisibility());
	}

	@Test
	public void backSlidesTheVideoListOutBeforeClosing() {
		Videos videos = start(Videos.class, new Intent().putExtra("categoryId", 1));
		// On Videos, back first slides the list out and finishes only after 400 ms of looper time;
		// Categories and About finish at once.
		videos.onBackPressed();
		assertFalse(videos.isFinishing());
		idleFor(400);
		assertTrue(videos.isFinishing());

		Categories categories = Robolectric.buildActivity(Categories.class).setup().get();
		categories.onBackPressed();
		assertTrue(categories.isFinishing());
		About about = Robolectric.buildActivity(About.class).setup().get();
		about.onBackPressed();
		assertTrue(about.isFinishing());
	}
}
