/*
 * Shows a grid of products fetched over the network for the id passed in the launching Intent as
 * "key1". onCreate checks connectivity, then either starts the AllProduct background task or shows
 * an alert whose Retry button checks again. The task fills arrListSetGet off the main thread, and
 * onPostExecute then attaches ImageAdapter, which builds one cell per product, along with a click
 * listener. A click reads the values back from the tapped cell's views, records the product id in
 * AppData.listitem and opens ProductDetails with those values as extras.
 */
package com.alvirix.Online_Shoping;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvirix.Online_Shoping.Others.AppData;
import com.alvirix.Online_Shoping.Others.GetJsonArrList;
import com.alvirix.Online_Shoping.Others.ImageLoader;
import com.alvirix.Online_Shoping.Others.ProductDetails_SetGet;
import com.alvirix.Online_Shoping.Others.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;

public class ViewRecord extends Activity
{
	TextView tvProName, tvProductID, tvProductDescription, tvMprice, tvNprice;
	TextView tvSavedPrice;
	ImageView iv;
	Button btnMenu, btnViewOrders;
	RelativeLayout rl_contents;
	GridView gv;
	public String id1="";
	public String ImageURL = "";
	public String proDescription = "";
	ArrayList<String> idlist;
	
	/**
	 * Null until the background load succeeds, and still null after a failed first load; getCount
	 * and onPostExecute both test for that.
	 */
	ArrayList<ProductDetails_SetGet> arrListSetGet = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview);
		
		gv = (GridView) findViewById(R.id.main_gridview);
		
		Intent i=getIntent();
		Bundle extra=i.getExtras();
		id1=extra.getString("key1");
		
		idlist= new ArrayList<String>();
		if (Util.isConnected(ViewRecord.this)) 
		{
			AllProduct objall = new AllProduct();
			// The string argument is not read by doInBackground.
			objall.execute("");
		} else 
		{
			showAlert();
		}
	}

	public void showAlert() 
	{
		AlertDialog.Builder adb = new AlertDialog.Builder(ViewRecord.this);
		adb.setTitle("Warning!!");
		adb.setMessage("No Internet Connection");
		adb.setPositiveButton("OK",new DialogInterface.OnClickListener() 
		{
					public void onClick(DialogInterface dialog,int which) 
					{
						dialog.dismiss();
					}
				});
		adb.setNegativeButton("Retry",new DialogInterface.OnClickListener() 
		{
					public void onClick(DialogInterface dialog,int which) 
					{
						// Retry checks the connection again and, while still offline, opens a
						// fresh copy of this dialog.
						if (Util.isConnected(ViewRecord.this)) 
						{
							checkForUdate();
						}
						else
						{
							showAlert();
						}
					}
				});
		adb.show();
	}

	void checkForUdate() 
	{
			AllProduct objall = new AllProduct();
			objall.execute("");
	}

	class AllProduct extends AsyncTask<String, Integer, Long>
	{
		private ProgressDialog dialog;
		
		public AllProduct(){}

		@Override
		protected Long doInBackground(String... params) 
		{
			try
			{
				// Copies the fetched list into a new ArrayList; any exception is swallowed and
				// leaves arrListSetGet unchanged.
				arrListSetGet = new ArrayList<ProductDetails_SetGet>(GetJsonArrList.getAllProductList(id1));
			} catch (Exception e) 
			{
			}
			return null;
		}// end doInBackground.

		@Override
		protected void onPostExecute(Long result) 
		{
			// The adapter is attached before the null check, so a failed load shows an empty grid
			// under the alert.
			gv.setAdapter(new ImageAdapter());
			if (arrListSetGet == null)
			{
				showAlert();
			}
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				public void onItemClick(AdapterView<?> parent, View view,int position, long rowId) 
				{
					
					// Values are taken from the clicked cell's views, which getView filled from
					// the product list; the image URL comes from the tag set there.
					TextView testID = (TextView) view.findViewById(R.id.tv_row_productID);
					TextView testProName = (TextView) view.findViewById(R.id.row_tvproName);
					TextView testProMPrice = (TextView) view.findViewById(R.id.row_tvMprice);
					TextView testProNPrice = (TextView) view.findViewById(R.id.row_tvNprice);
					TextView testProDes = (TextView) view.findViewById(R.id.tv_row_productDetails);
					TextView textsevedPer = (TextView) view.findViewById(R.id.row_tvSavedPrice);
					ImageView imgProImg = (ImageView) view.findViewById(R.id.row_imageView);
					
					String proID = testID.getText().toString();
					String proName= testProName.getText().toString();
					String proMarketprice= testProMPrice.getText().toString();
					String proNetprice= testProNPrice.getText().toString();
					String savedPrice= textsevedPer.getText().toString();
					String proDercription = testProDes.getText().toString();
					String imageURL= imgProImg.getTag().toString();
					
					// Adds the id only if it is absent; the pass through a HashSet removes any
					// duplicates but can change the order of the list.
					if(AppData.listitem.contains(proID))
					{
						Log.v("DINO ", "a6he");
					}
					else
					{
						AppData.listitem.add(proID);
						HashSet<String> has=new HashSet<String>();
						has.addAll(AppData.listitem);
						AppData.listitem.clear();
						AppData.listitem.addAll(has);
						Log.v("LIST IS", AppData.listitem.toString());
					}
				
					
					 Intent i = new Intent(ViewRecord.this,ProductDetails.class);
					 i.putExtra("proID", proID);
					 i.putExtra("proName", proName);
					 i.putExtra("proMprice", proMarketprice);
					 i.putExtra("proNprice", proNetprice);
					 i.putExtra("save", savedPrice);
					 i.putExtra("proDes", proDercription);
					 i.putExtra("Img", imageURL);
					 ViewRecord.this.startActivity(i);
					 // Replaces the default transition with the slide-left animations.
					 overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});

		}
	}

	public class ImageAdapter extends BaseAdapter 
	{
		public ProductDetails_SetGet objproduct; 
		public ImageAdapter()
		{
		}

		@Override
		public int getCount() 
		{
			// the list stays null when loading the products failed
			if (arrListSetGet == null)
			{
				return 0;
			}
			return arrListSetGet.size();
		}

		/**
		 * getItem and getItemId return fixed values; the click listener does not use them and
		 * reads the cell's views instead.
		 */
		public Object getItem(int position) 
		{
			return null;
		}

		public long getItemId(int position) 
		{
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) 
		{
			String savedPercent = "";
			DecimalFormat dfor = new DecimalFormat("0.00");
			// objproduct is overwritten on every getView call, so it holds the product of the cell
			// built last.
			objproduct = arrListSetGet.get(position);
			LayoutInflater inf = getLayoutInflater();
			View view = inf.inflate(R.layout.grideview_row, parent, false);

			rl_contents = (RelativeLayout) view
					.findViewById(R.id.rl_gridview_row_contents);

			tvProName = (TextView) view.findViewById(R.id.row_tvproName);
			iv = (ImageView) view.findViewById(R.id.row_imageView);
			tvMprice = (TextView) view.findViewById(R.id.row_tvMprice);
			tvNprice = (TextView) view.findViewById(R.id.row_tvNprice);
			tvSavedPrice = (TextView) view.findViewById(R.id.row_tvSavedPrice);

			tvProductID = (TextView) view.findViewById(R.id.tv_row_productID);
			tvProductDescription = (TextView) view.findViewById(R.id.tv_row_productDetails);

			// ----------get Values for textview and image-------------------
			tvProductID.setText(objproduct.getProductID());
			tvProName.setText(objproduct.getProductName());
			tvProName.setTypeface(null, Typeface.BOLD_ITALIC);
			tvProductDescription.setText(objproduct.getProductDescription());
			// Prices arrive as strings and are shown with two decimals; for example "1299" becomes
			// "1299.00".
			tvMprice.setText(dfor.format(Double.parseDouble(objproduct.getProductMarketPrice())));
			// ORing in the strike-through flag keeps the paint flags already set.
			tvMprice.setPaintFlags(tvMprice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
			tvNprice.setText(dfor.format(Double.parseDouble(objproduct.getProductWebPrice())));
			ImageURL = objproduct.getImageURL();
			// The URL is stored as the view tag so the click listener can pass it on to
			// ProductDetails.
			iv.setTag(ImageURL);
			
			// placeholder drawable shown while the image loads
			int loader = R.drawable.loding;
			try
			{
				ImageLoader imgLoader = new ImageLoader(getApplicationContext());
				// Any exception from the loader is ignored, and the cell is still returned.
				imgLoader.DisplayImage(ImageURL, loader, iv);
				
			}catch (Exception e) {
			}
			
			//market price - web price.
			try
			{
				double mPrice = Double.parseDouble(objproduct.getProductMarketPrice());
				double nPrice = Double.parseDouble(objproduct.getProductWebPrice());	
				
				// Example: a market price of 200 and a web price of 150 give a saving of 50, shown
				// as "25.00 %". If either price fails to parse, savedPercent stays empty and the
				// label is blank.
				double savedPrice = mPrice-nPrice;
				double savePercentage = (savedPrice/mPrice)*100.0;
				savedPercent = dfor.format(savePercentage) + " %";
				
			} catch (Exception e) {
			}
			
			tvSavedPrice.setText(savedPercent);
			tvSavedPrice.setTypeface(null, Typeface.BOLD);
			return view;

		}
	}
}
