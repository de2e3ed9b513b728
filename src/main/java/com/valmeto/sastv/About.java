/*
 * Shows the about screen and, on displays at least 720 pixels wide, resizes the description
 * scroller to 57 percent of the display height. Four click handlers share openURL, which sends a
 * view intent for the address held in a string resource.
 */
package com.valmeto.sastv;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.valmeto.sastv.util.DisplayInfo;

public class About extends SASTVActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about);

		Point displaySize = DisplayInfo.getInstance().getSize(this);

		this.setDescriptionScrollHeight(displaySize);
	}

	private void setDescriptionScrollHeight(Point displaySize) {
		// Narrower displays keep the height given by the layout. For example, a 720x1280 display
		// gets (int)(1280 * 0.57f) = 729 pixels.
		if (displaySize.x >= 720) {
			ScrollView descriptionScroll = (ScrollView) this
					.findViewById(R.id.descriptionScroll);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) descriptionScroll
					.getLayoutParams();
			params.height = (int) (displaySize.y * 0.57f);
			// The changed params are set back on the view so that it lays out again with the new
			// height.
			descriptionScroll.setLayoutParams(params);
		}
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

}
