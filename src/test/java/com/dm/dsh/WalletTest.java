/*
 * Taps through the wallet, recharge and withdraw screens, then checks both the text they show and
 * the records kept in the server package's State. The helpers prepare each case: walletOf creates
 * a user with a given balance and openid, signs in and opens the wallet through openWallet, while
 * grab seeds a work owned by another user and claims its red packet through PublicRequest. Every
 * State access here sits inside synchronized (State.class). tap follows each click with a 100 ms
 * advance, and awaitBalance polls until the balance text matches. newPhone gives each user a fresh
 * number so users from different tests stay apart.
 */
package com.dm.dsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dm.dsh.module.login.UserWalletActivity;
import com.dm.dsh.module.login.WalletDetailActivity;
import com.dm.dsh.module.login.WithDrawActivity;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.RedPackageBean;
import com.dm.dsh.server.State;
import com.dm.dsh.surface.activity.ChargeManyChoiceActivity;
import com.dm.dsh.surface.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import per.goweii.actionbarex.SimpleActionBar;

/** J24–J26: the wallet (balance and records), recharge and withdraw, reached from the user tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Static because JUnit makes a new instance for each test method; an instance field would
     * restart at 0 and hand out the same phones again.
     */
    private static int phones;

    @Test
    public void walletShowsTheBalanceAndRecordsPagedWithAGrabbedRedPacketAsIncome() {
        AppDriver.start();
        AppDriver.signIn(newPhone());
        // One 1.50 grab and eleven 0.10 grabs make 12 income records totalling 1.50 + 11 × 0.10 =
        // 2.60, the balance awaited below; with ten rows per page, the first page holds only 0.10
        // rows and the 1.50 record lands on the second.
        grab("1.50");
        for (int i = 0; i < 11; i++) {
            grab("0.10");
        }
        UserWalletActivity wallet = openWallet().get();
        awaitBalance(wallet, "2.60");

        ((SimpleActionBar) wallet.findViewById(R.id.amw_actionbar)).getRightTextView().performClick();
        // The action bar's right text opens the detail screen, which is then read back through
        // AppDriver.next.
        WalletDetailActivity detail = AppDriver.next(WalletDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.awd_wallet_recyclerView);
        // Ten rows is one full page, so the two remaining records need the pull-up load below.
        AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        AppDriver.advance(400);
        // The total shown on the detail screen equals the sum of all 12 records, not only the ten
        // loaded so far.
        assertEquals("2.60", ((TextView) detail.findViewById(R.id.awd_all_num_tv)).getText().toString());
        assertTrue(AppDriver.texts(rows).startsWith("领取红包\n0.10元\n"));

        // Scrolling far past the end first makes the drag in pullUp reach beyond the last row
        // instead of merely scrolling the list.
        rows.scrollBy(0, 100000);
        pullUp(detail.findViewById(R.id.awd_wallet_smartRefreshLayout));
        // 12 records and the adapter's no-more-data row.
        AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 13);
        // Position 12 is the last adapter row, the no-more-data footer, scrolled on screen so
        // texts can read it.
        rows.scrollToPosition(12);
        AppDriver.advance(400);
        // Passes only when the last record is the 1.50 income, followed by a time line of digits,
        // dashes, spaces and colons, and then the footer; (?s) lets .* span the earlier rows'
        // newlines, and the texts are passed as the message so a failure prints them.
        assertTrue(AppDriver.texts(rows), AppDriver.texts(rows).matches("(?s).*领取红包\n1.50元\n[-0-9 :]+\n没有更多了\n"));
    }

    @Test
    public void rechargeEndsUnpaidForWantOfWeChatAndLeavesTheBalance() {
        // Picks the 30.00 option and pays. The payment stops at the toast saying WeChat is not
        // installed, so State holds an unpaid order while the wallet stays at 2.50.
        String phone = newPhone();
        UserWalletActivity wallet = walletOf(phone, "2.50", "").get();
        tap(wallet.findViewById(R.id.amw_wallet_recharge_btn));
        ChargeManyChoiceActivity charge = AppDriver.next(ChargeManyChoiceActivity.class);
        RadioGroup options = charge.findViewById(R.id.acmc_options_rg);
        // All four options must be loaded before the checks; the first one is checked by default.
        AppDriver.waitFor(() -> options.getChildCount() == 4);
        // The balance is shown as 2.5 without the trailing zero, while the options read like
        // 30.00元.
        assertEquals("当前余额：\u00a52.5", ((TextView) charge.findViewById(R.id.acmc_balance_tv)).getText().toString());
        assertTrue(((RadioButton) options.getChildAt(0)).isChecked());
        assertEquals("30.00元", ((RadioButton) options.getChildAt(1)).getText().toString());

        options.getChildAt(1).performClick();
        tap(charge.findViewById(R.id.acmc_pay_btn));
        // The pay dialog is looked up from the activity's own decor view, so it must be drawn
        // inside this window; dw_money_tv echoes the chosen 30.00.
        View layer = charge.getWindow().getDecorView();
        assertEquals("\u00a530.00", ((TextView) layer.findViewById(R.id.dw_money_tv)).getText().toString());
        tap(layer.findViewById(R.id.dw_pay_now));
        AppDriver.waitFor(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (State.class) {
            State.User user = State.user(phone);
            // The newest recharge is the one just made; optionId "2" belongs to the second radio
            // button, the one clicked above.
            State.Order order = State.recharges.get(State.recharges.size() - 1);
            assertEquals(user.id, order.userId);
            assertEquals("unpaid", order.status);
            assertEquals("2", order.optionId);
            assertEquals(State.money("30"), order.money);
            assertEquals(State.money("2.50"), user.wallet);
        }
    }

    @Test
    public void withdrawalIsRecordedAsPendingAndNeverPaidOut() {
        // Withdraws 2 from a balance of 5.00 for a user who has an openid. The app toasts success,
        // shows 5.00 − 2 = 3.00 and closes, while State records the order as pending.
        String phone = newPhone();
        ActivityController<UserWalletActivity> wallet = walletOf(phone, "5.00", "wx-" + phone);
        tap(wallet.get().findViewById(R.id.amw_wallet_withdraw_btn));
        WithDrawActivity withdraw = AppDriver.next(WithDrawActivity.class);
        ((EditText) withdraw.findViewById(R.id.aw_money_et)).setText("2");
        tap(withdraw.findViewById(R.id.aw_confirm_btn));
        AppDriver.waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.waitFor(() -> total(withdraw).equals("余额3.00元"));
        AppDriver.advance(500);
        // The extra 500 ms gives the screen time to start finishing after the success toast.
        assertTrue(withdraw.isFinishing());
        synchronized (State.class) {
            State.Order order = State.withdrawals.get(State.withdrawals.size() - 1);
            assertEquals(State.user(phone).id, order.userId);
            assertEquals("wx-" + phone, order.openid);
            assertEquals(State.money("2"), order.money);
            assertEquals("pending", order.status);
        }
        // Pausing and resuming the wallet is expected to make it load the balance again, which
        // must now read 3.00.
        wallet.pause().resume();
        awaitBalance(wallet.get(), "3.00");
    }

    @Test
    public void withdrawChecksTheAmountAndAsksForWeChatFirst() {
        // Runs the amount field's input rules against a 12.50 balance; confirm is enabled only for
        // an amount above zero that does not exceed the balance.
        String phone = newPhone();
        UserWalletActivity wallet = walletOf(phone, "12.50", "").get();
        tap(wallet.findViewById(R.id.amw_wallet_withdraw_btn));
        WithDrawActivity withdraw = AppDriver.next(WithDrawActivity.class);
        EditText money = withdraw.findViewById(R.id.aw_money_et);
        View confirm = withdraw.findViewById(R.id.aw_confirm_btn);
        View all = withdraw.findViewById(R.id.aw_withdraw_all_tv);
        assertFalse(confirm.isEnabled());

        // A lone dot is rewritten to "0." and still leaves confirm disabled.
        money.setText(".");
        assertEquals("0.", money.getText().toString());
        assertFalse(confirm.isEnabled());
        // 13 is above 12.50, so the balance line is replaced by the over-balance message and
        // withdraw-all is hidden.
        money.setText("13");
        assertEquals("输入的金额超过余额", total(withdraw));
        assertEquals(View.GONE, all.getVisibility());
        assertFalse(confirm.isEnabled());
        money.setText("9");
        assertEquals("余额12.50元", total(withdraw));
        assertEquals(View.VISIBLE, all.getVisibility());
        assertTrue(confirm.isEnabled());
        // Zero is within the balance but is still not a valid amount.
        money.setText("0");
        assertFalse(confirm.isEnabled());
        // Digits past the second decimal are cut off, so 1.234 becomes 1.23.
        money.setText("1.234");
        assertEquals("1.23", money.getText().toString());
        assertTrue(confirm.isEnabled());
        // No longer than the balance's text "12.50".
        money.setText("123456");
        // "12.50" is five characters long, so 123456 stops at 12345, which then exceeds the
        // balance.
        assertEquals("12345", money.getText().toString());
        assertFalse(confirm.isEnabled());
        money.setText("");
        assertFalse(confirm.isEnabled());
        tap(all);
        // Withdraw-all copies the balance text exactly, including its trailing zero.
        assertEquals("12.50", money.getText().toString());
        assertTrue(confirm.isEnabled());

        // The user has no WeChat id: binding one needs WeChat, which is not installed.
        tap(confirm);
        // Checked straight away rather than awaited, so the toast must appear within the tap's 100
        // ms.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        AppDriver.advance(1000);
        assertFalse(withdraw.isFinishing());
        // Neither a new screen nor a withdrawal record for this user may result.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        synchronized (State.class) {
            String id = State.user(phone).id;
            assertTrue(State.withdrawals.stream().noneMatch(o -> o.userId.equals(id)));
        }
    }

    @Test
    public void walletButtonsOnlyAskForTheBalanceUntilItHasLoaded() {
        AppDriver.start();
        String phone = newPhone();
        AppDriver.signIn(phone);
        State.User user;
        synchronized (State.class) {
            user = State.user(phone);
            // The user gets the 4.00 balance and is then taken out of State.users, so the wallet's
            // request is refused with 请先登录; the object is kept so the same user can be added back
            // later.
            user.wallet = State.money("4.00");
            State.users.remove(user);
        }
        // Opened alone: the app toasts the last reply's message, which the main screen's own requests would race.
        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().get();
        AppDriver.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so that the next wait sees a toast from the withdraw tap, not the one left over
        // from opening the screen.
        ShadowToast.reset();
        tap(wallet.findViewById(R.id.amw_wallet_withdraw_btn));
        AppDriver.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wallet).getNextStartedActivity());

        synchronized (State.class) {
            State.users.add(user);
        }
        // This tap only loads the balance, as the null check on started activities below confirms.
        tap(wallet.findViewById(R.id.amw_wallet_recharge_btn));
        awaitBalance(wallet, "4.00");
        assertNull(shadowOf(wallet).getNextStartedActivity());
        tap(wallet.findViewById(R.id.amw_wallet_recharge_btn));
        AppDriver.next(ChargeManyChoiceActivity.class);
    }

    /** The signed-in user grabs a new work's red packet through the app's request. */
    private static void grab(String money) {
        String workId;
        synchronized (State.class) {
            State.Work w = new State.Work();
            w.id = State.id();
            // The work belongs to another freshly created user, so each grab also uses up one
            // phone number.
            w.userId = State.newUser(newPhone()).id;
            w.lnglat = "120.1551,30.2741";
            w.expect = 100;
            w.userRedPay = State.money(money);
            w.createTime = System.currentTimeMillis();
            State.works.add(w);
            workId = w.id;
        }
        AppDriver.Reply<RedPackageBean> red = new AppDriver.Reply<>();
        // The grab goes through the app's request rather than straight into State, so the server
        // records it as coming from the signed-in user.
        PublicRequest.getRedPacket(workId, red);
        AppDriver.waitFor(() -> red.done);
        assertEquals(money, red.data.getMoney());
    }

    /** A new user with the balance and WeChat id, signed in, on the wallet screen once it shows the balance. */
    private static ActivityController<UserWalletActivity> walletOf(String phone, String balance, String openid) {
        // The user is set up in State before sign-in, so the balance and openid already exist on
        // the first request; an empty openid stands for a user with no WeChat id bound.
        AppDriver.start();
        synchronized (State.class) {
            State.User u = State.newUser(phone);
            u.wallet = State.money(balance);
            u.openid = openid;
        }
        AppDriver.signIn(phone);
        ActivityController<UserWalletActivity> wallet = openWallet();
        awaitBalance(wallet.get(), balance);
        return wallet;
    }

    /** From the user tab of the main screen to the wallet. */
    private static ActivityController<UserWalletActivity> openWallet() {
        // Each call builds a new MainActivity; the wallet intent is captured from the shadow
        // instead of being launched, then used to build the wallet, so any extras it carries reach
        // that screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_user));
        tap(main.findViewById(R.id.sb_user_wallet));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserWalletActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UserWalletActivity.class, intent).setup();
    }

    /**
     * Each poll advances the clock 100 ms before reading, and the comparison is on exact text, so
     * "2.6" would not match "2.60".
     */
    private static void awaitBalance(UserWalletActivity wallet, String balance) {
        TextView shown = wallet.findViewById(R.id.amw_num_tv);
        AppDriver.waitFor(() -> {
            AppDriver.advance(100);
            return balance.equals(shown.getText().toString());
        });
    }

    private static String total(WithDrawActivity withdraw) {
        return ((TextView) withdraw.findViewById(R.id.aw_total_money_tv)).getText().toString();
    }

    private static void tap(View v) {
        v.performClick();
        AppDriver.advance(100);
    }

    /** A finger pulls the list up past its end and lets go. */
    private static void pullUp(View layout) {
        // Three events 50 ms apart at x=100: down at y=600, a small move to 560, then a jump to
        // 200, followed by the up 200 ms after the down, making a 400 px upward drag in all.
        long t = SystemClock.uptimeMillis();
        int[] ys = {600, 560, 200};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    private static String newPhone() {
        // "1395" followed by the counter padded to seven digits, so the first call gives
        // 13950000001.
        return String.format("1395%07d", ++phones);
    }
}
