/*
 * Carries one product as read from the service: id, name, market and web price, description and
 * image URL, all kept as the raw JSON strings with no parsing or checks.
 */
package com.alvirix.Online_Shoping.Others;

public class ProductDetails_SetGet {

	protected String productID;
	protected String imgUrl;
	protected String  productNme;
	
	protected String  marketPrice;
	protected String webPrice;
	protected String productDescription;
	
	public void setProductID(String PID){ productID = PID;}
	public String getProductID(){ return productID;}
	
	public void setProductName(String Pname){ productNme = Pname;}
	public String getProductName(){ return productNme;}	
	
	/**
	 * Prices stay strings, so any arithmetic or sorting needs the caller to parse them first.
	 */
	public void setProductMarketPrice(String Mprice){ marketPrice = Mprice;}
	public String getProductMarketPrice(){ return marketPrice;}
	
	public void setProductWebPrice(String Wprice){ webPrice = Wprice;}
	public String getProductWebPrice(){ return webPrice;}
	
	public void setProductDescription(String ProDes){ productDescription = ProDes;}
	public String getProductDescription(){ return productDescription;}
	
	public void setImageURL(String ImgUrl){ imgUrl = ImgUrl;}
	public String getImageURL(){ return imgUrl;}

}
