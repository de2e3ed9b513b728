/*
 * Loads and lists videos, either for a category id passed in the launching intent or for the query
 * of a search intent, and opens a player when a row is tapped. The field data stays null until a
 * background task fetches a result; onStart and each connectivity change start a fetch only while
 * it is still null. loadMenu looks up the progress bar and list before starting the task, and the
 * task's onPostExecute then either shows a message or calls showMenu. showMenu gives the elements
 * rotating colors and hands them to VideosAdapter. Back presses slide the list out before leaving.
 */
package com.valmeto.sastv;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.valmeto.sastv.adapters.VideosAdapter;
import com.valmeto.sastv.network.NetworkListener;
import com.valmeto.sastv.network.NetworkManager;
import com.valmeto.sastv.sas.ListVideosResult;
import com.valmeto.sastv.sas.SAS;
import com.valmeto.sastv.ui.AttentionMessage;
import com.valmeto.sastv.util.DisplayInfo;
import com.valmeto.sastv.util.FontManager;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

public class Videos extends SASTVActivity implements NetworkListener {
	
	private ProgressBar progressBar;
	private ListVideosResult data;
	private ListView menu; 
	/**
	 * Sentinel for "no category": categoryId keeps it unless the intent supplies one, and then the
	 * activity searches instead of listing.
	 */
	private final int categoryIdDefaultValue = -1;
	private int categoryId = categoryIdDefaultValue;
	private String query;
	/**
	 * Cycled over the elements in order by generateColorForDataElements.
	 */
	private String[] colors = new String[]{"#137695","#EB8549","#82266B","#B10F1F","#2E8D83","#A72A44","#55892C"};
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos);
		NetworkManager.getInstance().registerListener(this);
		
		Intent intent = getIntent();
								
		// A search intent fills query and leaves categoryId at -1, which makes onStart choose
		// searchVideos. Any other intent reads categoryId, and if that extra is missing the -1
		// default also leads to a search, with query left null.
		if(Intent.ACTION_SEARCH.equals(intent.getAction())){
			query = intent.getStringExtra(SearchManager.QUERY);
		}
		else{
			categoryId = getIntent().getIntExtra("categoryId", categoryIdDefaultValue);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// A null data means no fetch has succeeded yet, so returning to the activity after a
		// successful load does not fetch again.
		if(data == null){
			if(categoryId != categoryIdDefaultValue){
				listVideos();
			}
			else{
				searchVideos();
			}
		}
	}
	
	@Override
	public void onConnectivityChange(boolean noConnectivity) {
		// The noConnectivity flag is not read, because loadMenu checks connectivity itself and
		// only shows a message when it is down.
		if (data == null) {
			if (categoryId != categoryIdDefaultValue) {
				listVideos();
			} else {
				searchVideos();
			}
		}
	}
	
	private void listVideos(){
		loadMenu(new ListAsyncTask());
	}
	
	private void searchVideos(){
		loadMenu(new SearchAsyncTask());
	}
	
	/**
	 * The progress bar and list are looked up here, before execute, because onPostExecute and
	 * showMenu use these fields. Without connectivity, data stays null, so a later onStart or
	 * connectivity change retries.
	 */
	private void loadMenu(AsyncTask<Void, Void, Boolean> asyncTask){
		if(NetworkManager.getInstance().hasConnectivity()) { 
			progressBar = (ProgressBar) findViewById(R.id.progressBar);
			progressBar.setVisibility(View.VISIBLE);
			menu = (ListView) findViewById(R.id.menu);
			menu.setVerticalScrollBarEnabled(false);
			asyncTask.execute();
		} else {
			AttentionMessage.show(R.string.no_connectivity);
		}
	}
	
	private void showMenu(){	
		// Colors must be set before the adapter is built, since VideosAdapter parses each
		// element's color string.
		generateColorForDataElements();		
		menu.setAdapter(new VideosAdapter(this, data.getElements()));
		menu.setOnItemClickListener(new OnItemClickListener() {
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPlayer(view);
            }
        });
		
		FontManager.getInstance().overrideFonts(menu);
	}
	
	private void generateColorForDataElements(){
        int colorIndex = 0;
        ArrayList<ListVideosResult.VideoData> elements = data.getElements();
        
        // colorIndex wraps to 0 once it reaches colors.length. With 9 elements the indices used
        // are 0 through 6, then 0 and 1.
        for(int i = 0, v = elements.size(); i < v; i++){
        	if(colorIndex == colors.length){
        		colorIndex = 0;
        	}
        	
        	elements.get(i).setColor(colors[colorIndex++]);
        }
    }
	
	public void openAbout(View view){
    	Intent intent = new Intent(this, About.class);
        startActivityWithoutAnimation(intent);
    }
	
	/**
	 * Reads the VideoData that VideosAdapter stored on the row under tag_data. Restricted videos
	 * go to VideoPlayer with privateUrl, others to YoutubePlayer with youtubeId, and both get the
	 * string id parsed to an int.
	 */
	private void openPlayer(View element){
    	ListVideosResult.VideoData videoData = (ListVideosResult.VideoData) element.getTag(R.id.tag_data);  
    	
    	Intent intent;
    	
    	if(videoData.getRestricted()){
    		intent = new Intent(this, VideoPlayer.class);
    		intent.putExtra("privateUrl", videoData.getPrivateUrl());
    	}
    	else{
    		intent = new Intent(this, YoutubePlayer.class);
    		intent.putExtra("youtubeId", videoData.getYoutubeId());
    	}
    	
    	intent.putExtra("videoId", Integer.parseInt(videoData.getId()));
    	startActivityWithoutAnimation(intent);
    }
	
	@Override
	public void onBackPressed() {
		// With no rows there is nothing to animate, so back is handled at once. Otherwise
		// super.onBackPressed runs only in onAnimationEnd, and setFillAfter keeps the list at its
		// slid-out position until then.
		if(data == null || data.getElements().size() <= 0){
			super.onBackPressed();
		}
		else{
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.sliding_menu_to_right);
			animation.setFillAfter(true);
			animation.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					animation.setAnimationListener(null);
					Videos.super.onBackPressed();
				}
			});
			menu.startAnimation(animation);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so a destroyed activity gets no more
		// connectivity callbacks.
		NetworkManager.getInstance().unregisterListener(this);
		super.onDestroy();
	}
	
	private class ListAsyncTask extends AsyncTask<Void, Void, Boolean>{
		
		/**
		 * Set on a socket timeout, so onPostExecute can show a separate message from other
		 * failures that also return false.
		 */
		private boolean timedOut;
		
		@Override
		protected Boolean doInBackground(Void... nothing) {
			try{
				Point displaySize = DisplayInfo.getInstance().getSize(Videos.this);				
				// The display size is passed as height then width.
				data = SAS.getInstance().listVideos(categoryId, displaySize.y, displaySize.x);
				return data != null;
			}
			catch (SocketTimeoutException e) { 
				timedOut = true; 
			}
			catch(Exception ex){
				Log.e("SASTV", "In doInBackground - ListAsyncTask - Videos: " + ex.toString());
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean loadSuccessful) {
			progressBar.setVisibility(View.GONE);
			
			// Checked in this order: timeout, then failure or null data, then an empty list, else
			// show. getElements is reached only when loadSuccessful is true, which requires data
			// to be non-null.
			if (timedOut) {
				AttentionMessage.show(R.string.server_not_responding);
			} 
			else if (!loadSuccessful) {
				AttentionMessage.show(R.string.unexpected_problem);
			}
			else if(data.getElements().size() == 0){
				AttentionMessage.show(R.string.no_videos);
			}
			else{
				showMenu();
			}			
		}
	}
	
	/**
	 * Same flow as ListAsyncTask, but it fetches by the search query and sends no display size.
	 */
	private class SearchAsyncTask extends AsyncTask<Void, Void, Boolean>{
		
		private boolean timedOut;
		
		@Override
		protected Boolean doInBackground(Void... nothing) {
			try{				
				data = SAS.getInstance().searchVideos(query);
				return data != null;
			}
			catch (SocketTimeoutException e) { 
				timedOut = true; 
			}
			catch(Exception ex){
				Log.e("SASTV", "In doInBackground - SearchAsyncTask - Videos: " + ex.toString());
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean loadSuccessful) {
			progressBar.setVisibility(View.GONE);
			
			if (timedOut) {
				AttentionMessage.show(R.string.server_not_responding);
			} 
			else if (!loadSuccessful) {
				AttentionMessage.show(R.string.unexpected_problem);
			}
			else if(data.getElements().size() == 0){
				AttentionMessage.show(R.string.no_videos);
			}
			else{
				showMenu();
			}			
		}
	}
}
