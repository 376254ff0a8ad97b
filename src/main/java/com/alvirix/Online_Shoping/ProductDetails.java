/*
 * Shows one product, received through intent extras, and lets the user add it to the local
 * ProductBasket table. The header count comes from a count query on that table and is stored in
 * the static str_count. While a quantity is typed, the text watcher shows that count plus one as a
 * preview of the new item. Adding computes the line price from the net price and the quantity,
 * saves it through BaseProductBasket, and opens OrderSelection on success.
 */
package com.alvirix.Online_Shoping;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvirix.Online_Shoping.Base.BaseProductBasket;
import com.alvirix.Online_Shoping.Others.ApplicationConstant;
import com.alvirix.Online_Shoping.Others.ImageLoader;

public class ProductDetails extends Activity {
	ImageView imgProImg;
	TextView tvProName, tvMprice, tvNprice, tvSavedPrice, tvProDescriptin,
			tvBasket;
	EditText etOrderQunt;
	Button btnAddToBasket, btnBackToMenu;
	/**
	 * This holds the line total, the net unit price times the quantity; it is computed in the Add
	 * to Basket handler and stored with the basket row.
	 */
	double pNtp = 1;
	public LinearLayout ll;
	String userName;

	ApplicationConstant appc;

	String pID, pName, pMprice, savedPercent, pNprice, pDescription, ImageURL, pDesc;
	/**
	 * The field is static, so the basket count read here is shared by every instance and reused by
	 * the text watcher as its base value.
	 */
	public static String str_count = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_modification);

		appc = (ApplicationConstant) getApplication();
		appc.ReadyApplicationDatabase(ProductDetails.this);

		tvProName = (TextView) findViewById(R.id.tv_product_details_proName);
		tvMprice = (TextView) findViewById(R.id.tv_product_details_Mprice);
		tvNprice = (TextView) findViewById(R.id.tv_product_details_Nprice);
		tvSavedPrice = (TextView) findViewById(R.id.tv_product_details_SavedPrice);
		tvProDescriptin = (TextView) findViewById(R.id.tv_product_details_ProDes);
		tvBasket = (TextView) findViewById(R.id.tv_product_details_basket);
		etOrderQunt = (EditText) findViewById(R.id.et_BasketQnt);
		btnAddToBasket = (Button) findViewById(R.id.btn_AddToBasketQnt);
		btnBackToMenu = (Button) findViewById(R.id.btn_back);
		imgProImg = (ImageView) findViewById(R.id.img_product_details_View);
		ll = (LinearLayout) findViewById(R.id.ll1);

		// The activity expects every one of these extras; a missing one leaves a null that the
		// Log.v calls below are given.
		pID = getIntent().getExtras().getString("proID");
		pName = getIntent().getExtras().getString("proName");
		pMprice = getIntent().getExtras().getString("proMprice");
		savedPercent = getIntent().getExtras().getString("save");
		pNprice = getIntent().getExtras().getString("proNprice");
		pDescription = getIntent().getExtras().getString("proDes");
		ImageURL = getIntent().getStringExtra("Img");
		ll.setVisibility(View.VISIBLE);

		Log.v("pID", pID);
		Log.v("pName", pName);
		Log.v("pMprice", pMprice);
		Log.v("savedPercent", savedPercent);
		Log.v("pNprice", pNprice);
		Log.v("pDescription", pDescription);
		Log.v("ImageURL", ImageURL);

		// The drawable is passed to ImageLoader as the placeholder to show while ImageURL loads.
		int loader = R.drawable.loding;

		// Any failure to start the image load is ignored, so the details still display without a
		// picture.
		try {
			ImageLoader imgLoader = new ImageLoader(getApplicationContext());

			imgLoader.DisplayImage(ImageURL, loader, imgProImg);

		} catch (Exception e) {

		}

		tvProName.setText(pName);
		tvProName.setTypeface(null, Typeface.BOLD_ITALIC);

		tvMprice.setText(pMprice);
		// The original price is struck through and shown beside the net price, with the saved
		// figure underneath.
		tvMprice.setPaintFlags(tvMprice.getPaintFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);
		tvNprice.setText(pNprice);
		tvProDescriptin.setText(pDescription);
		tvProDescriptin.setMovementMethod(new ScrollingMovementMethod());
		tvSavedPrice.setText(savedPercent);

		// get user name from shared pref

		SharedPreferences pref = getSharedPreferences("getShrUserName",
				MODE_PRIVATE);

		// The user name is read from the "getShrUserName" preferences; it is empty if no name was
		// stored, and it is saved with each basket row.
		userName = pref.getString("userNm", "");

		// btn back action...
		btnBackToMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A new MenuList is started instead of finishing, so this screen stays on the back
				// stack.
				Intent inte = new Intent(ProductDetails.this, MenuList.class);
				startActivity(inte);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		// A count(*) query always returns one row, so the first column holds the number of items
		// in the basket.
		String Query = "select count(*) from ProductBasket";
		Cursor cs = null;
		try {
			cs = appc.myDbHelper.MyDB().rawQuery(Query, null);
			cs.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}

		int count = 0;

		// If the query threw, cs is null and the count stays 0; the cursor is closed on both
		// non-null paths.
		if (cs != null && cs.getCount() > 0) {
			count = cs.getInt(0);
			cs.close();

		} else if (cs != null) {
			cs.close();
		}

		str_count = Integer.toString(count);
		tvBasket.setText(str_count);

		btnAddToBasket.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				String pQuntity = etOrderQunt.getText().toString();

				// Only an empty field is rejected here; any other text goes straight to
				// Double.parseDouble.
				if (pQuntity.equals("")) {

					// Alert Dialog

					AlertDialog.Builder abb_alart = new AlertDialog.Builder(
							ProductDetails.this);
					abb_alart.setTitle("Alert!");
					abb_alart.setMessage("Enter Quentity!");
					abb_alart.setPositiveButton("Ok!",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					abb_alart.show();

				} else {

					// For example, a net price of "250" with a quantity of "2" gives a pNtp of
					// 500.0.
					double pQunt = Double.parseDouble(pQuntity);

					pNtp = Double.parseDouble(pNprice);
					pNtp = pNtp * pQunt;

					Log.d("Quantity", pQuntity);

					BaseProductBasket objProBasket = new BaseProductBasket(appc);

					// The call returns whether the row was stored; only on true does the screen
					// move to OrderSelection.
					if (objProBasket.addProductToBasket(savedPercent, userName,
							pName, pDescription, pMprice, pNtp, ImageURL, pQunt)) {

						Toast.makeText(getApplicationContext(), "SUCCESS", Toast.LENGTH_LONG)
								.show();

						Intent intent = new Intent(ProductDetails.this,
								OrderSelection.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);

					} else {
						Toast.makeText(getApplicationContext(), "ERROR", Toast.LENGTH_LONG)
								.show();
					}
				}
			}
		});

		// edit text property..
		etOrderQunt.addTextChangedListener(mTextWatcher);

	}

	/**
	 * Together the callbacks show str_count while the field is empty and str_count + 1 while it
	 * holds any text. For a count of "2", typing "35" shows "3", and clearing the field shows "2"
	 * again.
	 */
	private final TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Resetting before each edit keeps the increment below from adding up over several
			// keystrokes.
			tvBasket.setText(str_count);

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {

				tvBasket.setText(str_count);

			}
			// The label was just reset to str_count, so adding one previews the basket with this
			// product included.
			if (s.length() > 0) {
				String qnt = tvBasket.getText().toString();
				int qty = Integer.parseInt(qnt) + 1;
				qnt = Integer.toString(qty);
				tvBasket.setText(qnt);
			}
		}
	};


}
