package com.alvirix.Online_Shoping.Others;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util 
{
	private static NetworkInfo networkInfo;

	public static boolean isConnected(Context context) 
	{
		boolean val = true;
		android.net.ConnectivityManager connctivityManager = (android.net.ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try 
		{
			networkInfo = connctivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		} 
		catch (Exception e) {
		    e.printStackTrace();
		}

		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.isConnected()) {
			return val;
		}

		networkInfo = connctivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.isConnected()) 
		{
			return val;
		}

		val = false;
		return val;
	}

}
