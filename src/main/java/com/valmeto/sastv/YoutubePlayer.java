/*
 * Passes the "youtubeId" extra to YoutubeLauncher, which decides how to play it, then calls
 * registerVisualization; it sets no layout of its own.
 */
package com.valmeto.sastv;

import android.os.Bundle;

import com.valmeto.sastv.util.YoutubeLauncher;

/**
 * Plays a public video through YouTube.
 */
public class YoutubePlayer extends SASTVActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		YoutubeLauncher.getInstance().tryLaunch(this, this.getIntent().getStringExtra("youtubeId"));

		this.registerVisualization();
	}

}
