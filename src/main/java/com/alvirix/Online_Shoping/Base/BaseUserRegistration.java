/*
 * Checks login credentials against the Registration table and inserts new user rows into it, both
 * through appc.myDbHelper.MyDB().
 */
package com.alvirix.Online_Shoping.Base;

import android.content.ContentValues;
import android.database.Cursor;

import com.alvirix.Online_Shoping.Others.ApplicationConstant;

public class BaseUserRegistration {
	public ApplicationConstant appc;	
		
	public BaseUserRegistration(ApplicationConstant appc)
	{
		this.appc=appc;
	}

	public boolean isPresent(String usrName, String password)
	{
		boolean ispresent ;
		Cursor cs = null;
		// The two ? placeholders are bound to usrName and password, in that order.
		String Query = "select * from Registration where userName =? and password =?";
		try
		{
			cs = appc.myDbHelper.MyDB().rawQuery(Query, new String[]{usrName, password});
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		// Any matching row means true; if the query threw, cs is still null and the result is
		// false.
		if(cs != null && cs.getCount() > 0)
		{
			ispresent=true;
			cs.close();
		}
		else
		{
			ispresent =false;
			if (cs != null)
			{
				cs.close();
			}
		}
		return ispresent;
	}
	
	public boolean addUser(String username, String pass, String name, String surname,
			String sex, String email, String contact, String dob, String city)
	{
			ContentValues cv = new ContentValues();
			cv.put("userName", username);
			cv.put("password", pass);
			cv.put("fName", name);
			cv.put("lName", surname);
			cv.put("sex", sex);
			cv.put("eMail", email);
			cv.put("contact", contact);
			cv.put("dob", dob);
			cv.put("city", city);
			
			long success=-1;
			try
			{
				// A failed insert either returns -1 or throws, and both give false.
				success=appc.myDbHelper.MyDB().insert("Registration", null, cv);
			} catch (Exception e) {
			}
			return success>-1;
	}	
}
