/*
 * Binds VideoData items to video_row views, reusing recycled rows through a VideoRowWrapper kept
 * under tag_wrapper. Each bind stores the item under tag_data, which Videos.openPlayer reads when
 * a row is tapped. It then loads the thumbnail, colors the info area, and sets the title, a
 * shortened duration and a view-count label.
 */
package com.valmeto.sastv.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmeto.sastv.R;
import com.valmeto.sastv.sas.ListVideosResult.VideoData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideosAdapter extends ArrayAdapter<VideoData> {

	private LayoutInflater layoutInflater;
	private List<VideoData> elements;
	private ImageLoader imageLoader;
	private Activity activity;
	private String[] colors =  new String[]{"#EB8549","#82266B","#B10F1F","#2E8D83","#A72A44","#55892C", "#137695"};
	private int colorIndex = 0;
		
	public VideosAdapter(Activity activity, List<VideoData> elements) {
		super(activity, R.layout.video_row, elements);
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.elements = elements;
		imageLoader = ImageLoader.getInstance();
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		View row = convertView;
		VideoRowWrapper wrapper;
		
		if(convertView == null){
			row = layoutInflater.inflate(R.layout.video_row, viewGroup, false);
			wrapper = new VideoRowWrapper(row);
			row.setTag(R.id.tag_wrapper, wrapper);
		} else{
			wrapper = (VideoRowWrapper) row.getTag(R.id.tag_wrapper);
		}
				
		VideoData videoData = elements.get(position);
		row.setTag(R.id.tag_data, videoData);
		String imageUrl = videoData.getImageUrl();
		ImageView imageView = wrapper.getImageView();
				
		if(!imageUrl.equals("") && !imageUrl.contains("://")){
			imageUrl = "http://" + imageUrl;
		}
		
		imageLoader.displayImage(imageUrl, imageView);
		
		RelativeLayout infoView = wrapper.getInfoView();	
		// Relies on each element already having a color, which Videos.generateColorForDataElements
		// assigns before this adapter is created.
		infoView.setBackgroundColor(Color.parseColor(videoData.getColor()));
		
		String title = videoData.getTitle();		
		TextView titleView = wrapper.getTitleView();
		titleView.setText(title);
		
		String duration = videoData.getDuration();		
		TextView durationView = wrapper.getDurationView();  
		
		// A five-character duration with a leading zero loses that zero. For example, "05:32"
		// becomes "5:32", while "12:05" and longer strings are shown unchanged.
		if(duration.length() == 5 && duration.substring(0, 1).equals("0")){
			durationView.setText(duration.substring(1, duration.length()));
		}
		else{
			durationView.setText(duration);
		}       
		
		String visualizationAmount = videoData.getVisualizationAmount();
		TextView visualizationAmountView = wrapper.getVisualizationAmountView();

		// The count string is parsed as an int. Zero gets its own text, 1 uses the singular and
		// every other value uses the plural, followed by the original string.
		switch (Integer.parseInt(visualizationAmount)) {
		case 0:
			visualizationAmountView.setText("Nenhuma visualização");
			break;
		case 1:
			visualizationAmountView.setText(visualizationAmount + " visualização");
			break;
		default:
			visualizationAmountView.setText(visualizationAmount + " visualizações");
			break;
		}
		
		return row;
	}
}
