/*
 * Reports whether the device has a usable connection, checking wifi first and then mobile data.
 */
package com.alvirix.Online_Shoping.Others;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util 
{
	private static NetworkInfo networkInfo;

	public static boolean isConnected(Context context) 
	{
		ConnectivityManager connctivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try 
		{
			networkInfo = connctivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		} 
		catch (Exception e) {
		    e.printStackTrace();
		}

		// A network counts only if it exists, is available and is connected; the first type
		// passing all three returns true.
		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.isConnected()) {
			return true;
		}

		networkInfo = connctivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.isConnected()) 
		{
			return true;
		}

		return false;
	}

}
