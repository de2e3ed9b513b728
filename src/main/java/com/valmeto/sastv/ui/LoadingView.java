/*
 * Puts a full-screen loading overlay with a progress bar over an activity's content. Visibility is
 * then toggled with show and hide.
 */
package com.valmeto.sastv.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;

import com.valmeto.sastv.R;

public class LoadingView {
	private final View view;
	private final ProgressBar progressBar;
	
	public LoadingView(Activity activity){
		LayoutInflater layoutInflater = 
				(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		view = layoutInflater.inflate(R.layout.loading, null);
		progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
		// The overlay is added on top of the existing content as soon as it is constructed, with
		// the default visibility, so it starts out shown.
		activity.addContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void show(){
		view.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	public void hide(){
		// INVISIBLE keeps the overlay in the layout. Hiding it only stops it from drawing.
		view.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
	}
}
