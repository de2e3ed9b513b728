/*
 * Starts playback of a YouTube video from an activity, using either the standalone player or the
 * YouTube app's own play intent.
 */
package com.valmeto.sastv.util;

import android.app.Activity;
import android.content.Intent;

import com.valmeto.sastv.ui.AttentionMessage;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

public class YoutubeLauncher {

    private static final YoutubeLauncher _instance = new YoutubeLauncher();

    public static YoutubeLauncher getInstance() {
        return _instance;
    }

    private YoutubeLauncher() {

    }

    /**
     * Try  first to play video using Youtube API. In case  we get problems, we
     * try to use the Youtube app.
     *
     * @param context
     */

    public void tryLaunch(Activity context, String videoCode) {
    	
    	// If the YouTube app is not installed, neither route is tried and the user only sees a
    	// notice that the video can't be played.
    	if(YouTubeIntents.isYouTubeInstalled(context)) {
	    	// The standalone player is used only when the API service check returns SUCCESS.
	    	// Otherwise the app's play intent is used if something can handle it, and if nothing
	    	// can, no playback starts.
	    	if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context) 
	            == YouTubeInitializationResult.SUCCESS) {
	    		
	    		Intent intent = YouTubeStandalonePlayer.createVideoIntent(
	    				context, DeveloperKey.DEVELOPER_KEY, videoCode);
	    		
	    		context.startActivity(intent);
	    		
	    	}
	    	else if(YouTubeIntents.canResolvePlayVideoIntent(context)) {
				 context.startActivity(YouTubeIntents.createPlayVideoIntent(context, videoCode));
	    		 
	    	}
    	}
    	else {
    		AttentionMessage.show("O vídeo não pode ser reproduzido");
    	}
    }
}
