/*
 * Returns the device identifier from the telephony service, found through the shared context,
 * which must already be set.
 */
package com.valmeto.sastv.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class UUID {
	
	private UUID() {}
	
	public static String getValue() {
		TelephonyManager tManager = (TelephonyManager) ContextAccess
			    .getInstance().getCurrentContext().getSystemService(Context.TELEPHONY_SERVICE); 
			  return tManager.getDeviceId();
	}
}
