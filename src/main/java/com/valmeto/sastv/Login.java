/*
 * Shows the login screen, picking the HD layout on displays at least 720 pixels wide. authenticate
 * runs AuthenticateAsyncTask. That task reads the fields on the UI thread, calls SAS.authenticate
 * with the credentials and the value from UUID, and keeps the returned token in Token. Its
 * onPostExecute then opens Categories, shows the server's message, or reports a timeout. The
 * social link handlers work the same way as in About.
 */
package com.valmeto.sastv;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.valmeto.sastv.network.NetworkManager;
import com.valmeto.sastv.sas.AuthenticateResult;
import com.valmeto.sastv.sas.SAS;
import com.valmeto.sastv.ui.AttentionMessage;
import com.valmeto.sastv.util.DisplayInfo;
import com.valmeto.sastv.util.FontManager;
import com.valmeto.sastv.util.Token;
import com.valmeto.sastv.util.UUID;

import java.net.SocketTimeoutException;

public class Login extends SASTVActivity {

	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Point displaySize = DisplayInfo.getInstance().getSize(this);

		if (displaySize.x >= 720) {
			this.setContentView(R.layout.login_hd);
		} else {
			this.setContentView(R.layout.login);
		}

	}

	public void authenticate(View v) {
		boolean hasConnectivity = NetworkManager.getInstance()
				.hasConnectivity();

		if (hasConnectivity) {
			// Kept in a field because onPostExecute hides it when the task ends.
			this.loadingView = this.findViewById(R.id.loadingView);
			this.loadingView.setVisibility(View.VISIBLE);

			// Fonts are applied here, at the moment the loading overlay is first shown.
			FontManager.getInstance().overrideFonts(this.loadingView);

			new AuthenticateAsyncTask().execute();
		} else {
			AttentionMessage.show(R.string.no_connectivity);
		}
	}

	public void openCategories(View v) {
		Intent intent = new Intent(this, Categories.class);
		this.startActivityWithoutAnimation(intent);
	}

	public void openLinkedIn(View v) {
		this.openURL(R.string.linkedin_url);
	}

	public void openFacebook(View v) {
		this.openURL(R.string.facebook_url);
	}

	public void openTwitter(View v) {
		this.openURL(R.string.twitter_url);
	}

	public void openYoutube(View v) {
		this.openURL(R.string.youtube_url);
	}

	private void openURL(int id) {
		String url = this.getString(id);
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this.startActivity(intent);
	}

	private class AuthenticateAsyncTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Starts with the general message. Only a refused login replaces it with the server's
		 * text, so an exception still shows the general message.
		 */
		private AttentionMessage attentionMessage = new AttentionMessage();

		private boolean timedOut;

		private String login;

		private String password;

		@Override
		protected void onPreExecute() {
			this.attentionMessage.setMessage(R.string.unexpected_problem);

			// The fields are read here, on the UI thread, and not in doInBackground.
			EditText loginField = (EditText) findViewById(R.id.loginField);
			EditText passwordField = (EditText) findViewById(R.id.passwordField);
			this.login = loginField.getText().toString();
			this.password = passwordField.getText().toString();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Stays false when any exception is thrown, so onPostExecute treats that case as a
			// failed login.
			Boolean authenticated = false;

			try {
				String uuid = UUID.getValue();
				AuthenticateResult authenticateResult = SAS.getInstance()
						.authenticate(this.login, this.password, uuid);
				authenticated = authenticateResult.isAuthenticated();

				if (authenticated) {
					// The token is stored in the shared Token singleton only when the login
					// succeeds.
					Token.getInstance().setValue(authenticateResult.getToken());
				} else {
					this.attentionMessage.setMessage(authenticateResult
							.getMessage());
				}
			} catch (SocketTimeoutException ste) {
				this.timedOut = true;
			} catch (Exception ex) {
				Log.e("SASTV",
						"In doInBackground - AuthenticateAsyncTask - Login: "
								+ ex.toString());
			}

			return authenticated;
		}

		@Override
		protected void onPostExecute(Boolean authenticated) {
			loadingView.setVisibility(View.INVISIBLE);

			// A timeout takes precedence over the authenticated result.
			if (!this.timedOut) {
				if (authenticated) {
					// The view argument is passed as null because openCategories does not use it.
					openCategories(null);
				} else {
					this.attentionMessage.show();
				}
			} else {
				AttentionMessage.show(R.string.server_not_responding);
			}
		}
	}
}
