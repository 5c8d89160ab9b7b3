/*
 * True only when an active network exists and is connected; no active network gives false.
 */
package com.solvivio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo netinfo = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return netinfo != null && netinfo.isConnected();
	}
}
