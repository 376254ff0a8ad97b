/*
 * Signs a user in against stored registrations and remembers the user name between launches.
 * onCreate fills the name field from the private preferences file getShrUserName, links the
 * register button to Registration, and saves the name when the remember box is checked. A login
 * with both fields filled that isPresent accepts saves the name, empties the product basket and
 * opens MenuList with a slide animation.
 */
package com.alvirix.Online_Shoping;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.alvirix.Online_Shoping.Base.BaseProductBasket;
import com.alvirix.Online_Shoping.Base.BaseUserRegistration;
import com.alvirix.Online_Shoping.Others.ApplicationConstant;

public class Login extends Activity 
{
	
	private EditText etusr,etpasw;
	private Button btnLogIn,btnRegister;
	public CheckBox chkRemember;
	public String user_name,user_pass;
	public ApplicationConstant appc=null;
	SharedPreferences shrUsrName;
	public String userNm,userPwd;			
	SharedPreferences.Editor toEdit;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		etusr=(EditText)findViewById(R.id.login_etusr);
		etpasw=(EditText)findViewById(R.id.login_etpasw);	
		btnLogIn=(Button)findViewById(R.id.login_imgbtnLogin);	
		btnRegister=(Button)findViewById(R.id.login_imgbtnRegister);
		chkRemember=(CheckBox)findViewById(R.id.login_chk1);
		
		appc=(ApplicationConstant)getApplication();
		final BaseUserRegistration br = new BaseUserRegistration(appc);
		
		
		// Only the user name is restored; the password field always starts empty.
		shrUsrName=getSharedPreferences("getShrUserName",MODE_PRIVATE);
		if(shrUsrName.contains("userNm"))
		{
			etusr.setText(shrUsrName.getString("userNm",""));
		}
		
		btnRegister.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Intent intent=new Intent(Login.this,Registration.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		
		 chkRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		       {
		         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		         {
		        	        // Saves what is typed at the moment of checking; unchecking changes
		        	        // nothing, and later edits are saved only on login or a new check.
		        	        if (isChecked) {
		        	        	 user_name=etusr.getText().toString();
		 		        		user_pass=etpasw.getText().toString();
		 		        		sharedPrefernces();
		        	        }
		         }
		      });
		 
		 btnLogIn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					user_name=etusr.getText().toString();
	        		user_pass=etpasw.getText().toString();

				// Both fields must be non-empty before isPresent is asked.
				if (!(user_name.equals("")) && !(user_pass.equals(""))) 
				{

					if (br.isPresent(user_name, user_pass)) 
					{
						sharedPrefernces();
						BaseProductBasket bsui = new BaseProductBasket(appc);
						// Basket rows from any earlier session are removed before MenuList opens.
						bsui.deleteProductItem();
						
						Intent intent=new Intent(Login.this,MenuList.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}	
				}
				else 
				{
					Toast.makeText(Login.this, " Invalid User Name or Password ", Toast.LENGTH_LONG).show();
				}
				// Runs after either branch above with the same values, so the mismatch toast is
				// decided apart from the login path.
				if(!br.isPresent(user_name, user_pass))
				{
				
				Toast.makeText(Login.this, " User Name or Password not match "+user_name, Toast.LENGTH_LONG).show();
				}
				}
			});
	}

	/**
	 * Called from both the checkbox and a successful login; it writes user_name, so that field
	 * must be read from the input first. The userPwd key is removed, so only the name persists.
	 */
	public void sharedPrefernces()
	{
		
		shrUsrName =getSharedPreferences("getShrUserName",MODE_PRIVATE);
		toEdit=shrUsrName.edit();
		toEdit.putString("userNm", user_name);
		toEdit.remove("userPwd");
		// commit() writes synchronously on the UI thread and returns whether it succeeded, and
		// that result is ignored.
		toEdit.commit();    //for save value			
	}	
}
