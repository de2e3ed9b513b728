/*
 * Wraps one inflated category row and finds each child view on first request, caching it so later
 * binds of a recycled row skip the lookup.
 */
package com.valmeto.sastv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeto.sastv.R;

public class CategoryRowWrapper {

	private final View row;
	private ImageView imageView;
	private ImageView infoView;
	private TextView titleView;
	private TextView amountView;

	public CategoryRowWrapper(View row) {
		this.row = row;
	}

	public ImageView getImageView() {

		// If the id is not found, the field stays null and the lookup is repeated on the next
		// call.
		if (imageView == null) {
			imageView = ((ImageView) row.findViewById(R.id.imageView));
		}

		return imageView;
	}
	
	public ImageView getInfoView() {

		if (infoView == null) {
			infoView = ((ImageView) row.findViewById(R.id.infoView));
		}

		return infoView;
	}
	
	public TextView getTitleView() {

		if (titleView == null) {
			titleView = ((TextView) row.findViewById(R.id.titleView));
		}

		return titleView;
	}
	
	public TextView getAmountView() {

		if (amountView == null) {
			amountView = ((TextView) row.findViewById(R.id.amountView));
		}

		return amountView;
	}
}
