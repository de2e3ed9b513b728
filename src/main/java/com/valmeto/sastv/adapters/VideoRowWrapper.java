/*
 * Wraps one inflated video row and lazily finds and caches its six child views. VideosAdapter
 * stores an instance on each new row and reuses it on recycled rows. Each getter calls
 * findViewById only while its field is still null.
 */
package com.valmeto.sastv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmeto.sastv.R;

public class VideoRowWrapper {

	private View row;
	private ImageView imageView;
	private RelativeLayout infoView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView durationView;
	private TextView visualizationAmountView;

	public VideoRowWrapper(View row) {
		this.row = row;
	}

	public ImageView getImageView() {

		if (imageView == null) {
			imageView = ((ImageView) row.findViewById(R.id.imageView));
		}

		return imageView;
	}
	
	/**
	 * The info area here is a RelativeLayout, unlike the ImageView used in category rows, so the
	 * cast must match video_row.
	 */
	public RelativeLayout getInfoView() {

		if (infoView == null) {
			infoView = ((RelativeLayout) row.findViewById(R.id.infoView));
		}

		return infoView;
	}
	
	public TextView getTitleView() {

		if (titleView == null) {
			titleView = ((TextView) row.findViewById(R.id.titleView));
		}

		return titleView;
	}
	
	public TextView getSubtitleView() {

		if (subtitleView == null) {
			subtitleView = ((TextView) row.findViewById(R.id.subtitleView));
		}

		return subtitleView;
	}
	
	public TextView getDurationView() {

		if (durationView == null) {
			durationView = ((TextView) row.findViewById(R.id.durationView));
		}

		return durationView;
	}
	
	public TextView getVisualizationAmountView() {

		if (visualizationAmountView == null) {
			visualizationAmountView = ((TextView) row.findViewById(R.id.visualizationAmountView));
		}

		return visualizationAmountView;
	}
}
