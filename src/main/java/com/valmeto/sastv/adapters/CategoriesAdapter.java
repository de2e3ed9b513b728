/*
 * Binds CategoryData items to category_row views for a list. Recycled rows carry a
 * CategoryRowWrapper under tag_wrapper, so child lookups are cached. The bound item goes under
 * tag_data so a click handler can read it back. Each bind loads the image, sets the background
 * color, trims the title and writes a count label.
 */
package com.valmeto.sastv.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeto.sastv.R;
import com.valmeto.sastv.sas.ListCategoriesResult.CategoryData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CategoriesAdapter extends ArrayAdapter<CategoryData>{
	
	private LayoutInflater layoutInflater;
	private List<CategoryData> elements;
	private ImageLoader imageLoader;
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	
	public CategoriesAdapter(Activity activity, List<CategoryData> elements) {
		super(activity, R.layout.category_row, elements);
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		this.elements = elements;
		imageLoader = ImageLoader.getInstance();	
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		View row = convertView;
		CategoryRowWrapper wrapper;
		
		// Only a row that is not recycled is inflated and given a new wrapper. A recycled row
		// already carries one.
		if(convertView == null){
			row = layoutInflater.inflate(R.layout.category_row, viewGroup, false);
			wrapper = new CategoryRowWrapper(row);
			row.setTag(R.id.tag_wrapper, wrapper);
		} else{
			wrapper = (CategoryRowWrapper) row.getTag(R.id.tag_wrapper);
		}
		
		CategoryData categoryData = elements.get(position);
		// Rewritten on every bind because a recycled row may still hold an earlier item.
		row.setTag(R.id.tag_data, categoryData);
		String imageUrl = categoryData.getImageUrl();
		ImageView imageView = wrapper.getImageView();
		
		if(!imageUrl.equals("") && !imageUrl.contains("://")){
			imageUrl = "http://" + imageUrl;
		}
		
		imageLoader.displayImage(imageUrl, imageView);
		
		String color = categoryData.getColor();
		ImageView infoView = wrapper.getInfoView();
		
		// An empty color falls back to black. Any other value must be a form Color.parseColor
		// accepts, such as "#137695".
		if(!color.equals("")){
			infoView.setBackgroundColor(Color.parseColor(color));
		}
		else{
			infoView.setBackgroundColor(Color.BLACK); 
		}
		
		String title;
		int maxAmountOfCharacters = 14;
		title = categoryData.getTitle();
		
		// Titles longer than 14 characters keep their first 14 plus "...", so a 20-character title
		// shows as 17 characters.
		if(title.length() > maxAmountOfCharacters){		       		
       		title = title.substring(0,maxAmountOfCharacters) + "...";
       	}		
		
		TextView titleView = wrapper.getTitleView();
		titleView.setText(title);
		
		TextView amountView = wrapper.getAmountView();
		int amountOfVideos = categoryData.getAmountOfVideos();
		
		// Plural only above 1, so both 0 and 1 use the singular label.
		if(amountOfVideos > 1){
			amountView.setText(amountOfVideos + " Vídeos");
		}
		else{
			amountView.setText(amountOfVideos + " Vídeo");
		}
		
		return row;
	}
}
