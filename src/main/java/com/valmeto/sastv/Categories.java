/*
 * Loads the category list from SAS in a background task and shows it in a list. Tapping a row
 * slides the list off to the left, and only when the slide ends does it open Videos with that
 * row's category id. The loaded result is kept in data. onStart and connectivity changes reload
 * only while data is still null, so a failed load is tried again when the screen returns or the
 * network changes. The activity registers with NetworkManager in onCreate and unregisters in
 * onDestroy. Back and opened screens skip transition animations.
 */
package com.valmeto.sastv;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.valmeto.sastv.adapters.CategoriesAdapter;
import com.valmeto.sastv.network.NetworkListener;
import com.valmeto.sastv.network.NetworkManager;
import com.valmeto.sastv.sas.ListCategoriesResult;
import com.valmeto.sastv.sas.SAS;
import com.valmeto.sastv.ui.AttentionMessage;
import com.valmeto.sastv.util.FontManager;

import java.net.SocketTimeoutException;

public class Categories extends SASTVActivity implements NetworkListener {

	private ProgressBar progressBar;
	private ListView menu;
	/**
	 * Assigned by the background task, so it can hold null after a load whose result was null.
	 */
	private ListCategoriesResult data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categories);

		NetworkManager.getInstance().registerListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (this.data == null) {
			this.loadMenu();
		}
	}

	@Override
	public void onConnectivityChange(boolean noConnectivity) {
		// This runs on every change, including a loss of connectivity, because loadMenu checks
		// connectivity again itself.
		if (this.data == null) {
			this.loadMenu();
		}
	}

	private void loadMenu() {
		boolean hasConnectivity = NetworkManager.getInstance()
				.hasConnectivity();

		if (hasConnectivity) {
			// Both views are looked up before the task starts, because onPostExecute hides
			// progressBar and showMenu fills menu.
			this.progressBar = (ProgressBar) this
					.findViewById(R.id.progressBar);
			this.progressBar.setVisibility(View.VISIBLE);
			this.menu = (ListView) this.findViewById(R.id.menu);

			new CategoriesAsyncTask().execute();

		} else {
			AttentionMessage.show(R.string.no_connectivity);
		}
	}

	private void showMenu() {
		CategoriesAdapter adapter = new CategoriesAdapter(this,
				this.data.getElements());
		this.menu.setAdapter(adapter);
		this.menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, final View view,
					int position, long id) {

				Animation animation = AnimationUtils.loadAnimation(
						Categories.this, R.anim.sliding_menu_to_left);
				// Fill-after keeps the list in its slid-out position once the animation ends,
				// until onStop clears it.
				animation.setFillAfter(true);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The listener is removed so the same animation object cannot open Videos
						// a second time.
						animation.setAnimationListener(null);
						menu.setVerticalScrollBarEnabled(true);
						openVideos(view);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				// The scrollbar is hidden during the slide and turned back on in onAnimationEnd.
				menu.setVerticalScrollBarEnabled(false);
				menu.startAnimation(animation);
			}
		});

		FontManager.getInstance().overrideFonts(this.menu);
	}

	public void openSearchBar(View v) {
		this.onSearchRequested();
	}

	public void openAbout(View v) {
		Intent intent = new Intent(this, About.class);
		this.startActivityWithoutAnimation(intent);
	}

	@Override
	public void onBackPressed() {
		this.finish();
		this.overridePendingTransition(0, 0);
	}

	@Override
	public void startActivityWithoutAnimation(Intent intent) {
		super.startActivity(intent);
		this.overridePendingTransition(0, 0);
	}

	@Override
	protected void onStop() {
		super.onStop();

		try {
			// Removing the listener stops a slide that is cut short from opening Videos later.
			// Clearing the animation puts the list back in view when the screen returns. menu is
			// still null if no load ever started, and the exception that follows is caught and
			// logged.
			Animation menuAnimation = this.menu.getAnimation();
			if (menuAnimation != null) {
				menuAnimation.setAnimationListener(null);
				this.menu.clearAnimation();
			}
		} catch (Exception ex) {
			Log.e("SASTV", "Error in onStop - Categories: "
					+ ex.toString());
		}
	}

	@Override
	protected void onDestroy() {
		NetworkManager.getInstance().unregisterListener(this);
		super.onDestroy();
	}

	private void openVideos(final View view) {
		// The tapped row must carry its CategoryData under tag_data, or the cast or getId fails
		// here.
		ListCategoriesResult.CategoryData data = (ListCategoriesResult.CategoryData) view.getTag(R.id.tag_data);

		Intent intent = new Intent(this, Videos.class);
		intent.putExtra("categoryId", data.getId());
		this.startActivityWithoutAnimation(intent);
	}

	private class CategoriesAsyncTask extends
			AsyncTask<Void, Void, Boolean> {
		private boolean timedOut;

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				data = SAS.getInstance().listCategories();
				// A null result from listCategories counts as a failed load.
				return data != null;
			} catch (SocketTimeoutException ste) {
				this.timedOut = true;
			} catch (Exception ex) {
				Log.e("SASTV",
						"In doInBackground - CategoriesAsyncTask - Categories: "
								+ ex.toString());
			}

			return false;
		}

		@Override
		protected void onPostExecute(Boolean dataLoaded) {
			progressBar.setVisibility(View.GONE);

			// A timeout is checked first. Any other exception leaves timedOut false and returns
			// false, which shows the general message.
			if (this.timedOut) {
				AttentionMessage.show(R.string.server_not_responding);
			} else if (!dataLoaded) {
				AttentionMessage.show(R.string.unexpected_problem);
			} else {
				showMenu();
			}
		}
	}

}
