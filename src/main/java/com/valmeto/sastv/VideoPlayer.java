/*
 * Shows the video_player layout and streams the URI from the "privateUrl" extra in its VideoView,
 * with the platform's media controller for playing, pausing and seeking.
 */
package com.valmeto.sastv;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.valmeto.sastv.ui.AttentionMessage;

/**
 * Plays a restricted video from its private URL.
 */
public class VideoPlayer extends SASTVActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.video_player);

		VideoView videoView = (VideoView) this.findViewById(R.id.videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
				AttentionMessage.show(R.string.error_player);
				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own and does not call a completion listener; the app's message takes their
				// place.
				return true;
			}
		});
		videoView.setVideoURI(Uri.parse(this.getIntent().getStringExtra("privateUrl")));
		videoView.start();

		this.registerVisualization();
	}

}
