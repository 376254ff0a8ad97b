package com.alvirix.Online_Shoping.Others;

import java.util.ArrayList;

public class AppData {

	public static final String url="http://203.0.113.10/EventClover/eCommerce.asmx/GetCategoryProduct?CatID=";
	
	public static ArrayList<String> listitem = new ArrayList<String>();
	
	public static  String TransactionURL = "http://203.0.113.10/apptransaction/WebService.asmx/Transaction";
}
