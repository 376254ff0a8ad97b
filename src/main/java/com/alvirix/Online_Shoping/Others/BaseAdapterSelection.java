/*
 * Feeds a list view with one row per basket item, showing its name, quantity and price as text.
 * The constructor keeps the caller's list and builds an inflater from the context, then getCount
 * and getView read that list by position. Each row view carries an HViewHolder in its tag so a
 * recycled row reuses its holder.
 */
package com.alvirix.Online_Shoping.Others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvirix.Online_Shoping.R;

import java.util.ArrayList;

public class BaseAdapterSelection extends BaseAdapter
				{

	
	public ArrayList<BasketItem_SetGet> arrBasketItemSetGet = null;
	public BasketItem_SetGet objBasket;
	public LayoutInflater inflater;
	private Context context;
	
	
	public BaseAdapterSelection(){}
	/**
	 * The list is stored by reference, so items the caller later adds or removes are what getCount
	 * and getView read.
	 */
	public BaseAdapterSelection(Context con,ArrayList<BasketItem_SetGet> arrList)
	{
		context = con;
		arrBasketItemSetGet = arrList;				
		inflater = LayoutInflater.from(context);	
	}
	
	@Override
	public int getCount()
		{
			return arrBasketItemSetGet.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position,View convertView, ViewGroup parent)
		{
			HViewHolder holder;
			
				// A null convertView means there is no recycled row to reuse, so a new row is
				// inflated and given a fresh holder.
				if (convertView == null)
				{
					convertView = inflater.inflate(R.layout.order_selection_row1, null);
					holder = new HViewHolder();
					convertView.setTag(holder);

				}
				else
				{
					holder = (HViewHolder) convertView.getTag();
				}
				objBasket = arrBasketItemSetGet.get(position);

				holder.tvPname = (TextView) convertView.findViewById(R.id.selection_row_tvPname);				
				holder.tvQuantity = (TextView) convertView.findViewById(R.id.selection_row_tvPqnty);			
				holder.tvPrice = (TextView) convertView.findViewById(R.id.selection_row_tvPprice);
														

			
				holder.tvPname.setText(objBasket.getProductName());
				// Quantity and price are turned into strings first because setText with an int
				// would be read as a resource id.
				holder.tvQuantity.setText(Integer.toString(objBasket.getProductQunt()));
				holder.tvPrice.setText(Double.toString(objBasket.getProductPrice()));
				
		
			return convertView;
		}
	
	

}
