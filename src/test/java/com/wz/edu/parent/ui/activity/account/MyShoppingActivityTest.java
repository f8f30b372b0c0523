/*
 * Drives the purchases and membership screens from the account tab against records planted in the
 * backend store. The first test adds a resource payment and checks that it is listed and that
 * membership offers a first purchase. It then picks a product, chooses WeChat Pay and pays, which
 * records an order and saves a trade number. Pausing and resuming the screen makes it query that
 * order, which stays unpaid. The second test plants a paid membership and expects the renew label
 * and an expiry twelve months after today.
 */
package com.wz.edu.parent.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wz.edu.parent.R;
import com.wz.edu.parent.ui.fragment.account.AccountScreens;
import com.wz.edu.parent.utils.SharedUtil;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Purchases and membership from the account tab. WeChat Pay is billing: the order is made,
 * nothing pays it, the status check says so and the user stays a non-member.
 */
public class MyShoppingActivityTest extends AccountScreens {

    @Test
    public void listsPurchasesAndLeavesAnUnpaidMembershipUnpaid() {
        JSONObject bought = new JSONObject();
        bought.put("userId", 1);
        bought.put("type", "resource");
        bought.put("itemId", "903");
        // The payment is planted before signIn so the first load of the purchases list already
        // includes it.
        store().collection("payments").add(bought);
        signIn();
        openAccountTab().getView().findViewById(R.id.myShopTv).performClick();
        MyShoppingActivity shopping = start(MyShoppingActivity.class, nextStarted());
        // Fragments are taken by position: index 0 is purchases and index 1 is membership.
        final Fragment purchases = shopping.getSupportFragmentManager().getFragments().get(0);
        final Fragment membership = shopping.getSupportFragmentManager().getFragments().get(1);
        waitFor("the purchase and the membership state", new Condition() {
            @Override
            public boolean holds() {
                ListView list = (ListView) purchases.getView().findViewById(R.id.listView);
                return list.getAdapter() != null && list.getAdapter().getCount() == 3 // header, item, footer
                        && "立即购买".equals(((TextView) membership.getView().findViewById(R.id.renewTv)).getText().toString());
            }
        });

        membership.getView().findViewById(R.id.renewTv).performClick();
        Intent buy = nextStarted();
        // A controller is used instead of start so the test can later pause and resume the
        // activity, as when returning from the payment app.
        ActivityController<BuyMemberActivity> controller = Robolectric.buildActivity(BuyMemberActivity.class, buy).setup();
        final BuyMemberActivity screen = controller.get();
        final ListView products = (ListView) screen.findViewById(R.id.listview);
        waitFor("the products", new Condition() {
            @Override
            public boolean holds() {
                return products.getChildCount() == 4; // three products and the footer
            }
        });
        products.getChildAt(1).performClick(); // three months
        // Draining the looper lets the selection take effect before the footer's buy button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 3 is the footer row that holds the buy button.
        products.getChildAt(3).findViewById(R.id.buyTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechatPayLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.payTv).performClick();
        waitFor("the WeChat order handed to WeChat", new Condition() {
            @Override
            public boolean holds() {
                return store().find("orders", "userId", 1) != null
                        && SharedUtil.getString(screen, "trade_no") != null;
            }
        });
        // Selecting the second product row leads to an order for item 2.
        assertEquals("2", store().find("orders", "userId", 1).getString("itemId"));

        // back from WeChat: the screen asks for the order's state
        controller.pause().resume();
        waitFor("the unpaid answer", new Condition() {
            @Override
            public boolean holds() {
                return "支付失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(screen.isFinishing());
        // No payment exists for that order, so user 1 is still not a paid member for item 2.
        assertFalse(store().isPaid(1, "member", 2));
    }

    @Test
    public void onlyARecordedPaymentMakesAMember() {
        JSONObject paid = new JSONObject();
        paid.put("userId", 1);
        paid.put("type", "member");
        paid.put("itemId", 3);
        // Item 3 paid today must give an expiry twelve months from today in the label checked
        // below.
        paid.put("paidAt", LocalDate.now() + " 10:00:00");
        store().collection("payments").add(paid);
        signIn();
        openAccountTab().getView().findViewById(R.id.myShopTv).performClick();
        MyShoppingActivity shopping = start(MyShoppingActivity.class, nextStarted());
        final Fragment membership = shopping.getSupportFragmentManager().getFragments().get(1);
        waitFor("the membership", new Condition() {
            @Override
            public boolean holds() {
                return "续费".equals(((TextView) membership.getView().findViewById(R.id.renewTv)).getText().toString());
            }
        });
        // LocalDate's text form is year-month-day, so the screen must format the expiry the same
        // way, followed by the suffix.
        assertEquals(LocalDate.now().plusMonths(12) + "日到期", ((TextView) membership.getView().findViewById(R.id.expiredTv)).getText().toString());
    }
}
