/*
 * Robolectric tests of the Payment screen against the ShopStub server. They cover a successful
 * payment and one made while the server is down, the screen's checks of expiry date, e-mail, card
 * number and CVV, and its cancel and back buttons. Each test opens Payment on a fixed clock with a
 * valid e-mail, card number and CVV already typed in.
 */
package com.alvirix.Online_Shoping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvirix.Online_Shoping.Base.BaseProductBasket;
import com.alvirix.Online_Shoping.Others.ApplicationConstant;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest
{
	private Payment screen;

	@Before
	public void openPayment() throws Exception
	{
		ShopStub.start();
		// Robolectric's clock starts in 1970; the card's expiry is judged on the phone's date, here 15 June 2026.
		SystemClock.setCurrentTimeMillis(new GregorianCalendar(2026, Calendar.JUNE, 15).getTimeInMillis());
		// TOTAL is the basket total, as a string.
		screen = Robolectric.buildActivity(Payment.class, new Intent().putExtra("TOTAL", "2998.0")).setup().get();
		type(R.id.payment_etEmail, "asha@example.com");
		type(R.id.payment_etCardNo, "4111111111111111");
		type(R.id.payment_etCVVCode, "123");
	}

	/**
	 * Focus comes first, so the previous box loses focus; the e-mail check below fires on that
	 * move.
	 */
	private void type(int id, String text)
	{
		EditText box = screen.findViewById(id);
		box.requestFocus();
		box.setText(text);
	}

	/**
	 * Formats the latest alert as its window title, a colon and its message.
	 */
	private static String alert()
	{
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return alert.getWindow().getAttributes().getTitle() + ": "
				+ ((TextView) alert.findViewById(android.R.id.message)).getText();
	}

	private String pay() throws Exception
	{
		((Spinner) screen.findViewById(R.id.payment_spEXPMonth)).setSelection(11);
		screen.findViewById(R.id.payment_btnPayment).performClick();
		// A ProgressDialog is the latest alert while the request runs; the wait ends once the
		// result alert replaces it.
		ShopStub.idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message))
				.getText().toString();
	}

	@Test
	public void payingShowsTheTransactionNumberAndEmptiesTheBasket() throws Exception
	{
		BaseProductBasket basket = new BaseProductBasket((ApplicationConstant) RuntimeEnvironment.getApplication());
		basket.addProductToBasket("10 %", "asha", "Tote Bag", "Canvas", "2499.00", 2998.0, "u", 2.0);
		String paid = pay();
		// The success message ends in a transaction number made of digits with no leading zero.
		assertTrue(paid.matches("Your Items will deliver in your address.Your Transaction No is:[1-9][0-9]*"));
		// A successful payment empties the basket.
		assertEquals(0, basket.totalProductInBasket());

		// With the server stopped, the screen shows the try-later message; the finally block
		// restarts the stub for the tests that follow.
		ShopStub.stop();
		try
		{
			assertEquals("We can’t process your payment right now, so please try again later", pay());
		}
		finally
		{
			ShopStub.start();
		}
	}

	@Test
	public void screenChecksExpiryEmailCardAndCancel()
	{
		// The year spinner starts on the clock's year.
		assertEquals("2026", ((Spinner) screen.findViewById(R.id.payment_spEXPYear)).getSelectedItem().toString());
		screen.findViewById(R.id.payment_btnPayment).performClick();
		// Paying without changing the month gives the expired alert.
		assertEquals("Try Again: Your card has been expired", alert());

		type(R.id.payment_etEmail, "asha@");
		type(R.id.payment_etAddress, "12 MG Road");
		// Leaving the e-mail box holding "asha@" shows the invalid-email toast.
		assertEquals("Invalid Email", ShadowToast.getTextOfLatestToast());

		// validator returns 1 for the typed values and 3 once both the card number and the CVV are
		// malformed, and sets error texts on both boxes.
		assertEquals(1, screen.validator());
		type(R.id.payment_etCardNo, "4111-1111-1111-11");
		type(R.id.payment_etCVVCode, "12");
		assertEquals(3, screen.validator());
		assertEquals("Invalid card no.", ((EditText) screen.findViewById(R.id.payment_etCardNo)).getError().toString());
		assertEquals("Invalid CVV", ((EditText) screen.findViewById(R.id.payment_etCVVCode)).getError().toString());

		screen.findViewById(R.id.payment_btnCncl).performClick();
		// Cancel asks for confirmation and starts no screen by itself.
		assertEquals("Cancel: Are you realywant to exit?", alert());
		assertNull(shadowOf(screen).getNextStartedActivity());
		screen.findViewById(R.id.payment_back).performClick();
		// Back finishes the screen.
		assertTrue(screen.isFinishing());
	}
}
