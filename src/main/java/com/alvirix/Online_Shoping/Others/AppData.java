package com.alvirix.Online_Shoping.Others;

import java.util.ArrayList;

public class AppData {

	// base address of the shop's web service; the system property shop.server points it elsewhere
	static final String server = System.getProperty("shop.server", "http://203.0.113.10");

	/**
	 * Callers append the category id directly after CatID=, as getAllProductList does.
	 */
	public static final String url=server+"/EventClover/eCommerce.asmx/GetCategoryProduct?CatID=";
	
	public static ArrayList<String> listitem = new ArrayList<String>();
	
	public static  String TransactionURL = server+"/apptransaction/WebService.asmx/Transaction";
}
