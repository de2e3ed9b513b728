/*
 * Stand-in for the YouTube Android Player API, which no registry serves: only what
 * util/YoutubeLauncher calls. Its answers come from what the device has installed; the player
 * itself is the YouTube app, another program. See README.md.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;

public class YouTubeApiServiceUtil {
	/** The action of the player service that the YouTube app offers to other apps. */
	static final String SERVICE_ACTION = "com.google.android.youtube.api.service.START";

	/**
	 * Checks only that the service resolves, so the result is always SUCCESS or SERVICE_MISSING;
	 * the library's check also reports an outdated or disabled YouTube app.
	 */
	public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
		Intent service = new Intent(SERVICE_ACTION).setPackage(YouTubeIntents.YOUTUBE_PACKAGE);
		return context.getPackageManager().resolveService(service, 0) != null
				? YouTubeInitializationResult.SUCCESS : YouTubeInitializationResult.SERVICE_MISSING;
	}
}
