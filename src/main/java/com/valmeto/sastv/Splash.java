/*
 * Entry screen. It sets up the global ImageLoader once and registers NetworkManager for
 * connectivity broadcasts on the application context. After a 3-second delay it opens Login and
 * finishes itself.
 */
package com.valmeto.sastv;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valmeto.sastv.network.NetworkManager;

public class Splash extends SASTVActivity {

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.splash);

		long maxMemory = Runtime.getRuntime().maxMemory();
		// The memory cache gets one eighth of the maximum heap. For example, a 64 MiB heap gives
		// 8388608 bytes.
		int cacheSize = (int) (maxMemory / 8L);

		// place_holder is shown while an image loads and when its URI is empty. Loaded images are
		// cached in memory.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.place_holder).cacheInMemory(true)
				.showImageForEmptyUri(R.drawable.place_holder).build();
		
        // Create global configuration and initialize ImageLoader with this config
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(defaultOptions)
			.memoryCacheSize(cacheSize).build();
        ImageLoader.getInstance().init(config);		

        // The application context outlives the screens, so the listeners hear every
        // connectivity change from here on.
        getApplicationContext().registerReceiver(NetworkManager.getInstance(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		this.handler = new Handler();
		// The Handler is bound to the main thread, so the runnable runs on the UI thread 3000 ms
		// from now.
		this.handler.postDelayed(new SplashHandler(), 3000);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before the delay ends (Back) keeps Login from opening.
		this.handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private class SplashHandler implements Runnable {

		@Override
		public void run() {
			Intent intent = new Intent(Splash.this, Login.class);
			Splash.this.startActivity(intent);

			// Finishing the splash keeps Back on the Login screen from returning to it.
			Splash.this.finish();
		}
	}

}
