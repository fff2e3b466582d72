/*
 * Robolectric tests of binding an identity and a bank card, and of showing the bound card. The
 * bind test first submits an empty form and picks a branch before a bank, to get the first error
 * toast of each check. It then fills the fields and the bank, province and city pickers, and picks
 * a branch on the search screen. A short ID is refused, and a full one binds the card. Success
 * returns to MainActivity with push_id 2, and the backend user then holds the name, the ID, the
 * bank and the branch codes.
 */
package com.jalvano.project.money;

import static com.jalvano.project.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.BindCardActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.MyBankActivity;
import com.jalvano.project.activity.SearchBankBranchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;

@RunWith(RobolectricTestRunner.class)
public class CardTest {

	@Test
	public void identityThenCardAreBoundWithABranchFromTheSearch() {
		User user = Login.as("13900030011");
		Taps.accountTab().findViewById(R.id.ll_recharge).performClick();
		BindCardActivity bind = Screens.next();
		Waits.until(() -> !Taps.busy());
		// With every field empty, the name is the first field checked.
		Taps.tap(bind.findViewById(R.id.tv_submit));
		assertEquals("请输入您的真实姓名", Taps.toast());
		// The branch search needs a bank to be chosen first.
		bind.findViewById(R.id.tv_bank_branch).performClick();
		assertEquals("请选择银行", Taps.toast());

		Taps.type(bind.findViewById(R.id.et_name), "张三丰");
		// This 14-digit ID is accepted while typing and is only refused on submit.
		Taps.type(bind.findViewById(R.id.et_id_card), "11010119900307");
		Taps.type(bind.findViewById(R.id.et_bankcard_num), "6222021234567890123");
		Taps.pick(bind.findViewById(R.id.tv_bank), 0);
		// Picks are by index: province 2 and then city 0 give 浙江省 杭州市.
		Taps.pick(bind.findViewById(R.id.tv_province), 2);
		Taps.pick(bind.findViewById(R.id.tv_city), 0);
		assertEquals("浙江省 杭州市", text(bind, R.id.tv_province) + " " + text(bind, R.id.tv_city));
		// another province: the city of the first one is cleared
		Taps.pick(bind.findViewById(R.id.tv_province), 3);
		assertEquals("", text(bind, R.id.tv_city));
		Taps.pick(bind.findViewById(R.id.tv_city), 0);

		bind.findViewById(R.id.tv_bank_branch).performClick();
		SearchBankBranchActivity search = Screens.next();
		Waits.until(() -> !Taps.busy());
		assertTrue(Screens.texts(search).contains("中国工商银行广州越秀支行"));
		ListView branches = ((PullToRefreshListView) search.findViewById(R.id.pull_listview)).getRefreshableView();
		// The row at position 1 returns to the bind screen and fills in 中国工商银行广州天河支行.
		branches.performItemClick(null, 1, 0);
		assertEquals("中国工商银行广州天河支行", text(bind, R.id.tv_bank_branch));

		Taps.tap(bind.findViewById(R.id.tv_submit));
		assertEquals("身份证号码格式不正确", Taps.toast());
		Taps.type(bind.findViewById(R.id.et_id_card), "110101199003071234");
		Taps.tap(bind.findViewById(R.id.tv_submit));
		assertEquals("银行卡绑定成功", Taps.toast());
		Intent back = Screens.nextIntent();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(2, back.getIntExtra("push_id", 0));
		assertEquals("张三丰 110101199003071234", user.realname + " " + user.idcard);
		assertEquals("中国工商银行 6222021234567890123", user.card.get("bankname") + " " + user.card.get("bankid"));
		// citycode and unionBankNum reach the user only from the branch picked in the search.
		assertEquals("440100 102581000013", user.card.get("citycode") + " " + user.card.get("unionBankNum"));
	}

	@Test
	public void myBankCardShowsTheBoundCard() {
		Taps.ready(Login.as("13900030012"), "0");
		Taps.accountTab(); // which caches the card, as the account tab does
		// The 我的银行卡 row sits on tab 3, and its screen shows the card number cached by the account
		// tab.
		Screens.tab(3).findViewById(R.id.ll_item10).performClick();
		MyBankActivity bank = Screens.next();
		assertEquals("6222021234567890123", text(bank, R.id.tv_bank));
	}
}
