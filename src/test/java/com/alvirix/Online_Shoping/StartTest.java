/*
 * Checks a fresh install's start. The package's launcher intent resolves to Login, and the screen
 * built from it has its name, password and check boxes and its two buttons. Both tables that
 * ApplicationConstant opened at start-up are empty. The screen's text is also printed for a human
 * reader.
 */
package com.alvirix.Online_Shoping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvirix.Online_Shoping.Others.ApplicationConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void launcherIntentOpensLoginWithTheDatabaseOpen() throws Exception
	{
		ApplicationConstant app = (ApplicationConstant) RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Login.class.getName(), launch.getComponent().getClassName());

		// Builds whichever activity the launcher intent names, rather than Login directly, so the
		// test follows the manifest.
		Activity login = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		assertNotNull(login.findViewById(R.id.login_etusr));
		assertNotNull(login.findViewById(R.id.login_etpasw));
		assertNotNull(login.findViewById(R.id.login_chk1));
		assertEquals("Login", ((Button) login.findViewById(R.id.login_imgbtnLogin)).getText().toString());
		assertEquals("Register", ((Button) login.findViewById(R.id.login_imgbtnRegister)).getText().toString());

		// Only printed; nothing asserts on it.
		System.out.println("Login screen:" + words(login.getWindow().getDecorView()));

		for (String table : new String[] { "Registration", "ProductBasket" })
		{
			// count(*) always returns one row, so moveToFirst needs no check.
			try (Cursor cs = app.myDbHelper.MyDB().rawQuery("select count(*) from " + table, null))
			{
				cs.moveToFirst();
				assertEquals(0, cs.getInt(0));
			}
		}
	}

	// What the screen shows: each text view's text, or its hint where it is empty.
	private static String words(View view)
	{
		if (view instanceof TextView)
		{
			TextView text = (TextView) view;
			// A Button is a TextView, so its label is collected and the walk stops there.
			return " [" + (text.getText().length() > 0 ? text.getText() : text.getHint()) + "]";
		}
		String words = "";
		// A view that is neither a TextView nor a ViewGroup adds nothing.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			words += words(((ViewGroup) view).getChildAt(i));
		}
		return words;
	}
}
