/*
 * Stand-in for the YouTube Android Player API, which no registry serves: only what
 * util/YoutubeLauncher calls. Its answers come from what the device has installed; the player
 * itself is the YouTube app, another program. See README.md.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public class YouTubeStandalonePlayer {
	static final String ACTION = "com.google.android.youtube.api.StandalonePlayerActivity.START";

	/** Starts the YouTube app's full-screen player for the video. */
	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
		return new Intent(ACTION).setPackage(YouTubeIntents.YOUTUBE_PACKAGE)
				.putExtra("developer_key", developerKey).putExtra("video_id", videoId)
				.putExtra("app_package", activity.getPackageName());
	}
}
