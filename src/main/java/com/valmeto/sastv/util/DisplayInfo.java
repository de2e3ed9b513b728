/*
 * An eager singleton that reads the size of an activity's default display into a new Point on each
 * call, so callers can size their views to the screen.
 */
package com.valmeto.sastv.util;

import android.app.Activity;
import android.graphics.Point;

/**
 * Gives the display's size in pixels.
 *
 * Singleton
 *
 */
public class DisplayInfo {
	private static final DisplayInfo _instance = new DisplayInfo();
	
	public static DisplayInfo getInstance() {
		return _instance;
	}
	
	private DisplayInfo() {
		
	}
	
	/**
	 * x is the width and y the height of the activity's display.
	 */
	public Point getSize(Activity activity) {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}
}
