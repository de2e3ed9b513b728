/*
 * Holds an ordered list of videos whose ids are unique by string equality, built from a service
 * response. addVideoData builds each inner VideoData from the raw fields and appends it.
 * getElements exposes the list. Color is the only field that can change after creation.
 */
package com.valmeto.sastv.sas;

import java.util.ArrayList;

public class ListVideosResult {
	private ArrayList<VideoData> elements;
	
	public ListVideosResult(){
		elements = new ArrayList<VideoData>();
	}
	
	/**
	 * Ids are compared with equals, so "10" and "010" count as different videos. Entries keep the
	 * order in which they were added.
	 */
	public void addVideoData(String id, String title, String subtitle, String duration,
			String imageUrl, String youtubeId, String privateUrl,
			String visualizationAmount, Boolean restricted) throws Exception{ 
		boolean exists = false;
		for(VideoData videoData : elements){
			if(videoData.getId().equals(id)){
				exists = true;
				break;
			}
		}
		if(exists)
			throw new Exception("Already exists a CategoryData with same id");
		
		elements.add(new VideoData(id, title, subtitle, duration, imageUrl, youtubeId, privateUrl, visualizationAmount, restricted));
	}
	
	public class VideoData{
		private String id;
		private String title;
		private String subtitle;
		private String duration;
		private String imageUrl;
		private String youtubeId;
		private String privateUrl;
		private String visualizationAmount;
		private Boolean restricted;
		/**
		 * Not set by the constructor. It stays null until setColor is called.
		 */
		private String color;
		
		/**
		 * Private, so VideoData objects come only from addVideoData in the enclosing result.
		 */
		private VideoData(String id, String title, String subtitle, String duration,
				String imageUrl, String youtubeId, String privateUrl,
				String visualizationAmount, Boolean restricted){
			this.id = id;
			this.title = title;
			this.subtitle = subtitle;
			this.duration = duration;
			this.imageUrl = imageUrl;
			this.youtubeId = youtubeId;
			this.privateUrl = privateUrl;
			this.visualizationAmount = visualizationAmount;
			this.restricted = restricted;
		}
		
		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public String getDuration() {
			return duration;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getYoutubeId() {
			return youtubeId;
		}

		public String getPrivateUrl() {
			return privateUrl;
		}

		public String getVisualizationAmount() {
			return visualizationAmount;
		}

		/**
		 * A boxed Boolean. SAS always fills it from parseBoolean, so there it is never null.
		 */
		public Boolean getRestricted() {
			return restricted;
		}

		public String getColor(){
			return color;
		}
		
		/**
		 * The only mutable field, so a caller can tag a video with a color after it is built.
		 */
		public void setColor(String value){
			color = value;
		}
	}
	
	/**
	 * Returns the live list. Edits made through it skip the duplicate check.
	 */
	public ArrayList<VideoData> getElements(){
		return elements;
	}
}
