/*
 * Stand-in for the YouTube Android Player API, which no registry serves: only what
 * util/YoutubeLauncher calls. Its answers come from what the device has installed; the player
 * itself is the YouTube app, another program. See README.md.
 */
package com.google.android.youtube.player;

/**
 * The library's enum has further failure results, such as SERVICE_DISABLED and
 * SERVICE_VERSION_UPDATE_REQUIRED; this stub has only these two.
 */
public enum YouTubeInitializationResult {
	SUCCESS,
	/** The YouTube app offers no player service. */
	SERVICE_MISSING
}
