/*
 * Collects a new user's registration details, checks them and saves the account through
 * BaseUserRegistration. onCreate binds the form views, fills the city spinner from a string
 * resource and attaches a listener to each field. Each text-field listener copies the field's text
 * into a String field whenever focus changes and shows an alert box if the field is blank or
 * invalid when it loses focus. The date-of-birth picker writes a formatted day/month/year string
 * into etDOB. Save reads every field again, checks them in a fixed order and calls addUser only if
 * all checks pass; Save on success and Cancel both open Login.
 */
package com.alvirix.Online_Shoping;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.alvirix.Online_Shoping.Base.BaseUserRegistration;
import com.alvirix.Online_Shoping.Others.ApplicationConstant;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Registration extends Activity{
	/**
	 * SEX, DOB and City1 are three of the values handed to addUser; City1 is set only by the
	 * spinner's selection listener.
	 */
	String SEX,DOB,City1;
	/**
	 * Copies of the text fields, refreshed by each field's focus listener and again by the Save
	 * handler before validation.
	 */
	String Name,SurName,Email,Contact,UsrName,Pass,RePass;
	private Intent intent;
	int position;
	RadioGroup rgSex;
	RadioButton rbSex;
	EditText etUsrName,etPass,etRePass,etName,etSurName,etEmail,etContact,etDOB;
	Spinner spCity;
	ImageView ibDOB;
	Button btnSave,btnCancle;
	public ApplicationConstant appc;
	 /**
	  * Empty until onCreate loads R.array.city into it; spinner positions are used as indexes into
	  * this array.
	  */
	 String[] City = new String[]
			 {};
	     public void onCreate(Bundle icicle) {
		        super.onCreate(icicle);
		        setContentView(R.layout.registration);
		        appc=(ApplicationConstant)getApplication();
		        // The array must be loaded before the adapter is built, so that the spinner rows
		        // and the City1 lookup use the same entries.
		        City=getResources().getStringArray(R.array.city);
		        etUsrName=(EditText)findViewById(R.id.registration_etUsername);
		        etPass=(EditText)findViewById(R.id.registration_etPassword);
		        etRePass=(EditText)findViewById(R.id.registration_etPasswordAgain);
		        etName=(EditText)findViewById(R.id.registration_etName);
		        etSurName=(EditText)findViewById(R.id.registration_etSurName);
		        etEmail=(EditText)findViewById(R.id.registration_etEmail);
		        etContact=(EditText)findViewById(R.id.registration_etContact);
		        etDOB=(EditText)findViewById(R.id.registration_etDOB);
		        spCity=(Spinner)findViewById(R.id.registration_spCity);
		        rgSex=(RadioGroup)findViewById(R.id.Registration_rgSex);
		        ibDOB=(ImageView)findViewById(R.id.registration_ibDOB);
		        btnSave=(Button)findViewById(R.id.registration_btnSave);
		        btnCancle=(Button)findViewById(R.id.registration_btnCncl);
		        etName.requestFocus();
		        etSurName.setNextFocusDownId(R.id.Registration_rgSex);
		        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Registration.this, android.R.layout.simple_dropdown_item_1line, City);
				spCity.setAdapter(adapter);
				// Seeds Year, Month and Day with today's date, so the first date picker that is
				// created opens on today.
				final Calendar c = Calendar.getInstance();
				Year = c.get(Calendar.YEAR);
				Month = c.get(Calendar.MONTH);
				Day = c.get(Calendar.DAY_OF_MONTH);
								
				ibDOB.setOnClickListener(new OnClickListener()
				{

			@Override
			public void onClick(View arg0) {
				// DIALOG_ID is the same id that onCreateDialog receives, which builds the date
				// picker.
				showDialog(DIALOG_ID);
			}});

				spCity.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The adapter was built from City, so the selected position is also the
						// matching index in City.
						position=spCity.getSelectedItemPosition();
						City1=City[position];
						}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
		        });
				// Reads the checked radio button's label once at startup; the Save handler reads
				// it again, so a later change is still picked up.
				SEX=((RadioButton)findViewById(rgSex.getCheckedRadioButtonId())).getText().toString();
				
				etUsrName.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// The text is captured on every focus change, but the blank check runs
						// only when the field loses focus.
						UsrName=etUsrName.getText().toString();
						if(hasFocus==false)
						{
							if(UsrName.equals("")){
								alertMessage("User Name is blank");
							}
						}
					}
				});
				
				etPass.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						Pass=etPass.getText().toString();
						if(hasFocus==false)
						{
							if(Pass.equals("")){
								alertMessage("Password is blank");
							}
						}
										}
				});
				
				etRePass.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
							RePass=etRePass.getText().toString();
							if(hasFocus==false)
							{
								if(RePass.equals("")){
								alertMessage("Re-Password field is blank");
								}
								else
								{
									// Compares against Pass as it was last captured from the
									// password field; on a mismatch both fields are cleared so the
									// user types both again.
									if(!RePass.equals(Pass))
									{
										alertMessage("Password and Re Type password is not same");
										etPass.setText(null);
										etRePass.setText(null);
									}
								}
									
							}
										}
				});
				
				etName.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						Name=etName.getText().toString();
						if(hasFocus==false)
						{
							if(Name.equals("")){
								alertMessage("Name field is blank");
							}
						}
										}
				});
				
				etSurName.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						SurName=etSurName.getText().toString();
						if(hasFocus==false)
						{
							if(SurName.equals("")){
								alertMessage("SurName field is blank");
							}
						}
										}
				});
				
				etEmail.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						Email=etEmail.getText().toString();
						if(hasFocus==false)
						{
							if(Email.equals(""))
							{
								alertMessage("Email field is blank");
							}
						}
										}
				});
				
				etContact.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						Contact=etContact.getText().toString();
						if(hasFocus==false)
						{
							if(Contact.equals("")){
								alertMessage("Contact field is blank");
							}
							else if(Contact.length()!=10)
							{
								alertMessage("Invalid Phone number");
							}
							else
							{
								// DOB becomes the next field below only after a number of valid
								// length has been entered.
								etContact.setNextFocusDownId(R.id.registration_etDOB);
							}
						}
										}
				});
				
				etDOB.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						DOB=etDOB.getText().toString();
						if(hasFocus==false)
						{
							if(DOB.equals(""))
							{
								alertMessage("Date of birth is blank");
							}
						}
										}
				});
				
				btnSave.setOnClickListener(new OnClickListener()
				{

					public void onClick(View arg0) {
						BaseUserRegistration br=new BaseUserRegistration(appc);
						DOB=etDOB.getText().toString();
						SEX=((RadioButton)findViewById(rgSex.getCheckedRadioButtonId())).getText().toString();
						// The other fields are read again too: Save may be tapped while one is still
						// being edited, or with one never visited.
						UsrName=etUsrName.getText().toString();
						Pass=etPass.getText().toString();
						Name=etName.getText().toString();
						SurName=etSurName.getText().toString();
						Email=etEmail.getText().toString();
						Contact=etContact.getText().toString();
						// The checks run in this order, and only the first one that fails shows
						// its message; addUser is reached only when every check passes.
						if(DOB.equals(""))
						{
							alertMessage("Date of birth is blank");
						}
						else if(UsrName.equals("")||Pass.equals("")||Name.equals("")||SurName.equals("")||Email.equals(""))
						{
							alertMessage("Fill in every field");
						}
						else if(Contact.length()!=10)
						{
							alertMessage("Invalid Phone number");
						}
						else if(!Pass.equals(etRePass.getText().toString()))
						{
							alertMessage("Password and Re Type password is not same");
						}
						else if(br.addUser(UsrName, Pass, Name, SurName, SEX, Email, "+91"+Contact, DOB, City1))
						{
							Toast.makeText(Registration.this, "Successfully Register", Toast.LENGTH_SHORT).show();
							Intent intent=new Intent(Registration.this,Login.class);
							startActivity(intent);
							// The slide-in and slide-out animations replace the default transition
							// into Login; Cancel uses the same pair.
							overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
						}
						else{
							Toast.makeText(Registration.this, "Not Succcss", Toast.LENGTH_SHORT).show();
						}
					}});
				btnCancle.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v) {
						intent = new Intent(Registration.this,Login.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
		
		        });	 		       
	    }
	 
	    /**
	     * Shows a modal box titled "Alert!" with the given message; it is shared by the focus
	     * listeners and the Save handler. The Ok listener is empty because pressing the button
	     * already closes the dialog.
	     */
	    public void alertMessage(String Message)
	    {
			AlertDialog.Builder abb_alart=new AlertDialog.Builder(Registration.this);
			abb_alart.setTitle("Alert!");
			abb_alart.setMessage(Message);
			abb_alart.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			abb_alart.show();
	    }
	    
	    
	    /**
	     * matches() needs the whole string to be a single character from the bracketed class, so
	     * "@" returns true while "@@" or "John" return false.
	     */
	    boolean validNameFild(String name){
			String wrong_name="[,.-_=+!@)#($%^&*></|}{':]";
			Pattern p=Pattern.compile(wrong_name);
			Matcher m=p.matcher(name);
			return m.matches();
		}
		
	    	/**
	    	 * Managed-dialog id passed to showDialog when the calendar icon is clicked.
	    	 */
	    	private static final int DIALOG_ID = 0;
			/**
			 * Initially today's date from onCreate; onDateSet overwrites all three, storing Month
			 * as a 1-based value.
			 */
			int Day;
			int Month;
			int Year;
			 
			    @Override
			    protected Dialog onCreateDialog(int id) {
			        // The picker opens on the stored Year, Month and Day, and its chosen date
			        // comes back through mDateSetListener.
			        return new DatePickerDialog(this, 
			                    mDateSetListener,
			                    Year, Month, Day);
			                }

			private DatePickerDialog.OnDateSetListener mDateSetListener =
			    new DatePickerDialog.OnDateSetListener() {
			        public void onDateSet(DatePicker view, int year, 
			                int monthOfYear, int dayOfMonth) {
			            Year = year;
			            // DatePicker months count from 0, like Calendar, so 1 is added to get the
			            // month number used in the text.
			            Month = monthOfYear+1;
			            Day = dayOfMonth;
			            
			            String strDate=String.valueOf(Day);
			            String strMonth=String.valueOf(Month);
			            // Pads day and month to two digits: day 5 with monthOfYear 2 becomes "05"
			            // and "03", giving "05/03/" followed by the year.
			            if(strDate.length()<2)
			            {
			                strDate="0"+strDate;
			            }
			            if(strMonth.length()<2){
			            	strMonth="0"+strMonth;
			            }
			            // Setting the text programmatically does not move focus, so the etDOB
			            // focus listener's blank check still runs only when the field loses focus.
			            etDOB.setText(strDate+"/"+strMonth+"/"+ Year);
			        }
			    };
}
