/*
 * Replaces the typefaces of every text view in a view tree with two asset fonts, a bold one and a
 * regular one, loaded once into a shared instance. The instance is built eagerly when the class is
 * first used, so the shared context must already be set by then.
 */
package com.valmeto.sastv.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontManager {
	private static final FontManager _instance = new FontManager();
	private Typeface fontRegular;
	private Typeface fontBold;
	
	public static FontManager getInstance() {
		return _instance;
	}
	
	private FontManager() {		
		Context ctx = ContextAccess.getInstance().getCurrentContext();
	
		fontRegular = Typeface.createFromAsset(ctx.getAssets(), "fonts/DINPro-Regular.otf");	
		fontBold = Typeface.createFromAsset(ctx.getAssets(), "fonts/DINPro-Bold.otf");
	}
	
	public void overrideFonts(final View v) {
          
        try {        	
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0, j = vg.getChildCount(); i < j; i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(child);
                }
            } 
            else if (v instanceof TextView ) {                
            	TextView textView = (TextView) v;
            	// A view with no typeface, or with any style other than Typeface.BOLD, gets the
            	// regular font, so a bold-italic view also becomes regular.
            	if (textView.getTypeface() != null) {
	            	switch (textView.getTypeface().getStyle()) {
	            		case Typeface.BOLD:
	            			textView.setTypeface(fontBold);
	            			break;	
	            		default:
	            			textView.setTypeface(fontRegular);
	            			break;
	            	}
            	}
            	else {
            		textView.setTypeface(fontRegular);
            	}
            }        
        } catch (Exception ex) {
        	Log.e("SASTV", "In overrideFonts - FontManager: " + ex.getMessage());
        }
    }
}
