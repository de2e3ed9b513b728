/*
 * Plays videos from the first category. A restricted video (row 2) must open VideoPlayer with its
 * private URL. A public video (row 0) must open YoutubePlayer, which then starts whatever the
 * installed YouTube app offers. Each play must add one view to the counts that the service keeps.
 */
package com.valmeto.sastv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowVideoView;

public class PlayerTest extends AppTest {
	private static final String YOUTUBE = "com.google.android.youtube";
	private Videos videos;
	private ShadowPackageManager packages;

	@Before
	public void listTheFirstCategory() {
		videos = start(Videos.class, new Intent().putExtra("categoryId", 1));
		packages = shadowOf(videos.getPackageManager());
	}

	/**
	 * Clicks the row as a user would and returns the player activity it started; the test fails if
	 * another class was started.
	 */
	private <T extends SASTVActivity> T play(int position, Class<T> player) {
		((ListView) videos.findViewById(R.id.menu)).performItemClick(row(videos, position), position, position);
		return opened(videos, player);
	}

	private Intent playYoutubeVideo() {
		YoutubePlayer player = play(0, YoutubePlayer.class);
		assertEquals("mat0101", player.getIntent().getStringExtra("youtubeId"));
		// Whatever YoutubePlayer itself started, or null when it started nothing.
		return shadowOf(player).getNextStartedActivity();
	}

	@Test
	public void aRestrictedVideoPlaysFromItsPrivateUrl() {
		VideoPlayer player = play(2, VideoPlayer.class);

		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
		assertEquals("http://videoservice.example/tv/videos/simulado.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		// Calls the error listener as a playback failure would; the listener ignores its
		// arguments, so null is enough for the MediaPlayer.
		video.getOnErrorListener().onError(null, 1, 0);
		assertEquals(string(R.string.error_player), dialogMessage());
	}

	@Test
	public void youtubeVideosPlayWithWhatTheYoutubeAppOffers() {
		// With no YouTube app installed, nothing is started and a message is shown instead.
		assertNull(playYoutubeVideo());
		assertEquals("O vídeo não pode ser reproduzido", dialogMessage());

		// Installing the app with an activity that views vnd.youtube URIs makes a plain VIEW
		// intent for the video the way to play it.
		PackageInfo youtube = new PackageInfo();
		youtube.packageName = YOUTUBE;
		packages.installPackage(youtube);
		ComponentName watch = new ComponentName(YOUTUBE, YOUTUBE + ".Watch");
		packages.addActivityIfNotPresent(watch);
		IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
		view.addDataScheme("vnd.youtube");
		packages.addIntentFilterForActivity(watch, view);
		Intent started = playYoutubeVideo();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("vnd.youtube:mat0101", started.getDataString());

		// Adding the app's player service as well changes the choice to an intent for the YouTube
		// package that carries the video id as an extra.
		ComponentName api = new ComponentName(YOUTUBE, YOUTUBE + ".ApiService");
		packages.addServiceIfNotPresent(api);
		packages.addIntentFilterForService(api, new IntentFilter("com.google.android.youtube.api.service.START"));
		started = playYoutubeVideo();
		assertEquals(YOUTUBE, started.getPackage());
		assertEquals("mat0101", started.getStringExtra("video_id"));
	}

	@Test
	public void eachPlayCountsOneView() {
		play(0, YoutubePlayer.class);
		play(2, VideoPlayer.class);

		// Reopening the list with the same intent loads it again from the service, so the counts
		// show the two plays: 0 becomes 1 and 27 becomes 28.
		Videos next = start(Videos.class, videos.getIntent());
		assertEquals("1 visualização", text(row(next, 0), R.id.visualizationAmountView));
		assertEquals("28 visualizações", text(row(next, 2), R.id.visualizationAmountView));
	}
}
