/*
 * Covers the 积分商城 opened from the home tab. It checks that the rows match the backend's shop
 * entries and that a product page shows its points, price, count and total. It also checks that a
 * reused row drops another product's picture, and that an address added on the address screen is
 * listed and handed back to the product page. store and detail are also used by ExchangeTest.
 */
package com.jalvano.project.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.AddressActivity;
import com.jalvano.project.activity.IntegralStoreActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	static List<Map<String, Object>> shops() {
		// This is the backend's live list, so a change a test makes to a shop is what the screens
		// load.
		return Waits.backend().state.list("shops");
	}

	/** The 积分商城 from the home tab, its products shown. */
	static IntegralStoreActivity store() {
		Screens.start(MainActivity.class).findViewById(R.id.rl_item3).performClick();
		IntegralStoreActivity store = Screens.next();
		ListView list = store.findViewById(R.id.lv_shop);
		// Waits until every shop from the backend is a row, since the list is filled by a request.
		Waits.until(() -> list.getCount() == shops().size());
		return store;
	}

	/** The product page of the store's row, its product shown. */
	static ProductDetailActivity detail(int row) {
		Taps.row(store().findViewById(R.id.lv_shop), row);
		ProductDetailActivity detail = Screens.next();
		// The product page loads by request, so the test waits until its title matches the chosen
		// shop.
		Waits.until(() -> Screens.text(detail, R.id.tv_product).equals(shops().get(row).get("title")));
		return detail;
	}

	@Test
	public void theStoreListsTheProductsAndAProductShowsItsPointsPriceAndTotal() {
		IntegralStoreActivity store = store();
		ListView list = store.findViewById(R.id.lv_shop);
		for (int i = 0; i < shops().size(); i++) {
			Map<String, Object> shop = shops().get(i);
			// Each row shows the title and points, plus a sold-out line only when leftcount is 0
			// or less.
			assertEquals(shop.get("title") + "\n" + shop.get("integral") + "积分\n"
					+ ((Integer) shop.get("leftcount") > 0 ? "" : "已售罄\n"), Screens.texts(list.getAdapter().getView(i, null, list)));
		}

		Taps.row(list, 0);
		ProductDetailActivity detail = Screens.next();
		Map<String, Object> shop = shops().get(0);
		ImageView image = detail.findViewById(R.id.iv_product);
		// The picture and the title arrive separately, so the test waits for both.
		Waits.until(() -> image.getDrawable() != null && Screens.text(detail, R.id.tv_product).equals(shop.get("title")));
		int integral = (Integer) shop.get("integral");
		assertEquals(integral + "积分", Screens.text(detail, R.id.tv_mark));
		assertEquals(shop.get("price") + "元", Screens.text(detail, R.id.tv_price));
		assertEquals("1", Screens.text(detail, R.id.tv_sum));
		assertEquals(integral + "积分", Screens.text(detail, R.id.tv_total_mark));
		detail.findViewById(R.id.rl_add).performClick();
		assertEquals("2", Screens.text(detail, R.id.tv_sum));
		// The total is points times count: at a count of 2 it reads 2 × integral.
		assertEquals(integral * 2 + "积分", Screens.text(detail, R.id.tv_total_mark));
	}

	@Test
	public void aProductWithoutAPictureShowsNoneInARowThatShowedAnothersPicture() {
		Map<String, Object> shop = shops().get(1);
		// put returns the old URL, which the finally block puts back so the change does not
		// outlast this test.
		Object url = shop.put("imageurl", "");
		try {
			ListView list = store().findViewById(R.id.lv_shop);
			// Row 0 is built first and its picture loaded, so the reused view starts out holding a
			// picture.
			View row = list.getAdapter().getView(0, null, list);
			ImageView image = row.findViewById(R.id.iv_product);
			Waits.until(() -> image.getDrawable() != null);
			list.getAdapter().getView(1, row, list); // the row scrolled out is reused
			// Row 1 has no picture, so the reused ImageView must be cleared rather than keep row
			// 0's picture.
			assertNull(image.getDrawable());
		} finally {
			shop.put("imageurl", url);
		}
	}

	@Test
	public void anAddressAddedOnTheAddressScreenIsListedAndPickedForTheProduct() {
		Login.as("13900050011");
		ProductDetailActivity detail = detail(0);
		detail.findViewById(R.id.tv_address).performClick();
		AddressActivity addresses = Screens.next();
		((EditText) addresses.findViewById(R.id.et_name)).setText("张三");
		((EditText) addresses.findViewById(R.id.et_mobile)).setText("13900050099");
		((Spinner) addresses.findViewById(R.id.sp_province)).setSelection(2);
		Waits.until(() -> "上海市".equals(((Spinner) addresses.findViewById(R.id.sp_city)).getSelectedItem()));
		((EditText) addresses.findViewById(R.id.et_street)).setText("浦东新区世纪大道1号");
		addresses.findViewById(R.id.tv_add).performClick();
		ListView list = addresses.findViewById(R.id.lv_address);
		Waits.until(() -> list.getCount() == 1);
		assertEquals("地址已添加", ShadowToast.getTextOfLatestToast());
		// The row joins province, city and street, and marks the first address as the default.
		assertEquals("张三\n13900050099\n上海市上海市浦东新区世纪大道1号\n默认地址\n", Screens.texts(list));

		Taps.row(list, 0);
		// Picking a row closes the address screen and writes the full address on the product page.
		assertTrue(addresses.isFinishing());
		assertEquals("上海市上海市浦东新区世纪大道1号", Screens.text(detail, R.id.tv_address));
	}
}
