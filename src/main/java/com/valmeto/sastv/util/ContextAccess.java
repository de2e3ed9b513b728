/*
 * Holds one process-wide Android Context that callers set and other helpers read back to reach
 * system services and assets.
 */
package com.valmeto.sastv.util;

import android.content.Context;

public class ContextAccess {
	private static final ContextAccess _instance = new ContextAccess();
	private Context currentContext;
	
	public static ContextAccess getInstance() {
		return _instance;
	}
	
	private ContextAccess() {
		
	}
	
	public Context getCurrentContext() {
		return this.currentContext;
	}
	
	public void setCurrentContext(Context currentContext) {
		this.currentContext = currentContext;
	}
}
