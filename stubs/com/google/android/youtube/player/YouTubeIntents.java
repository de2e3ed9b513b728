/*
 * Stand-in for the YouTube Android Player API, which no registry serves: only what
 * util/YoutubeLauncher calls. Its answers come from what the device has installed; the player
 * itself is the YouTube app, another program. See README.md.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class YouTubeIntents {
	static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

	public static boolean isYouTubeInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean canResolvePlayVideoIntent(Context context) {
		return context.getPackageManager().resolveActivity(createPlayVideoIntent(context, ""), 0) != null;
	}

	/** Asks the YouTube app to play the video. */
	public static Intent createPlayVideoIntent(Context context, String videoId) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId)).setPackage(YOUTUBE_PACKAGE);
	}
}
