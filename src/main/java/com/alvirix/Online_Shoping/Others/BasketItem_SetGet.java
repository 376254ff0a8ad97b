/*
 * Holds one basket line's id, name, quantity and price through plain accessors with no checks.
 */
package com.alvirix.Online_Shoping.Others;

public class BasketItem_SetGet {

	String proName;
	int proQuntity;
	double proPrice;
	int proID;
	
	public BasketItem_SetGet(){}
	
	public void setBasketID(int id){ proID = id;}
	public int getBasketID(){ return proID;}
	
	public void setProductName(String pName){ proName = pName;}
	public String getProductName(){ return proName;}	
	
	public void setProductQunt(int pQunt){proQuntity = pQunt;}
	public int getProductQunt(){ return proQuntity;}
	
	/**
	 * The boxed Double is unboxed on assignment, so passing null throws.
	 */
	public void setProductPrice(Double pPrice){proPrice = pPrice;}
	public double getProductPrice(){ return proPrice;}
}
