/*
 * Relays connectivity broadcasts to registered listeners and answers on-demand connectivity
 * queries. A single shared instance holds the listener list. The system calls onReceive, which
 * passes the no-connectivity flag to every listener in registration order. hasConnectivity reads
 * the current state separately, through the context that ContextAccess supplies.
 */
package com.valmeto.sastv.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valmeto.sastv.util.ContextAccess;

import java.util.ArrayList;

public class NetworkManager extends BroadcastReceiver{
	/**
	 * The single shared instance. The receiver must be registered as this object so that its
	 * onReceive reaches the same list that registerListener fills.
	 */
	private static final NetworkManager _instance = new NetworkManager();
	private ArrayList<NetworkListener> listeners = new ArrayList<NetworkListener>();
	
	public static NetworkManager getInstance(){
		return _instance;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Defaults to false when the extra is absent, so listeners are then told that connectivity
		// exists.
		boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		for(NetworkListener listener : listeners){
			listener.onConnectivityChange(noConnectivity);
		}
	}
	
	public boolean hasConnectivity(){
		Context context = ContextAccess.getInstance().getCurrentContext();
		ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only wifi and mobile are checked. Other network types count as disconnected, and a null
		// service gives false.
		return conn != null && (isConnected(conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI)) ||
				isConnected(conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)));
	}
	
	// A device without that kind of network (no mobile radio, no wifi) gives null.
	private boolean isConnected(NetworkInfo info){
		return info != null && info.getState() == NetworkInfo.State.CONNECTED;
	}
	
	public void registerListener(NetworkListener listener){
		// Duplicates are skipped so that a listener registered twice is not notified twice.
		if(!listeners.contains(listener))
			listeners.add(listener);
	}
	
	public void unregisterListener(NetworkListener listener){
		listeners.remove(listener);
	}
}
