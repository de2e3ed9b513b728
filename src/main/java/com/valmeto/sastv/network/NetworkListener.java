/*
 * Callback for connectivity changes that NetworkManager broadcasts.
 */
package com.valmeto.sastv.network;

public interface NetworkListener {
	public void onConnectivityChange(boolean noConnectivity);
}
