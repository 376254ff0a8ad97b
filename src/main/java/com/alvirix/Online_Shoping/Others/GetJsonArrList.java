/*
 * Fetches one category's products from the shop service and turns them into ProductDetails_SetGet
 * objects. getAllProductList appends the id to AppData.url, lets JSONParser fetch and parse the
 * reply, reads its Products array and copies six string fields from each entry.
 */
package com.alvirix.Online_Shoping.Others;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetJsonArrList {

	private static final String TAG_PRODUCTS = "Products";
	
	
	private static final String PRODUCT_ID = "ProductID";
	private static final String PRODUCT_NAME = "ItmNm";
	private static final String PRODUCT_NUMBER="ItmNum";
	private static final String MARKET_PRICE = "LstPrc";
	private static final String WEB_PRICE = "WebPrc";
	private static final String PRODUCT_DESCRIPTION = "ItmDesc";
	private static final String PRODUCT_IMG_URLm = "PrdctImg";



	static JSONArray products = null;

	public static ArrayList<ProductDetails_SetGet> getAllProductList(String id) 
	{

		ArrayList<ProductDetails_SetGet> allProduct = new ArrayList<ProductDetails_SetGet>();
		JSONParser jParser = new JSONParser();
		String URL = AppData.url + id;
		JSONObject json = jParser.getJSONFromUrl(URL);

		// If the fetched object is null, has no Products array or any other error escapes the
		// loop, the method returns null instead of a list.
		try 
		{
			// Getting array of products
			products = json.getJSONArray(TAG_PRODUCTS);

			// looping through all products
			for (int i = 0; i < products.length(); i++) 
			{
				// An entry missing any of the six keys throws inside this inner try and is
				// skipped, so the other entries still load.
				try {
					JSONObject jobj = products.getJSONObject(i);

					ProductDetails_SetGet productSetGetobj = new ProductDetails_SetGet();

					// Storing each json item in variable
					String product_ID = jobj.getString(PRODUCT_ID);

					String name = jobj.getString(PRODUCT_NAME);

					String mprice = jobj.getString(MARKET_PRICE);

					String wprice = jobj.getString(WEB_PRICE);

					String product_description = jobj.getString(PRODUCT_DESCRIPTION);

					String urlm = jobj.getString(PRODUCT_IMG_URLm);

					productSetGetobj.setProductID(product_ID);
					productSetGetobj.setProductName(name);
					productSetGetobj.setProductMarketPrice(mprice);
					productSetGetobj.setProductWebPrice(wprice);
					productSetGetobj.setProductDescription(product_description);

					allProduct.add(productSetGetobj);
					// The object is already in the list, so setting the image URL afterwards still
					// reaches the returned item.
					productSetGetobj.setImageURL(urlm);

				} 
				catch (Exception e)
				{ 
				}

			}
			
		} 
		catch (Exception e) {
			return null;
		}
				
		return allProduct;
		
	}

}
