/*
 * Holds an ordered, id-unique list of categories built from a service response. Callers add
 * entries one at a time through addCategoryData, which builds the inner CategoryData itself, and
 * then read them back with getElements.
 */
package com.valmeto.sastv.sas;

import java.util.ArrayList;

public class ListCategoriesResult {
	private ArrayList<CategoryData> elements;
	
	public ListCategoriesResult(){
		elements = new ArrayList<CategoryData>();
	}
	
	/**
	 * A linear scan rejects a repeated id. For example, adding id 3 twice throws on the second
	 * call and leaves the list unchanged.
	 */
	public void addCategoryData(int id, String title, int amountOfVideos, String imageUrl, String color) throws Exception{ 
		boolean exists = false;
		for(CategoryData categoryData : elements){
			if(categoryData.getId() == id){
				exists = true;
				break;
			}
		}
		if(exists)
			throw new Exception("Already exists a CategoryData with same id");
		
		elements.add(new CategoryData(id, title, amountOfVideos, imageUrl, color));
	}
	
	/**
	 * A non-static inner class. Only the private constructor creates it, so entries come from
	 * addCategoryData alone.
	 */
	public class CategoryData{
		private int id;
		private String title;
		private int amountOfVideos;
		private String imageUrl;
		private String color;
		
		private CategoryData(int id, String title, int amountOfVideos, String imageUrl, String color){
			this.id = id;
			this.title = title;
			this.amountOfVideos = amountOfVideos;
			this.imageUrl = imageUrl;
			this.color = color;
		}
		
		public int getId() {
			return id;
		}
		
		public String getTitle() {
			return title;
		}

		public int getAmountOfVideos() {
			return amountOfVideos;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getColor() {
			return color;
		}
	}
	
	/**
	 * Returns the live list, not a copy. Changes made through it bypass the duplicate-id check.
	 */
	public ArrayList<CategoryData> getElements(){
		return elements;
	}
}
