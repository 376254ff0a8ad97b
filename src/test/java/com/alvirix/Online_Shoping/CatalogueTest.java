/*
 * Robolectric tests of browsing the catalogue against the ShopStub server. They cover MenuList's
 * expandable groups and their category tiles, ViewRecord's product grid for a category code, the
 * image placeholder and download, and the retry after a missing connection. Grid data and images
 * arrive over HTTP on background threads. So each wait uses ShopStub.idleUntil, letting real time
 * pass and running the main looper until the expected view appears.
 */
package com.alvirix.Online_Shoping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest
{
	@Before
	public void startShop() throws Exception
	{
		// Starts the stub server, or keeps the one already running, before any screen asks it for
		// data.
		ShopStub.start();
	}

	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the grid for a category code passed as "key1" and waits until the fetched products
	 * have laid out at least one cell.
	 */
	private static ViewRecord openGrid(String category) throws Exception
	{
		ViewRecord grid = Robolectric.buildActivity(ViewRecord.class,
				new Intent().putExtra("key1", category)).setup().get();
		GridView gv = grid.findViewById(R.id.main_gridview);
		ShopStub.idleUntil(() -> gv.getChildCount() > 0);
		return grid;
	}

	@Test
	public void menuShowsItsGroupsAndEachTileOpensItsCategory()
	{
		MenuList menu = Robolectric.buildActivity(MenuList.class).setup().get();
		ExpandableListView list = menu.findViewById(R.id.expList_menu_list);
		// Idling lays out the list; clicking the first row then expands the group "Women", so its
		// tile row appears right below it.
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Women", text(list.getChildAt(0), R.id.tv_menu_row_group));
		// The child row of "Women" has a fourth tile, labelled "Jewelry & Watches".
		assertEquals("Jewelry & Watches", text(list.getChildAt(1), R.id.tv_menu_row_cild4));
		assertEquals("Man", text(list.getChildAt(2), R.id.tv_menu_row_group));
		assertEquals("Baby & Kids", text(list.getChildAt(3), R.id.tv_menu_row_group));

		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		int[] tiles = { R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4 };
		// The category code each tile sends as "key1", by group; only the first group has four
		// tiles.
		String[][] codes = { { "12", "13", "14", "15" }, { "17", "18", "19" }, { "21", "22", "23" } };
		for (int group = 0; group < codes.length; group++)
		{
			// Builds child row 0 of each group straight from the adapter, without expanding the
			// group.
			View row = adapter.getChildView(group, 0, true, null, list);
			// The fourth tile is visible exactly when the group has four codes.
			assertEquals(codes[group].length == 4, row.findViewById(R.id.rl_4).getVisibility() == View.VISIBLE);
			for (int tile = 0; tile < codes[group].length; tile++)
			{
				row.findViewById(tiles[tile]).performClick();
				Intent opened = shadowOf(menu).getNextStartedActivity();
				assertEquals(ViewRecord.class.getName(), opened.getComponent().getClassName());
				assertEquals(codes[group][tile], opened.getStringExtra("key1"));
			}
		}
		// Back finishes the menu.
		menu.findViewById(R.id.menu_list_btnBack).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void gridShowsTheCategoryAndOpensAProduct() throws Exception
	{
		ViewRecord grid = openGrid("12");
		GridView gv = grid.findViewById(R.id.main_gridview);
		// Category "12" yields two products from the stub.
		assertEquals(2, gv.getAdapter().getCount());
		View row = gv.getChildAt(1);
		assertEquals("Summer Dress", text(row, R.id.row_tvproName));
		assertEquals("1850.50", text(row, R.id.row_tvMprice));
		// The market price is drawn struck through.
		assertTrue((((TextView) row.findViewById(R.id.row_tvMprice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("1499.00", text(row, R.id.row_tvNprice));
		// The figures agree: (1850.50 − 1499.00) / 1850.50 is about 18.99 %.
		assertEquals("18.99 %", text(row, R.id.row_tvSavedPrice));
		ImageView image = row.findViewById(R.id.row_imageView);
		// Waits for the downloaded bitmap to replace the placeholder.
		ShopStub.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);

		// Tapping the cell passes the product's fields as string extras; the image URL is the
		// stub's address plus the image path.
		gv.performItemClick(row, 1, 0);
		Intent opened = shadowOf(grid).getNextStartedActivity();
		assertEquals(ProductDetails.class.getName(), opened.getComponent().getClassName());
		assertEquals("1202", opened.getStringExtra("proID"));
		assertEquals("Summer Dress", opened.getStringExtra("proName"));
		assertEquals("1850.50", opened.getStringExtra("proMprice"));
		assertEquals("1499.00", opened.getStringExtra("proNprice"));
		assertEquals("18.99 %", opened.getStringExtra("save"));
		assertEquals("Floral summer dress in light georgette.", opened.getStringExtra("proDes"));
		assertEquals(System.getProperty("shop.server") + "/images/product.png", opened.getStringExtra("Img"));

		// A second grid for the same category maps position 1 to the same product.
		ViewRecord second = openGrid("12");
		GridView again = second.findViewById(R.id.main_gridview);
		again.performItemClick(again.getChildAt(1), 1, 0);
		assertEquals("1202", shadowOf(second).getNextStartedActivity().getStringExtra("proID"));
	}

	@Test
	public void imagesShowThePlaceholderThenTheDownload() throws Exception
	{
		Intent product = new Intent().putExtra("proID", "1801").putExtra("proName", "Running Shoes")
				.putExtra("proMprice", "2999.00").putExtra("proNprice", "2299.00").putExtra("save", "23.34 %")
				.putExtra("proDes", "Lightweight").putExtra("Img", System.getProperty("shop.server") + "/images/product.png");
		// Uses create() only, so the view is checked before the download can finish and still
		// shows the loding placeholder.
		ProductDetails details = Robolectric.buildActivity(ProductDetails.class, product).create().get();
		ImageView image = details.findViewById(R.id.img_product_details_View);
		assertEquals(R.drawable.loding, shadowOf(image.getDrawable()).getCreatedFromResId());
		ShopStub.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
		// The stub's image decodes 64 pixels wide.
		assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void noConnectionWarnsAndRetryLoads() throws Exception
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With neither Wi-Fi nor mobile reported, opening the grid shows the no-connection alert.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		ViewRecord grid = Robolectric.buildActivity(ViewRecord.class,
				new Intent().putExtra("key1", "21")).setup().get();
		assertEquals("No Internet Connection", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(android.R.id.message)).getText().toString());

		// Reports Wi-Fi as connected, then presses the alert's negative button, which loads the
		// grid again.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
		GridView gv = grid.findViewById(R.id.main_gridview);
		ShopStub.idleUntil(() -> gv.getChildCount() > 0);
		// Category "21" now loads, and its first product is "Building Blocks".
		assertEquals("Building Blocks", text(gv.getChildAt(0), R.id.row_tvproName));
	}
}
