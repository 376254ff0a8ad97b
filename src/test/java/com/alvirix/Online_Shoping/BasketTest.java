/*
 * Robolectric tests of the basket flow. ProductDetails adds a line. OrderSelection lists the lines
 * with their total and leads to EditProduct or Payment. EditProduct changes a line's quantity or
 * deletes it. Lines are seeded straight through BaseProductBasket on the application's open
 * database and read back through it or a raw query.
 */
package com.alvirix.Online_Shoping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvirix.Online_Shoping.Base.BaseProductBasket;
import com.alvirix.Online_Shoping.Others.ApplicationConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasketTest
{
	private final ApplicationConstant app = (ApplicationConstant) RuntimeEnvironment.getApplication();
	/**
	 * Built for each test instance on the same application, so it sees what the screens write.
	 */
	private final BaseProductBasket basket = new BaseProductBasket(app);

	private static String text(Activity screen, int id)
	{
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Class name of the screen the activity asked to start next, or null if none; each call takes
	 * that intent off Robolectric's queue, so a second call sees the next one.
	 */
	private static String opened(Activity screen)
	{
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private static ProductDetails details()
	{
		// The string extras a product screen takes: id, name, market and net price, saving text,
		// description and image URL.
		Intent intent = new Intent().putExtra("proID", "1401").putExtra("proName", "Tote Bag")
				.putExtra("proMprice", "2499.00").putExtra("proNprice", "1899.00").putExtra("save", "24.01 %")
				.putExtra("proDes", "Canvas tote").putExtra("Img", "http://127.0.0.1:9/none.png");
		return Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
	}

	private EditProduct editLine(double netPrice, double quantity)
	{
		basket.addProductToBasket("24.01 %", "asha", "Tote Bag", "Canvas tote", "2499.00", netPrice,
				"http://127.0.0.1:9/none.png", quantity);
		// The id is read back from the basket because SQLite assigns it.
		int id = basket.getAllProductInBasket().get(0).getBasketID();
		return Robolectric.buildActivity(EditProduct.class, new Intent().putExtra("basketId", id)
				.putExtra("position", 0)).setup().get();
	}

	@Test
	public void addToBasketStoresPriceTimesQuantityAndOpensTheBasket()
	{
		ProductDetails screen = details();
		// The basket counter reads 0 at first and 1 as soon as a quantity is typed, before
		// anything is added.
		assertEquals("0", text(screen, R.id.tv_product_details_basket));
		((EditText) screen.findViewById(R.id.et_BasketQnt)).setText("3");
		assertEquals("1", text(screen, R.id.tv_product_details_basket));
		screen.findViewById(R.id.btn_AddToBasketQnt).performClick();

		// Adding opens the basket list.
		assertEquals(OrderSelection.class.getName(), opened(screen));
		try (Cursor cs = app.myDbHelper.MyDB().rawQuery("select productName, netPrice, quantity from ProductBasket", null))
		{
			cs.moveToFirst();
			assertEquals("Tote Bag", cs.getString(0));
			// The stored net price is the unit price times the quantity: 1899.00 × 3 = 5697.0.
			assertEquals(5697.0, cs.getDouble(1), 0.001);
			assertEquals(3, cs.getInt(2));
		}
	}

	@Test
	public void basketShowsLinesAndTotalAndOrdersIt()
	{
		// Net prices here are line totals: 3798.0 is two items at 1899.0.
		basket.addProductToBasket("10 %", "asha", "Tote Bag", "Canvas", "2499.00", 3798.0, "u", 2.0);
		basket.addProductToBasket("5 %", "asha", "Clutch", "Beaded", "999.00", 699.0, "u", 1.0);
		OrderSelection screen = Robolectric.buildActivity(OrderSelection.class).setup().get();
		// Lets the list lay out its rows so getChildAt finds them.
		shadowOf(Looper.getMainLooper()).idle();

		// The total is the sum of the line prices: 3798.0 + 699.0 = 4497.0.
		assertEquals("4497.0", text(screen, R.id.order_selection_tvTotalPrice));
		ListView lines = screen.findViewById(R.id.order_selection_lvPro);
		View second = lines.getChildAt(1);
		assertEquals("Clutch", ((TextView) second.findViewById(R.id.selection_row_tvPname)).getText().toString());
		assertEquals("1", ((TextView) second.findViewById(R.id.selection_row_tvPqnty)).getText().toString());
		// A row shows the quantity as a whole number and the stored line price.
		assertEquals("699.0", ((TextView) second.findViewById(R.id.selection_row_tvPprice)).getText().toString());

		// Tapping a row opens EditProduct with that line's SQLite id, not its list position.
		lines.performItemClick(second, 1, 0);
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(EditProduct.class.getName(), edit.getComponent().getClassName());
		assertEquals(basket.getAllProductInBasket().get(1).getBasketID(), edit.getIntExtra("basketId", -1));

		screen.findViewById(R.id.order_selection_btnOrderNow).performClick();
		Intent pay = shadowOf(screen).getNextStartedActivity();
		assertEquals(Payment.class.getName(), pay.getComponent().getClassName());
		// Order Now passes the total to Payment as the string extra "TOTAL".
		assertEquals("4497.0", pay.getStringExtra("TOTAL"));
		screen.findViewById(R.id.order_selection_btnMenu).performClick();
		assertEquals(MenuList.class.getName(), opened(screen));
	}

	@Test
	public void editingALineKeepsItsQuantityBetweenOneAndTen()
	{
		EditProduct screen = editLine(3798.0, 2.0);
		// EditProduct shows the unit price: 3798.0 / 2 = 1899.0.
		assertEquals("1899.0", text(screen, R.id.tv_product_details_Nprice));
		screen.findViewById(R.id.btn_edit).performClick();
		Dialog popUp = ShadowDialog.getLatestDialog();
		// After two minus taps starting from 2, the lower-bound toast has been shown.
		popUp.findViewById(R.id.btn_minus).performClick();
		popUp.findViewById(R.id.btn_minus).performClick();
		assertEquals("Quentity can not\nless then ZERO(0)", ShadowToast.getTextOfLatestToast());
		// Ten plus taps run into the upper bound: the quantity stops at 10 and the limit toast
		// shows.
		for (int i = 0; i < 10; i++)
		{
			popUp.findViewById(R.id.btn_plus).performClick();
		}
		assertEquals("Maximum quantity for a\nproduct is TEN(10)", ShadowToast.getTextOfLatestToast());
		assertEquals("10", ((TextView) popUp.findViewById(R.id.quantity)).getText().toString());
		// Back down to 9.
		popUp.findViewById(R.id.btn_minus).performClick();

		// Done saves the line and returns to the basket: quantity 9, price 9 × 1899.0 = 17091.0.
		popUp.findViewById(R.id.btn_done).performClick();
		assertEquals(OrderSelection.class.getName(), opened(screen));
		assertEquals(9, basket.getAllProductInBasket().get(0).getProductQunt());
		assertEquals(17091.0, basket.getAllProductInBasket().get(0).getProductPrice(), 0.001);
	}

	@Test
	public void emptyQuantityAlertsAndDeleteLeavesForBasketOrMenu()
	{
		ProductDetails details = details();
		// An empty quantity raises an alert and opens nothing.
		details.findViewById(R.id.btn_AddToBasketQnt).performClick();
		assertEquals("Enter Quentity!", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(android.R.id.message)).getText().toString());
		assertNull(opened(details));
		// Back from the details screen goes to the menu.
		details.findViewById(R.id.btn_back).performClick();
		assertEquals(MenuList.class.getName(), opened(details));

		// Deleting one of two lines returns to the basket list.
		EditProduct screen = editLine(1899.0, 1.0);
		basket.addProductToBasket("5 %", "asha", "Clutch", "Beaded", "999.00", 699.0, "u", 1.0);
		screen.findViewById(R.id.btn_delete).performClick();
		assertEquals(OrderSelection.class.getName(), opened(screen));
		// Opens the remaining line, this time with no position extra.
		screen = Robolectric.buildActivity(EditProduct.class, new Intent().putExtra("basketId",
				basket.getAllProductInBasket().get(0).getBasketID())).setup().get();
		// Deleting the last line goes to the menu instead and leaves the basket empty.
		screen.findViewById(R.id.btn_delete).performClick();
		assertEquals(MenuList.class.getName(), opened(screen));
		assertEquals(0, basket.totalProductInBasket());
	}
}
