/*
 * Base class for the app's screens. It locks each screen to portrait, records each newly created
 * activity as the current context in ContextAccess, and makes Back and
 * startActivityWithoutAnimation skip transition animations. registerVisualization sends a view
 * count for the video id in the launching intent.
 */
package com.valmeto.sastv;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import com.valmeto.sastv.sas.SAS;
import com.valmeto.sastv.util.ContextAccess;

public abstract class SASTVActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		ContextAccess.getInstance().setCurrentContext(this);
	}

	@Override
	public void onBackPressed() {
		this.finish();
		this.overridePendingTransition(0, 0);
	}

	public void startActivityWithoutAnimation(Intent intent) {
		super.startActivity(intent);
		this.overridePendingTransition(0, 0);
	}

	/**
	 * Counts one view of the video in the "videoId" extra, off the UI thread like the other calls
	 * to SAS.
	 */
	protected void registerVisualization() {
		// Falls back to -1 when the intent has no "videoId" extra, and that value is still sent to
		// SAS.
		final int videoId = this.getIntent().getIntExtra("videoId", -1);

		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				SAS.getInstance().registerVisualization(videoId);
				return null;
			}
		}.execute();
	}

}
