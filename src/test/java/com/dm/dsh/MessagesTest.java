/*
 * Exercises the message screens, push broadcasts and the push switch against the server data held
 * in State. Each test signs users in through AppDriver, creates works or red-packet claims through
 * the app's own requests, then drives activities built by Robolectric. It reads the outcome back
 * from views, toasts and State, and State is touched here only inside synchronized (State.class)
 * blocks. claimedWork chains phone, publish and claim, and leaves owner and work set. open and
 * nextStarted each take the next entry from the application's queue of started activities, so they
 * must be called in the order the app starts screens.
 */
package com.dm.dsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.mvp.module.bean.RedPackageBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.server.State;
import com.dm.dsh.base.App;
import com.dm.dsh.module.login.SettingActivity;
import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.activity.MessageActivity;
import com.dm.dsh.surface.activity.NotifyDetailActivity;
import com.dm.dsh.surface.activity.PayNotifyActivity;
import com.dm.dsh.surface.activity.StartActivity;
import com.dm.dsh.surface.activity.WorksDetailActivity;
import com.dm.dsh.surface.activity.WorksDetailFullActivity;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.jump.DshJumper;
import com.dm.dsh.utils.sp.MainActivityUtils;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.lib.utils.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import per.goweii.actionbarex.SimpleActionBar;

/** J27–J29: messages and notifications, push broadcasts, the push switch. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Counter behind phone(). It is static and never reset, so the numbers stay distinct across
     * all tests of this class in one run.
     */
    private static int phones;
    /**
     * Set by claimedWork. JUnit makes a new instance for each test method, so owner, and work
     * below, start as null in every test.
     */
    private UserInfoBean owner;
    private String work;

    @Test
    public void messagesJobCountsUnreadListsCategoriesAndMarksOneAndAllRead() throws Exception {
        claimedWork();
        // claimedWork leaves the claiming user signed in. Logging the owner back in makes the
        // message screens list the owner's notices.
        UserUtils.getInstance().login(owner);

        MainActivity main = launch().get();
        SimpleActionBar bar = main.findViewById(R.id.home_action_bar);
        // The right icon of the action bar switches to the unread variant only once the unread
        // count has loaded.
        AppDriver.waitFor(() -> icon(bar.getRightImageView()) == R.mipmap.icon_message_pre);
        bar.getRightImageView().performClick();
        ActivityController<MessageActivity> messages = open(MessageActivity.class);
        RecyclerView cats = messages.get().findViewById(R.id.rv_message);
        AppDriver.waitFor(() -> AppDriver.texts(cats).contains("观看人数已满通知"));
        String shown = AppDriver.texts(cats);
        // Each category renders as its title, one more line, then its unread count. The pattern
        // requires the payment, review and viewers-full categories, in that order, each with a
        // count of 1.
        assertTrue(shown, shown.matches("(?s)支付通知\n.*\n1\n审核通知\n.*\n1\n观看人数已满通知\n.*\n1\n.*"));

        cats.getChildAt(0).performClick();
        ActivityController<PayNotifyActivity> pay = open(PayNotifyActivity.class);
        RecyclerView list = pay.get().findViewById(R.id.apn_recyclerview);
        // The unread label only appears once rows have bound, so waiting for it is waiting for the
        // list to load.
        AppDriver.waitFor(() -> AppDriver.texts(list).contains("未读"));
        assertTrue(AppDriver.texts(list), AppDriver.texts(list).contains("您发布作品支付金额2.00元"));
        // Taps the read-status label of the first row, which marks that single notice read.
        list.getChildAt(0).findViewById(R.id.item_ipn_read_status_tv).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(list).contains("已读"));
        pay.get().onBackPressed();
        // Pausing and resuming makes MessageActivity reload its categories. The payment category
        // must then have only one line before the review title, so its count line is gone.
        messages.pause().resume();
        AppDriver.waitFor(() -> AppDriver.texts(cats).matches("(?s)支付通知\n[^\n]*\n审核通知.*"));

        // Index 2 is the viewers-full category, from the order checked above.
        cats.getChildAt(2).performClick();
        ActivityController<PayNotifyActivity> full = open(PayNotifyActivity.class);
        RecyclerView fullList = full.get().findViewById(R.id.apn_recyclerview);
        AppDriver.waitFor(() -> AppDriver.texts(fullList).contains("未读"));
        ((SimpleActionBar) full.get().findViewById(R.id.apn_actionbar)).getRightTextView().performClick();
        AppDriver.waitFor(() -> AppDriver.texts(fullList).contains("已读"));
        synchronized (State.class) {
            for (State.Msg m : State.messages) {
                if (m.userId.equals(owner.getUser_id())) {
                    // The payment notice was marked read on its own, and viewers-full through
                    // mark-all. The review notices (type 5) were never opened, so they alone must
                    // stay unread. The title is the failure text.
                    assertEquals(m.title, m.type != 5, m.read);
                }
            }
        }
    }

    @Test
    public void openingARowMarksItReadAndOpensTheScreenItsTypeNames() throws Exception {
        // claimedWork leaves the claiming user signed in, so the system list below is that user's,
        // and it holds the red-packet notice.
        claimedWork();

        // Type 0 is the system category; its first row is the red-packet notice checked next.
        RecyclerView system = notifications(R.string.notify_system, 0);
        assertTrue(AppDriver.texts(system), AppDriver.texts(system).contains("红包到账\n您领取了作品红包2.00元"));
        system.getChildAt(0).performClick();
        NotifyDetailActivity detail = AppDriver.next(NotifyDetailActivity.class);
        // The detail's content view starts with the row's title and then its body.
        assertTrue(AppDriver.texts(detail.findViewById(R.id.and_isn_content_tv)).startsWith("红包到账\n您领取了作品红包"));
        // The list screen stays alive behind the detail, so its row turns to read once the detail
        // has marked it.
        AppDriver.waitFor(() -> AppDriver.texts(system).contains("已读"));

        UserUtils.getInstance().login(owner);
        // The owner sees review notices (type 5) and viewers-full notices (type 6) about the work.
        RecyclerView review = notifications(R.string.notify_review, 5);
        review.getChildAt(0).performClick();
        Intent opened = nextStarted(WorksDetailActivity.class);
        assertEquals(work, opened.getStringExtra("workId"));
        // A review notice opens the work's detail with the edit extra set to true, for the owner
        // to change it.
        assertTrue(opened.getBooleanExtra("edit", false));
        RecyclerView full = notifications(R.string.notify_viewers_full, 6);
        full.getChildAt(0).performClick();
        assertEquals(work, nextStarted(WorksDetailFullActivity.class).getStringExtra("workId"));
        AppDriver.waitFor(() -> AppDriver.texts(full).contains("已读"));
    }

    @Test
    public void pushMessageRefreshesTheUserTabCountAndAnOpenedNotificationJumps() throws Exception {
        AppDriver.start();
        String phone = phone();
        AppDriver.signIn(phone);
        ActivityController<MainActivity> main = launch();
        // Moves from the user tab to home and back with 500 ms between taps. The user tab, and its
        // message icon, is then shown afresh before the icon is checked.
        for (int tab : new int[]{R.id.tv_user, R.id.tv_home, R.id.tv_user}) {
            main.get().findViewById(tab).performClick();
            AppDriver.advance(500);
        }
        ImageView count = main.get().findViewById(R.id.iv_message);
        AppDriver.waitFor(() -> icon(count) == R.mipmap.icon_message_zero);
        // Publishing creates a payment notice on the server, but the icon must stay at zero until
        // a push message makes the tab refresh.
        work = publish(phone, 2);
        AppDriver.advance(500);
        assertEquals(R.mipmap.icon_message_zero, icon(count));
        // A custom-message broadcast, with the action and extra key that JPush uses, is what makes
        // the tab reload its count.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "您有新消息");
        AppDriver.waitFor(() -> icon(count) == R.mipmap.icon_message_pre);

        // Opened-notification payload of type 1 that carries the work's id; the app must start
        // WorksDetailActivity with workId set to it and type 1.
        String toWork = "{\"type\":1,\"data\":{\"works_id\":\"" + work + "\"}}";
        push(OPENED, EXTRA, toWork);
        Intent detail = nextStarted(WorksDetailActivity.class);
        assertEquals(work, detail.getStringExtra("workId"));
        assertEquals(1, detail.getIntExtra("type", 0));
        // Type 2, and then a payload that is not JSON, both fall back to starting MainActivity.
        push(OPENED, EXTRA, "{\"type\":2,\"data\":{}}");
        nextStarted(MainActivity.class);
        push(OPENED, EXTRA, "not json");
        nextStarted(MainActivity.class);
        push(OPENED, EXTRA, "{\"type\":1,\"data\":{}}");
        push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "r1");
        // A type 1 payload without works_id and a registration broadcast must start nothing, so
        // the queue of started activities is empty.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        App.finishAllActivity();
        push(OPENED, EXTRA, toWork);
        // With every activity finished, the opened payload goes to StartActivity unchanged under
        // DshJumper.KEY_EXTRA.
        assertEquals(toWork, nextStarted(StartActivity.class).getStringExtra(DshJumper.KEY_EXTRA));
    }

    @Test
    public void pushSwitchTakesTheServersReply() {
        AppDriver.start();
        String phone = phone();
        AppDriver.signIn(phone);
        MainActivity main = launch().get();
        main.findViewById(R.id.tv_user).performClick();
        AppDriver.advance(500);
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = open(SettingActivity.class).get();
        SwitchButton button = setting.findViewById(R.id.sb_switch);
        // A newly signed-in user has news_type "1", so the switch opens checked.
        assertTrue(button.isChecked());
        button.performClick();
        // The switch only changes after the server's reply. Waiting for it to go unchecked means
        // the request went through.
        AppDriver.waitFor(() -> !button.isChecked());
        assertEquals("0", State.user(phone).newsType);
        // Both the server's user record and the locally cached user info now hold "0".
        assertEquals("0", UserUtils.getInstance().getUserInfo().getNews_type());
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchButton shown = again.findViewById(R.id.sb_switch);
        // A new SettingActivity reads the cached "0" and opens unchecked; tapping it again must
        // restore "1" on the server.
        assertFalse(shown.isChecked());
        shown.performClick();
        AppDriver.waitFor(shown::isChecked);
        assertEquals("1", State.user(phone).newsType);
    }

    @Test
    public void requestsRefusedByTheServerShowItsMessageAndChangeNothing() {
        AppDriver.start();
        String phone = phone();
        AppDriver.signIn(phone);
        synchronized (State.class) {
            // Removing the signed-in user from State makes the server refuse every later request
            // from this session.
            State.users.remove(State.user(phone));
        }
        Robolectric.buildActivity(MessageActivity.class).setup();
        AppDriver.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Toasts are reset between screens, so each wait must see a new toast from the screen just
        // opened.
        ShadowToast.reset();
        Intent list = new Intent(RuntimeEnvironment.getApplication(), PayNotifyActivity.class)
                .putExtra("type", "支付通知").putExtra("typeI", 1);
        Robolectric.buildActivity(PayNotifyActivity.class, list).setup();
        AppDriver.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        SwitchButton button = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.sb_switch);
        button.performClick();
        AppDriver.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isChecked());
        // After the refusal the switch stays checked and the cached news_type stays "1", so the
        // failed request changes nothing locally.
        assertEquals("1", UserUtils.getInstance().getUserInfo().getNews_type());
    }

    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String EXTRA = "cn.jpush.android.EXTRA";

    /** MainActivity as the app's start leaves it: home is the last tab (the tab record outlives a test). */
    private static ActivityController<MainActivity> launch() {
        // The tab record is stored and outlives the test. Setting home before the build keeps a
        // user tab saved by an earlier test from being the one MainActivity restores.
        MainActivityBean start = MainActivityUtils.getInstance().getMainActivityReq();
        start.setBeforeFragment("home");
        MainActivityUtils.getInstance().update(start);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Sends a broadcast as the push service does, and lets the app act on it. */
    private static void push(String action, String key, String value) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra(key, value));
        // The broadcast is delivered through the main looper; advancing 100 ms lets the receivers
        // and what they post run.
        AppDriver.advance(100);
    }

    /** The intent of the activity that the app started last, which must be of this class. */
    private static Intent nextStarted(Class<? extends Activity> type) {
        AppDriver.advance(100);
        // getNextStartedActivity removes the intent it returns from the queue, so each call checks
        // a different start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The signed-in user's notification list of a category, as MessageActivity opens it, once loaded. */
    private static RecyclerView notifications(int title, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayNotifyActivity.class)
                .putExtra("type", RuntimeEnvironment.getApplication().getString(title)).putExtra("typeI", type);
        RecyclerView list = Robolectric.buildActivity(PayNotifyActivity.class, intent).setup().get()
                .findViewById(R.id.apn_recyclerview);
        AppDriver.waitFor(() -> AppDriver.texts(list).contains("未读"));
        return list;
    }

    private static String phone() {
        // Pads the counter to four digits after the fixed seven, giving 11 digits; the first call
        // returns 13966110001.
        return String.format("1396611%04d", ++phones);
    }

    private static int icon(ImageView view) {
        // Robolectric records which resource each drawable was created from, so icons can be
        // compared with R.mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Builds the activity that the app started last, keeping its controller. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        AppDriver.waitFor(() -> true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the intent the app recorded gives the activity exactly the extras the app
        // put in it.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Publishes a work of one image through the app's request, for the signed-in user; returns its id. */
    private static String publish(String phone, int expect) throws Exception {
        synchronized (State.class) {
            // Sets the wallet to 10, which covers the work's total pay of 2.00.
            State.user(phone).wallet = State.money("10");
        }
        File png = File.createTempFile("work", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4×4 PNG written to a temporary file is the work's only image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // init resets the stored draft before the fields below are filled in.
        PublishUtils.getInstance().init();
        PublishReqBean req = PublishUtils.getInstance().getPublishReq();
        req.setPay("2.00");
        // The per-viewer share is 2.0 divided by expect, with two decimals: expect 2 gives "1.00"
        // and expect 1 gives "2.00".
        req.setUser_red_pay(String.format("%.2f", 2.0 / expect));
        req.setExpect(String.valueOf(expect));
        req.setCompensate("0");
        req.setWorks_seconds(new ArrayList<>(Collections.singletonList("3")));
        req.setTotal_duration("3");
        PublishUtils.getInstance().update(req);
        return AppDriver.publishDraft(new ArrayList<>(Collections.singletonList(png)));
    }

    /** A user publishes a work for one viewer, whose red packet another user (left signed in) takes. */
    private void claimedWork() throws Exception {
        AppDriver.start();
        String phone = phone();
        // The owner publishes for a single viewer. A second, new user then signs in and claims
        // that viewer's red packet, and stays signed in.
        owner = AppDriver.signIn(phone);
        work = publish(phone, 1);
        AppDriver.signIn(phone());
        claim(work);
    }

    /** The signed-in user takes the work's red packet. */
    private static void claim(String work) {
        AppDriver.Reply<RedPackageBean> reply = new AppDriver.Reply<>();
        PublicRequest.getRedPacket(work, reply);
        AppDriver.waitFor(() -> reply.done);
        // The test requires reply code 2000, with the server's message as the failure text.
        assertEquals(reply.message, 2000, reply.code);
    }
}
