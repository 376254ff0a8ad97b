/*
 * Shows the items in the shopping basket and their total price, both read from a BaseProductBasket
 * built on the application object. The total is shown on screen and also passed as the "TOTAL"
 * extra when the order button opens Payment. Tapping a basket row opens EditProduct for that item.
 * The menu button opens MenuList.
 */
package com.alvirix.Online_Shoping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvirix.Online_Shoping.Base.BaseProductBasket;
import com.alvirix.Online_Shoping.Others.ApplicationConstant;
import com.alvirix.Online_Shoping.Others.BaseAdapterSelection;
import com.alvirix.Online_Shoping.Others.BasketItem_SetGet;

import java.util.ArrayList;

public class OrderSelection extends Activity{
	
	Button btnMenu,btnOrder;
	ListView lvPro;
	ImageButton imgbtnEdit,imgbtnDel;
	TextView tvTotalPrice;
	String totlPrc;
	public ApplicationConstant appc;
	public ArrayList<BasketItem_SetGet> arrBasketItemSetGet = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_selection);
		
		btnMenu = (Button)findViewById(R.id.order_selection_btnMenu);
		btnOrder = (Button)findViewById(R.id.order_selection_btnOrderNow);
		lvPro = (ListView)findViewById(R.id.order_selection_lvPro);
		tvTotalPrice = (TextView)findViewById(R.id.order_selection_tvTotalPrice);
		
		// The cast only succeeds if the app's application class is ApplicationConstant; otherwise
		// it throws ClassCastException.
		appc = (ApplicationConstant)getApplication();
		BaseProductBasket objBaseProduct = new BaseProductBasket(appc);

		// The total is computed only in onCreate. Both the displayed text and the TOTAL extra
		// reflect the basket as it was when this activity was created.
		totlPrc = objBaseProduct.totalPrice();
		tvTotalPrice.setText(totlPrc);
		 
		btnMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(OrderSelection.this,MenuList.class);
				startActivity(i);
				}
		});
		
		btnOrder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(OrderSelection.this,Payment.class);
				i.putExtra("TOTAL",totlPrc);
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		// The result is copied into a new list, and both the adapter and the click handler index
		// that same list. If the call throws, the exception is dropped and the field keeps its
		// initial null.
		try {
			arrBasketItemSetGet = new ArrayList<BasketItem_SetGet>(
					objBaseProduct.getAllProductInBasket());
		} catch (Exception e) {
		}
		
		lvPro.setAdapter(new BaseAdapterSelection(getApplicationContext(), arrBasketItemSetGet));
		lvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The position maps straight into arrBasketItemSetGet because the adapter was
				// built from this same list; row 0 is the list's first item.
				int basketId = arrBasketItemSetGet.get(position).getBasketID();
				
				
				Toast.makeText(getApplicationContext(),
						"Hello  = " + basketId, Toast.LENGTH_LONG).show();
				Intent intent = new Intent(OrderSelection.this,
						EditProduct.class);
				// EditProduct receives both the basket id and the row position under the keys
				// "basketId" and "position".
				intent.putExtra("basketId", basketId);
				intent.putExtra("position", position);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
	}
	
}
