/*
 * Keeps the shopping basket in the ProductBasket table of the database reached through
 * app.myDbHelper.MyDB(). Rows are inserted with a market price, a net price and a quantity. They
 * can then be read back as BasketItem_SetGet objects, counted, summed by net price, changed by
 * quantity, or deleted one at a time or all together. After updateQuantity, netPrice holds the
 * line total that totalPrice adds up.
 */
package com.alvirix.Online_Shoping.Base;

import android.content.ContentValues;
import android.database.Cursor;

import com.alvirix.Online_Shoping.Others.ApplicationConstant;
import com.alvirix.Online_Shoping.Others.BasketItem_SetGet;

import java.util.ArrayList;

public class BaseProductBasket
{
	public ApplicationConstant app;
	double marketPrice =0.0,netPrice=0.0;
	int  quntity;
	String id="A";
	public BaseProductBasket(ApplicationConstant appc)
	{
		this.app=appc;
	}
	
	
	// add product to data base.
	public boolean addProductToBasket(String saved,String usrName,String pName,String pDes, String mPrice,Double nPrice,String ImgUrl,Double pQun)
	{
		
		ContentValues cv = null;
		try
		{
			// A null or non-numeric mPrice throws here and is caught below, so the method returns
			// false without inserting; for example "12.50" parses to 12.5.
			marketPrice = Double.parseDouble(mPrice);

	         // A quantity of zero or less skips the insert and falls through to return false.
	         if (pQun > 0) 
	         {
	        cv = new ContentValues();
			cv.put("saved", saved);
			cv.put("userName", usrName);
			cv.put("productName",pName);
			cv.put("description", pDes);
			cv.put("marketPrice", marketPrice);
			cv.put("netPrice", nPrice);
			cv.put("imageURL", ImgUrl);
			cv.put("quantity", pQun);
		
			long success=-1;
			try
			{
				// insert returns the new row id, or -1 on failure; an exception leaves success at
				// -1.
				success=app.myDbHelper.MyDB().insert("ProductBasket", null, cv);
				
			} catch (Exception e) {
			
			}
			return success>-1;
	         }
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
		
	}//--------- end addproduct to data base.---------------
	
	
	// delete from basket.
	public void deleteProduct(int id)
	{
		try
		{
			app.myDbHelper.MyDB().delete("ProductBasket", "basketID ='"+ id + "'", null);
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
	}
	
	
	//get all product from basket---------------
	public ArrayList<BasketItem_SetGet> getAllProductInBasket()
	{
		
			
			if(app.myDbHelper.MyDB()==null)
			{
				app.myDbHelper.openDataBase();
				
			}
					
			String sql = "select * from ProductBasket";
		
			
			Cursor cs=null;

				cs=app.myDbHelper.MyDB().rawQuery(sql, null);
				
			
		
			// Stays null when the table is empty, so callers get null rather than an empty list.
			ArrayList<BasketItem_SetGet> basketProduct=null;
			if (cs.getCount() > 0) 
			{
				basketProduct = new ArrayList<BasketItem_SetGet>();
				while (cs.moveToNext())
				{
					// A row whose columns cannot be read is skipped, and the loop goes on with the
					// next one.
					try
					{
					BasketItem_SetGet objBasketSetGet = new BasketItem_SetGet();
				

					objBasketSetGet.setBasketID(cs.getInt(cs.getColumnIndex("basketID")));
					objBasketSetGet.setProductName(cs.getString(cs.getColumnIndex("productName")));
					objBasketSetGet.setProductQunt(cs.getInt(cs.getColumnIndex("quantity")));
					// netPrice is the stored line price, which updateQuantity sets to unit price
					// times quantity.
					objBasketSetGet.setProductPrice(cs.getDouble(cs.getColumnIndex("netPrice")));
				
					basketProduct.add(objBasketSetGet);
					
					} catch (Exception e) {
					}
				}
			}
			
			if (cs != null && !cs.isClosed()) 
			{
					cs.close();
			}
						
			return basketProduct;
		
	}
	
	//To find the Total Price----------------
	public String totalPrice()
	{
		String tps = "";
		// Adds up netPrice over every row in the table, and the result is returned as text; for
		// example a sum of 25.0 becomes "25.0".
		String Query = "SELECT SUM(netPrice) FROM ProductBasket";

		Cursor cs = null;
		
		try 
		{
			cs = app.myDbHelper.MyDB().rawQuery(Query, null);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		if (cs.moveToFirst()) 
		{
			
			tps = Double.toString(cs.getDouble(0));
			
		}
		cs.close();

		
		return tps;
	}
	
	
	public Cursor editProDetails(int basketID)
	{
		String Query = "select * from ProductBasket where basketID='"+basketID+"'";

		Cursor cs = null;
		
		try 
		{
			cs = app.myDbHelper.MyDB().rawQuery(Query, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (cs !=  null)
		{
			// The cursor is returned open when basketID matched a row and closed when it matched
			// none, so the caller checks it before reading and closes it after use.
			if(cs.getCount() > 0)
			{
				
				}
			else
			{
				cs.close();	
			}
		}
		else
		{
			
		}
		return cs;
	}
	
	
	public int totalProductInBasket()
	{
		String Query = "SELECT COUNT(basketID) FROM ProductBasket";

		Cursor cs = null;
		
		try 
		{
			cs = app.myDbHelper.MyDB().rawQuery(Query, null);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		cs.moveToFirst();
			
		int i=cs.getInt(0);
		cs.close();
			
		
		return i;
	}
	
	
	public boolean updateQuantity(int qunty, int basketID,Double ourPrice) 
	{
		// ourPrice is the unit price: 12.5 with qunty 3 stores netPrice 37.5 and quantity 3.
		Double total_price= ourPrice*qunty;
		
		// create ContentValues data and update the row
		ContentValues cv = new ContentValues();
		cv.put("quantity", qunty);
		cv.put("netPrice", total_price);
		 
		// update returns the number of rows changed, so true means the basketID existed.
		return app.myDbHelper.MyDB().update("ProductBasket", cv,"basketID ='"+ basketID + "'", null) > 0;
	}
	
	//For Delete all Product from Basket.
	public void deleteProductItem()
	{
		try
		{
			// A null where clause removes every row in the table.
			app.myDbHelper.MyDB().delete("ProductBasket", null, null);			
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
