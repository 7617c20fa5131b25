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
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.mvp.module.bean.PublishReqImgBean;
import com.dm.dsh.mvp.module.bean.RedPackageBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.server.State;
import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.activity.MessageActivity;
import com.dm.dsh.surface.activity.PayNotifyActivity;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.sp.PublishImgUtils;
import com.dm.dsh.utils.sp.PublishUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.rxhttp.request.base.BaseBean;

/** J27–J29: messages and notifications, push broadcasts, the push switch. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static int phones;

    @Test
    public void messagesJobCountsUnreadListsCategoriesAndMarksOneAndAllRead() throws Exception {
        AppDriver.start();
        String owner = phone();
        UserInfoBean a = AppDriver.signIn(owner);
        String work = publish(owner, 1);
        AppDriver.signIn(phone());
        claim(work);
        UserUtils.getInstance().login(a);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SimpleActionBar bar = main.findViewById(R.id.home_action_bar);
        AppDriver.waitFor(() -> icon(bar.getRightImageView()) == R.mipmap.icon_message_pre);
        bar.getRightImageView().performClick();
        ActivityController<MessageActivity> messages = open(MessageActivity.class);
        RecyclerView cats = messages.get().findViewById(R.id.rv_message);
        AppDriver.waitFor(() -> AppDriver.texts(cats).contains("观看人数已满通知"));
        String shown = AppDriver.texts(cats);
        assertTrue(shown, shown.matches("(?s)支付通知\n.*\n1\n审核通知\n.*\n1\n观看人数已满通知\n.*\n1\n.*"));

        cats.getChildAt(0).performClick();
        ActivityController<PayNotifyActivity> pay = open(PayNotifyActivity.class);
        RecyclerView list = pay.get().findViewById(R.id.apn_recyclerview);
        AppDriver.waitFor(() -> AppDriver.texts(list).contains("未读"));
        assertTrue(AppDriver.texts(list), AppDriver.texts(list).contains("您发布作品支付金额2.00元"));
        list.getChildAt(0).findViewById(R.id.item_ipn_read_status_tv).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(list).contains("已读"));
        pay.get().onBackPressed();
        messages.pause().resume();
        AppDriver.waitFor(() -> AppDriver.texts(cats).matches("(?s)支付通知\n[^\n]*\n审核通知.*"));

        cats.getChildAt(2).performClick();
        ActivityController<PayNotifyActivity> full = open(PayNotifyActivity.class);
        RecyclerView fullList = full.get().findViewById(R.id.apn_recyclerview);
        AppDriver.waitFor(() -> AppDriver.texts(fullList).contains("未读"));
        ((SimpleActionBar) full.get().findViewById(R.id.apn_actionbar)).getRightTextView().performClick();
        AppDriver.waitFor(() -> AppDriver.texts(fullList).contains("已读"));
        synchronized (State.class) {
            for (State.Msg m : State.messages) {
                if (m.userId.equals(a.getUser_id())) {
                    assertEquals(m.title, m.type != 5, m.read);
                }
            }
        }
    }

    private static String phone() {
        return String.format("1396611%04d", ++phones);
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Builds the activity that the app started last, keeping its controller. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        AppDriver.waitFor(() -> true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Publishes a work of one image through the app's request, for the signed-in user; returns its id. */
    private static String publish(String phone, int expect) throws Exception {
        synchronized (State.class) {
            State.user(phone).wallet = State.money("10");
        }
        File png = File.createTempFile("work", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PublishUtils.getInstance().init();
        PublishReqBean req = PublishUtils.getInstance().getPublishReq();
        req.setPay("2.00");
        req.setUser_red_pay(String.format("%.2f", 2.0 / expect));
        req.setExpect(String.valueOf(expect));
        req.setCompensate("0");
        req.setWorks_seconds(new ArrayList<>(Collections.singletonList("3")));
        PublishUtils.getInstance().update(req);
        PublishReqImgBean imgs = PublishImgUtils.getInstance().getPublishImgReq();
        imgs.setImgs(new ArrayList<>(Collections.singletonList(png)));
        PublishImgUtils.getInstance().update(imgs);
        AppDriver.Reply<List<BaseBean>> reply = new AppDriver.Reply<>();
        PublicRequest.publish(reply);
        AppDriver.waitFor(() -> reply.done);
        assertEquals(reply.message, 2000, reply.code);
        synchronized (State.class) {
            return State.works.get(State.works.size() - 1).id;
        }
    }

    /** The signed-in user takes the work's red packet. */
    private static void claim(String work) {
        AppDriver.Reply<RedPackageBean> reply = new AppDriver.Reply<>();
        PublicRequest.getRedPacket(work, reply);
        AppDriver.waitFor(() -> reply.done);
        assertEquals(reply.message, 2000, reply.code);
    }
}
