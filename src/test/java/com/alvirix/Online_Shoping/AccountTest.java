/*
 * Robolectric tests of the account screens: registering through the Registration form, logging in
 * through Login, and the warnings each screen shows. Each test works on the SQLite helper that
 * ApplicationConstant opens at start-up. It seeds rows through BaseUserRegistration or
 * BaseProductBasket and reads them back with raw queries. Dialogs and toasts are read through
 * Robolectric's shadows, which keep the latest one shown.
 */
package com.alvirix.Online_Shoping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvirix.Online_Shoping.Base.BaseProductBasket;
import com.alvirix.Online_Shoping.Base.BaseUserRegistration;
import com.alvirix.Online_Shoping.Others.ApplicationConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest
{
	/**
	 * The application object Robolectric built for this test, so myDbHelper is already open.
	 */
	private final ApplicationConstant app = (ApplicationConstant) RuntimeEnvironment.getApplication();

	// Types into a box the way a user does: focus comes to it, then moves on to the next box.
	private static void type(Registration reg, int id, String text)
	{
		EditText box = reg.findViewById(id);
		// Requesting focus first moves focus off the previous box; the warning test below shows
		// that the form's checks fire on such focus moves.
		box.requestFocus();
		box.setText(text);
	}

	private static String alertText()
	{
		// Reads the message view of the most recent AlertDialog; with no dialog shown, this call
		// throws a NullPointerException.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void registerStoresTheUserAndGoesToLogin()
	{
		Registration reg = Robolectric.buildActivity(Registration.class).setup().get();
		type(reg, R.id.registration_etName, "Asha");
		type(reg, R.id.registration_etSurName, "Rao");
		type(reg, R.id.registration_etEmail, "asha@example.com");
		type(reg, R.id.registration_etUsername, "asha");
		type(reg, R.id.registration_etPassword, "secret");
		type(reg, R.id.registration_etPasswordAgain, "secret");
		// Save is tapped while the contact box is still being edited.
		type(reg, R.id.registration_etContact, "9876543210");
		// Tapping the date button opens a DatePickerDialog, which is picked up as the latest
		// dialog.
		reg.findViewById(R.id.registration_ibDOB).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based here, so (2001, 2, 5) is 5 March 2001, stored below as
		// "05/03/2001".
		picker.updateDate(2001, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		((Spinner) reg.findViewById(R.id.registration_spCity)).setSelection(2);
		// The female radio button, stored as sex "Female".
		reg.findViewById(R.id.Registration_rbFemale).performClick();
		// Runs whatever the clicks posted to the main looper before Save is pressed.
		shadowOf(Looper.getMainLooper()).idle();

		reg.findViewById(R.id.registration_btnSave).performClick();

		assertEquals("Successfully Register", ShadowToast.getTextOfLatestToast());
		// Saving starts Login next.
		assertEquals(Login.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		try (Cursor cs = app.myDbHelper.MyDB().rawQuery(
				"select userName, password, fName, lName, sex, eMail, contact, dob, city from Registration", null))
		{
			assertTrue(cs.moveToFirst());
			// Two stored values differ from what was typed: the contact gains the "+91" prefix,
			// and the city is the spinner's third entry, "Kolkata".
			String[] expected = { "asha", "secret", "Asha", "Rao", "Female", "asha@example.com", "+919876543210",
					"05/03/2001", "Kolkata" };
			for (int i = 0; i < expected.length; i++)
			{
				assertEquals(expected[i], cs.getString(i));
			}
		}
	}

	@Test
	public void loginOpensTheMenuEmptiesTheBasketAndRemembersTheName()
	{
		// Seeds a registered user straight into the table instead of going through the form.
		new BaseUserRegistration(app).addUser("asha", "secret", "Asha", "Rao", "Female", "a@b.com", "+919876543210",
				"05/03/2001", "Pune");
		BaseProductBasket basket = new BaseProductBasket(app);
		// A basket line that exists before login, so the test can see login empty the basket.
		basket.addProductToBasket("10 %", "asha", "Tote Bag", "Canvas", "100", 90.0, "http://x/y.png", 1.0);

		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.login_etusr)).setText("asha");
		((EditText) login.findViewById(R.id.login_etpasw)).setText("secret");
		login.findViewById(R.id.login_imgbtnLogin).performClick();

		assertEquals(MenuList.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// After login the basket total is 0, so the seeded line is gone.
		assertEquals(0, basket.totalProductInBasket());
		// A fresh Login screen fills in the user name from the "getShrUserName" preferences, while
		// no password is kept there under "userPwd".
		Login again = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals("asha", ((EditText) again.findViewById(R.id.login_etusr)).getText().toString());
		assertFalse(again.getSharedPreferences("getShrUserName", 0).contains("userPwd"));
	}

	@Test
	public void loginRefusesBlankFieldsAndUnknownUsers()
	{
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// Login with both boxes empty gives the invalid toast.
		login.findViewById(R.id.login_imgbtnLogin).performClick();
		assertTrue(ShadowToast.showedToast(" Invalid User Name or Password "));

		((EditText) login.findViewById(R.id.login_etusr)).setText("nobody");
		((EditText) login.findViewById(R.id.login_etpasw)).setText("pw");
		login.findViewById(R.id.login_imgbtnLogin).performClick();
		// An unknown user gets the mismatch toast, with the typed name appended.
		assertEquals(" User Name or Password not match nobody", ShadowToast.getTextOfLatestToast());

		new BaseUserRegistration(app).addUser("asha", "secret", "Asha", "Rao", "Female", "a@b.com", "+919876543210",
				"05/03/2001", "Pune");
		((EditText) login.findViewById(R.id.login_etusr)).setText("asha");
		// The user now exists, but the password box still holds "pw", not "secret", so the same
		// toast follows. None of the three attempts started a screen.
		login.findViewById(R.id.login_imgbtnLogin).performClick();
		assertEquals(" User Name or Password not match asha", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registrationWarnsOfBlankFieldsAndDifferingPasswords()
	{
		Registration reg = Robolectric.buildActivity(Registration.class).setup().get();
		// Moving focus to the surname box while the name box is empty raises the blank-name alert.
		reg.findViewById(R.id.registration_etSurName).requestFocus();
		assertEquals("Name field is blank", alertText());
		// A retyped password with an empty password box counts as a mismatch once focus moves on.
		type(reg, R.id.registration_etPasswordAgain, "secret");
		reg.findViewById(R.id.registration_etName).requestFocus();
		assertEquals("Password and Re Type password is not same", alertText());

		type(reg, R.id.registration_etPassword, "secret");
		type(reg, R.id.registration_etPasswordAgain, "secrets");
		reg.findViewById(R.id.registration_etName).requestFocus();
		assertEquals("Password and Re Type password is not same", alertText());
		// After a mismatch, both password boxes are cleared.
		assertEquals("", ((EditText) reg.findViewById(R.id.registration_etPassword)).getText().toString());
		assertEquals("", ((EditText) reg.findViewById(R.id.registration_etPasswordAgain)).getText().toString());

		// Save reports the empty date of birth even though the name and other boxes are empty too,
		// so that check comes before the rest.
		reg.findViewById(R.id.registration_btnSave).performClick();
		assertEquals("Date of birth is blank", alertText());
		type(reg, R.id.registration_etDOB, "05/03/2001");
		reg.findViewById(R.id.registration_btnSave).performClick();
		// With a date filled in, the remaining blank boxes give a general alert, and Save starts
		// no screen.
		assertEquals("Fill in every field", alertText());
		assertNull(shadowOf(reg).getNextStartedActivity());
	}
}
