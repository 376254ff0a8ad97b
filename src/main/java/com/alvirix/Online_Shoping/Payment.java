/*
 * Runs the checkout screen: it shows the basket total passed in by the caller, collects email,
 * address, contact and card details, and checks card expiry and field formats on the Pay button.
 * If every check passes, a Transaction task calls AddRecord to post the card data, the expiry and
 * the amount to AppData.TransactionURL, and reads the reply as a transaction number. A non-zero
 * number clears the product basket and shows a success dialog whose button closes the activity.
 * Any failure shows a retry dialog and keeps the screen open.
 */
package com.alvirix.Online_Shoping;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alvirix.Online_Shoping.Base.BaseProductBasket;
import com.alvirix.Online_Shoping.Others.AppData;
import com.alvirix.Online_Shoping.Others.ApplicationConstant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Payment extends Activity {
	int Month;
	int Year;
	TextView tvPaymentPrice;
	Spinner spMonth, spYear;
	Button btnPayment, btnCancle, btnBack;
	EditText etEmail, etAddress, etCardNo, etCVVno,etContact;
	String totalPrice = "0";

	/**
	 * The months are zero-padded strings, so Integer.valueOf reads them as 1 to 12 and AddRecord
	 * can put them into expdate as two digits.
	 */
	String[] month = { "01", "02", "03", "04", "05", "06", "07", "08", "09",
			"10", "11", "12" };
	/**
	 * onCreate fills this with the current year and the ten years after it, which are the only
	 * expiry years the spinner offers.
	 */
	Integer[] year = new Integer[11];
	String email = "";
	String address,cardNo,cvvNo,contact;
	ApplicationConstant app;
	int yy, mm;
	BufferedReader inBuffer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment);

		app = (ApplicationConstant) getApplication();

		// Assign Id's
		tvPaymentPrice = (TextView) findViewById(R.id.payment_tvPayment2);
		spMonth = (Spinner) findViewById(R.id.payment_spEXPMonth);
		spYear = (Spinner) findViewById(R.id.payment_spEXPYear);

		btnPayment = (Button) findViewById(R.id.payment_btnPayment);
		btnCancle = (Button) findViewById(R.id.payment_btnCncl);
		btnBack = (Button) findViewById(R.id.payment_back);
		etEmail = (EditText) findViewById(R.id.payment_etEmail);
		etAddress = (EditText) findViewById(R.id.payment_etAddress);

		etCardNo = (EditText) findViewById(R.id.payment_etCardNo);
		etCVVno = (EditText) findViewById(R.id.payment_etCVVCode);
		etContact = (EditText) findViewById(R.id.payment_etContact);
		// Get Total Price Value
		totalPrice = getIntent().getExtras().getString("TOTAL");
		// Table Total Price to TextView
		tvPaymentPrice.setText(totalPrice);

		etEmail.requestFocus();
		// Set Pick Months
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, month);
		spMonth.setAdapter(adapter);

		// get the current date
		Calendar c = Calendar.getInstance();
		yy = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, and the value is only printed; the expiry check reads the
		// month again when Pay is pressed.
		mm = c.get(Calendar.MONTH);
		System.out.println("Month = " + mm + " Year =  " + yy);

		// Set Year: this year and the ten after it
		for (int i = 0; i < year.length; i++) {
			year[i] = yy + i;
		}
		ArrayAdapter<Integer> adapter1 = new ArrayAdapter<Integer>(this,
				android.R.layout.simple_dropdown_item_1line, year);
		spYear.setAdapter(adapter1);

		// //////////*********Email Validation On Focus
		// Change*********////////////
		etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Validation runs only when the field loses focus; a bad address shows a toast but
				// does not hold focus, and validator() checks the email again on Pay.
				if (hasFocus == false) {
					if (isValidEmail(etEmail.getText().toString())) {
						email = etEmail.getText().toString();
						etEmail.setNextFocusDownId(R.id.payment_etAddress);
					} else {
						Toast.makeText(Payment.this, "Invalid Email", Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		btnCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String msg = "Are you realywant to exit?";
				alertMessage(msg, R.drawable.xmark, "Cancel");

			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnPayment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				address = etAddress.getText().toString();
				cardNo = etCardNo.getText().toString();
				cvvNo = etCVVno.getText().toString();
				contact = etContact.getText().toString();

				int expiryMonth = Integer.valueOf(spMonth.getSelectedItem()
						.toString());
				int expiryYear = Integer.valueOf(spYear.getSelectedItem()
						.toString());

				// For Current Date
				Time today = new Time(Time.getCurrentTimezone());
				today.setToNow();
				// The string form of Time begins with the year followed by a two-digit month, so
				// characters 4 to 6 give a month from 01 to 12.
				String m = String.valueOf(today).substring(4, 6);
				int currentMonth = Integer.valueOf(m);
				int currentYear = today.year;

				// A card is expired when its year is past, or when it is the current year and its
				// month is earlier. For example, a current month of 07 against an expiry of 05 in
				// the same year is rejected, while 07 against 07 passes.
				if (currentYear > expiryYear) {
					String msss = "Your card has been expired";
					alertMessage(msss, R.drawable.xmark, "Try Again");
				}

				else if ((currentYear == expiryYear)
						&& (currentMonth > expiryMonth)) {
					String msss = "Your card has been expired";
					alertMessage(msss, R.drawable.xmark, "Try Again");
				} else {

					// validator() returns the number of failed fields and marks each one with an
					// error, so the request starts only when all three checks pass.
					int valid = validator();
					if (valid == 0) {

						// The constructor shows the progress dialog here on the UI thread, before
						// execute moves AddRecord onto a background thread.
						new Transaction()
								.execute();

					}
				}

			}

		});

	}

	/**
	 * An empty or null value is rejected before Android's email pattern is applied.
	 */
	public final static boolean isValidEmail(CharSequence target) {
		if (TextUtils.isEmpty(target)) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		}
	}

	// /Open Alert Dialog Message///
	private void alertMessage(String message, int icon, String msg) {
		// The dialog's behaviour depends on the icon passed in: only R.drawable.success gets a
		// button that finishes the activity, and every other icon gets a "Try" button that just
		// closes the dialog.
		AlertDialog ald = new AlertDialog.Builder(this).create();
		ald.setTitle(msg);
		ald.setIcon(icon);

		ald.setMessage(message);
		if (icon == R.drawable.success) {
			ald.setButton("Thanks",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();

						}
					});
		} else {
			ald.setButton("Try", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
		}

		ald.show();
	}

	/**
	 * The task takes no URL arguments; AddRecord reads the form itself, and its Long result is
	 * either a transaction number or 0 for failure.
	 */
	class Transaction extends AsyncTask<String, Integer, Long> {
		private ProgressDialog dialog = new ProgressDialog(Payment.this);
		
		

		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();

		Transaction() {
			dialog.setMessage("Wait....");
			dialog.show();

		}

		@Override
		protected Long doInBackground(String... urls) {

			return AddRecord();
		}

		@Override
		protected void onProgressUpdate(Integer... changed) {

		}

		@Override
		protected void onPostExecute(Long result) {
			// AddRecord turns any network, parsing or format failure into 0, so this single check
			// covers every failure.
			if (result == 0) {
				alertMessage(
						"We can’t process your payment right now, so please try again later",
						R.drawable.xmark, "Try Again");
			} else {
				//Delete Record From ProductBasket
				BaseProductBasket bsui = new BaseProductBasket(app);
				// The basket is cleared only after the server returns a transaction number, so a
				// failed payment keeps the items.
				bsui.deleteProductItem();
							
				alertMessage(
						"Your Items will deliver in your address.Your Transaction No is:"
								+ result, R.drawable.success, "Thank You");
			}

			// The progress dialog is dismissed after the result dialog is built, on both the
			// success and the failure path.
			dialog.dismiss();

		}
	}

	/********* INSERT VALUES IN Transaction Table *****************/
	public Long AddRecord() {
		String url = AppData.TransactionURL;
		String result;
		try {
			// This keeps the last two digits of the four-digit year, so month "03" followed by
			// year digits "31" gives the expdate "0331".
			String expyer = spYear.getSelectedItem()
					.toString().substring(2, 4);
			String cardNo = etCardNo.getText().toString();
			String cvvCode = etCVVno.getText().toString();
			String amount = tvPaymentPrice.getText().toString();

			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
			nameValuePair.add(new BasicNameValuePair("cardNo", cardNo));
			nameValuePair.add(new BasicNameValuePair("cvvcode", cvvCode));
			nameValuePair.add(new BasicNameValuePair("expdate", spMonth
					.getSelectedItem().toString() + expyer));
			nameValuePair.add(new BasicNameValuePair("amount", amount));
			nameValuePair.add(new BasicNameValuePair("emailid", etEmail.getText()
					.toString()));

			// The five fields are sent URL-encoded as the body of the POST.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			HttpResponse response = httpClient.execute(httpPost);

			StringBuilder stringBuffer;

			inBuffer = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));

			String line;
			stringBuffer = new StringBuilder();

			// Lines are joined with no separator, so the whole reply becomes one string before it
			// is trimmed.
			while ((line = inBuffer.readLine()) != null) {

				stringBuffer.append(line);
			}

			// A fixed number of characters is cut from the front here and from the end below. If
			// the reply is too short, the substring call throws and the catch block takes over.
			stringBuffer.delete(0, 74);

			inBuffer.close();
			result = stringBuffer.toString();

			result = result.substring(0, result.length() - 9);

		} catch (Exception e) {
			// The exception message is not a number, and may be null; either way parseLong fails
			// below and the method returns 0.
			result = e.getMessage();
		}

		finally {

			if (inBuffer != null) {
				try {
					inBuffer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Long result1;
		try {
			// Only a reply whose remaining text is all digits yields a non-zero transaction
			// number.
			result1 = Long.parseLong(result);
		} catch (NumberFormatException e) {
			// failed request or unexpected response is reported as no transaction
			result1 = 0L;
		}
		return result1;
	}

	// Validate User Picks////
	public int validator() {

		// The card number must be exactly 16 digits and the CVV exactly 3. Each failed check adds
		// one, so the result ranges from 0 to 3.
		int count = 0;

		if (!etCardNo.getText().toString().matches("[0-9]+")
				|| (etCardNo.getText().toString().length() != 16)) {
			count = count + 1;
			etCardNo.setError("Invalid card no.");
		}

		if (!etCVVno.getText().toString().matches("[0-9]+")
				|| (etCVVno.getText().toString().length() != 3)) {
			count = count + 1;
			etCVVno.setError("Invalid CVV");
		}

		if (!isValidEmail(etEmail.getText().toString())) {
			count = count + 1;
			etEmail.setError("Invalid Email");
		}

		return count;
	}

}
