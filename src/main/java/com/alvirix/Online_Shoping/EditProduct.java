/*
 * Shows one basket entry for editing and lets the user change its quantity or remove it. onCreate
 * loads the row for the basketId extra through BaseProductBasket, fills the views, shows how many
 * rows the basket holds, then wires the buttons. The update button builds a dialog whose plus and
 * minus handlers share the field i_upDownQnty with the done handler, which saves it. Delete
 * removes the row and moves to OrderSelection, or to MenuList when the basket is left empty, while
 * the back button and the system back key both open OrderSelection.
 */
package com.alvirix.Online_Shoping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvirix.Online_Shoping.Base.BaseProductBasket;
import com.alvirix.Online_Shoping.Others.ApplicationConstant;
import com.alvirix.Online_Shoping.Others.BasketItem_SetGet;
import com.alvirix.Online_Shoping.Others.ImageLoader;

import java.util.ArrayList;

public class EditProduct extends Activity {

	ApplicationConstant appc;
	TextView tvProName, tvProDescriptin, tvMprice, tvNprice, tvSavedPrice,
			tvBasket;
	ImageView imgProImg;
	EditText etOrderQunt;
	Button btnAddToBasket, btnBackToOrderSelection, btnUpdate, btnDelete;

	double ProductMprice, ProductNprice, ProductQuentity;
	String ProductDescription, ProductImageURL, sevedPercentage, ImageURL,
			ProductName;
	String pID, pName, pNprice, pMprice, pDescription, pDesc, savedPercent,
			userName, ProductSaved;
	public ArrayList<BasketItem_SetGet> arrBasketItemSetGet = null;
	/**
	 * Static, so the basket row count last set in onCreate stays readable as text across the
	 * class; it starts as "0".
	 */
	public static String str_count = "0";
	/**
	 * Quantity being edited in the dialog; the plus, minus and done handlers all read or write it,
	 * and plus and minus keep it between 1 and 10.
	 */
	int i_upDownQnty;
	Dialog dialog;
	LinearLayout ll;
	Button plus, minus, done, cancle;
	TextView tv_quntity;
	double pNtp = 1.0;
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_modification);

		appc = (ApplicationConstant) this.getApplication();
		appc.ReadyApplicationDatabase(EditProduct.this);
		final BaseProductBasket objBpb = new BaseProductBasket(appc);
		tvProName = (TextView) findViewById(R.id.tv_product_details_proName);
		tvMprice = (TextView) findViewById(R.id.tv_product_details_Mprice);
		tvNprice = (TextView) findViewById(R.id.tv_product_details_Nprice);
		tvSavedPrice = (TextView) findViewById(R.id.tv_product_details_SavedPrice);
		tvProDescriptin = (TextView) findViewById(R.id.tv_product_details_ProDes);
		tvBasket = (TextView) findViewById(R.id.tv_product_details_basket);
		etOrderQunt = (EditText) findViewById(R.id.et_BasketQnt);
		btnAddToBasket = (Button) findViewById(R.id.btn_AddToBasketQnt);
		btnBackToOrderSelection = (Button) findViewById(R.id.btn_back);
		imgProImg = (ImageView) findViewById(R.id.img_product_details_View);
		btnUpdate = (Button) findViewById(R.id.btn_edit);
		btnDelete = (Button) findViewById(R.id.btn_delete);
		ll = (LinearLayout) findViewById(R.id.ll2);
		ll.setVisibility(View.VISIBLE);

		// The starting intent must carry extras, or getExtras() returns null here; a missing
		// basketId key reads as 0.
		final int basketID = getIntent().getExtras().getInt("basketId");
		position = getIntent().getExtras().getInt("position");
		Cursor cs = objBpb.editProDetails(basketID);
		// If several rows match, the last one wins; if none match, the fields keep their defaults
		// (null strings, 0.0 numbers).
		while (cs.moveToNext()) {
			sevedPercentage = cs.getString(cs.getColumnIndex("saved"));
			ProductName = cs.getString(cs.getColumnIndex("productName"));
			ProductMprice = cs.getDouble(cs.getColumnIndex("marketPrice"));
			ProductNprice = cs.getDouble(cs.getColumnIndex("netPrice"));
			ProductQuentity = cs.getDouble(cs.getColumnIndex("quantity"));
			ProductDescription = cs.getString(cs
					.getColumnIndex("description"));
			ProductImageURL = cs.getString(cs
					.getColumnIndex("imageURL"));
		}
		cs.close();
		int loader = R.drawable.loding;
		// Any exception from building or using the loader is swallowed, leaving the image view as
		// laid out.
		try {
			ImageLoader imgLoader = new ImageLoader(getApplicationContext());
			imgLoader.DisplayImage(ProductImageURL, loader, imgProImg);

		} catch (Exception e) {

		}
		// stored net price is the line total; show the unit price
		ProductNprice = ProductNprice / ProductQuentity;

		tvProName.setText(ProductName);
		tvProName.setTypeface(null, Typeface.BOLD_ITALIC);
		// Market price is shown as stored and struck through, beside the unit net price; a row
		// with netPrice 300 and quantity 3 shows 100.0.
		tvMprice.setText(Double.toString(ProductMprice));
		tvMprice.setPaintFlags(tvMprice.getPaintFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);
		tvNprice.setText(Double.toString(ProductNprice));
		tvProDescriptin.setText(ProductDescription);
		tvSavedPrice.setText(sevedPercentage);

		// Rounds to the nearest whole number, so a stored 2.6 shows as 3.
		int pq = (int) Math.round(ProductQuentity);
		etOrderQunt.setText(Integer.toString(pq));

		btnBackToOrderSelection.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(EditProduct.this,
						OrderSelection.class);
				startActivity(intent);
			}
		});

		int count;
		String Query = "select count(*) from ProductBasket";
		cs = null;
		// Counts every row in ProductBasket for the basket badge; if rawQuery throws, cs stays
		// null and the count falls back to 0, and each path closes the cursor it got.
		try {
			cs = appc.myDbHelper.MyDB().rawQuery(Query, null);
			cs.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cs != null && cs.getCount() > 0) {
			count = cs.getInt(0);
			cs.close();
		} else {
			count = 0;
			if (cs != null) {
				cs.close();
			}
		}
		str_count = Integer.toString(count);
		tvBasket.setText(str_count);

		btnUpdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A new dialog is built on every press and replaces the dialog field that the done
				// and cancel handlers use.
				dialog = new Dialog(EditProduct.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.pop_up_modify_order);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				plus = (Button) dialog.findViewById(R.id.btn_plus);
				minus = (Button) dialog.findViewById(R.id.btn_minus);
				done = (Button) dialog.findViewById(R.id.btn_done);
				cancle = (Button) dialog.findViewById(R.id.btn_cancel);
				tv_quntity = (TextView) dialog.findViewById(R.id.quantity);
				// The cast drops any fraction, so a stored 2.6 starts the dialog at 2.
				tv_quntity
						.setText(Integer.toString((int) ProductQuentity));
				String upDownQnty = tv_quntity.getText().toString();
				Log.v("upDownQnty-->", upDownQnty);
				i_upDownQnty = Integer.parseInt(upDownQnty);
				plus.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						// Upper bound 10: at 10 a press only shows the toast.
						if (i_upDownQnty < 10) {
							i_upDownQnty += 1;
							Log.v("Plus", "" + i_upDownQnty);
							tv_quntity.setText("" + i_upDownQnty);
						} else {
							Toast.makeText(EditProduct.this,
									"Maximum quantity for a\nproduct is TEN(10)",
									Toast.LENGTH_LONG).show();
						}
					}
				});

				minus.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						// Lower bound 1: at 1 a press only shows the toast, so the quantity never
						// reaches 0.
						if (i_upDownQnty > 1) {
							i_upDownQnty -= 1;
							tv_quntity.setText("" + i_upDownQnty);
						} else {
							Toast.makeText(EditProduct.this,
									"Quentity can not\nless then ZERO(0)",
									Toast.LENGTH_LONG).show();
						}
					}
				});
				done.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// updateQuantity
						Boolean b_qty = objBpb.updateQuantity(i_upDownQnty, basketID, ProductNprice);
						
						// The new quantity is saved with the unit price computed in onCreate; only
						// on success does the code return to OrderSelection and close the dialog,
						// otherwise the dialog stays open for another try.
						if(b_qty)
						{
						Intent intent = new Intent(EditProduct.this,
								OrderSelection.class);
						startActivity(intent);
						dialog.cancel();
						}
						else
						{
							Toast.makeText(EditProduct.this, "Quentity not updating..", Toast.LENGTH_LONG).show();
						}
					}
				});

				// Cancel only closes the dialog; i_upDownQnty is reset from ProductQuentity the
				// next time the dialog is built.
				cancle.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();

			}
		});
		btnDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// After deleting, the remaining count picks the next screen: OrderSelection if
					// items remain, MenuList if the basket is empty; any exception is only printed
					// and the user stays on this screen.
					objBpb.deleteProduct(basketID);
					int total = objBpb.totalProductInBasket();
					if (total != 0) {
						Intent intent = new Intent(EditProduct.this,
								OrderSelection.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(EditProduct.this,
								MenuList.class);
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() finishes this activity first, then a new OrderSelection is
		// started.
		super.onBackPressed();
		Intent intent = new Intent(EditProduct.this, OrderSelection.class);
		startActivity(intent);
	}
}
