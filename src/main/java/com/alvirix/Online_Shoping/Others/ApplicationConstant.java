package com.alvirix.Online_Shoping.Others;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the database helper that every screen reaches through
 * getApplication(), with the database open from the start.
 */
public class ApplicationConstant extends Application
{
	public DataBaseHelper myDbHelper;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// The database opens before any screen starts, so a screen can use MyDB() without opening
		// it first.
		ReadyApplicationDatabase(this);
	}

	// Creates the helper on first use and makes sure the database is open.
	public void ReadyApplicationDatabase(Context context)
	{
		if (myDbHelper == null)
		{
			// Uses the application context, so the helper never keeps a reference to the screen
			// that called this.
			myDbHelper = new DataBaseHelper(context.getApplicationContext());
		}
		// Runs on every call, not only the first; getWritableDatabase() returns the same open
		// database once it is open.
		myDbHelper.openDataBase();
	}
}
