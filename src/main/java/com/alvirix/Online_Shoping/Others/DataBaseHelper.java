/*
 * Creates and opens the app's single SQLite file. On first open, SQLiteOpenHelper runs onCreate to
 * build the user and basket tables, and openDataBase keeps the writable handle that MyDB hands
 * out.
 */
package com.alvirix.Online_Shoping.Others;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database: registered users and the basket.
 */
public class DataBaseHelper extends SQLiteOpenHelper
{
	private static final String DB_NAME = "Online_Shoping.db";
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context)
	{
		// Schema version 1: onCreate runs only when the file does not exist yet, and onUpgrade
		// runs only if this number is raised.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE Registration (userName TEXT, password TEXT, fName TEXT, lName TEXT,"
				+ " sex TEXT, eMail TEXT, contact TEXT, dob TEXT, city TEXT)");
		// SQLite assigns basketID, and with AUTOINCREMENT an id freed by a delete is not given out
		// again.
		db.execSQL("CREATE TABLE ProductBasket (basketID INTEGER PRIMARY KEY AUTOINCREMENT, saved TEXT,"
				+ " userName TEXT, productName TEXT, description TEXT, marketPrice REAL, netPrice REAL,"
				+ " imageURL TEXT, quantity INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public void openDataBase()
	{
		myDataBase = getWritableDatabase();
	}

	// The open database, or null before openDataBase().
	public SQLiteDatabase MyDB()
	{
		return myDataBase;
	}
}
