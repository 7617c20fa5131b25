package com.dm.dsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dm.dsh.module.login.PaySuccessActivity;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.HomePageBean;
import com.dm.dsh.mvp.module.bean.WorksListBean;
import com.dm.dsh.server.State;
import com.dm.dsh.surface.activity.ChargeManyChoiceActivity;
import com.dm.dsh.surface.activity.EditWorksActivity;
import com.dm.dsh.surface.activity.EditWorksViewActivity;
import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.activity.PublishActivity;
import com.dm.dsh.surface.activity.PublishPayDetailActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

/** J13–J19: publishing a work from the add tab, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {

    @Test
    public void aWorkIsPublishedFromTheAddTabAndShowsInTheFeedAndMyWorks() {
        String phone = "13900000301";
        MainActivity main = addTab(phone, Color.RED, Color.BLUE);
        EditWorksActivity edit = editor(main);
        assertEquals("1/2", text(edit, R.id.aew_indicator));
        edit.findViewById(R.id.aew_next_step).performClick();
        AppDriver.advance(1000);
        EditWorksViewActivity sound = started(edit, EditWorksViewActivity.class);
        sound.findViewById(R.id.aev_next_step).performClick();
        PublishActivity publish = started(sound, PublishActivity.class);
        AppDriver.advance(1000);
        publish.findViewById(R.id.ap_publish_btn).performClick();
        PublishPayDetailActivity pay = started(publish, PublishPayDetailActivity.class);
        AppDriver.waitFor(() -> text(pay, R.id.appd_total_money_tv).equals("¥0.02"));
        assertEquals("2秒", text(pay, R.id.appd_total_time_tv));

        // A new user's wallet is empty: the dialog offers to recharge, and WeChat pay leaves it unpaid.
        TextView sure = payDialog(pay);
        assertEquals("去充值", sure.getText().toString());
        sure.performClick();
        AppDriver.advance(400);
        started(pay, ChargeManyChoiceActivity.class).finish();
        assertEquals(0, works(phone).size());

        synchronized (State.class) {
            State.user(phone).wallet = new BigDecimal("5.00");
        }
        sure = payDialog(pay);
        assertEquals("确认支付", sure.getText().toString());
        sure.performClick();
        AppDriver.advance(1000);
        PaySuccessActivity done = started(pay, PaySuccessActivity.class);
        assertEquals("¥0.02", text(done, R.id.aps_pay_money_tv));
        assertEquals("4.98", State.user(phone).wallet.toPlainString());
        State.Work work = works(phone).get(0);
        assertEquals(2, work.images.size());
        assertEquals("1", work.images.get(1)[1]);
        assertEquals("2", work.totalDuration);
        assertEquals(1, work.expect);

        AppDriver.Reply<List<WorksListBean>> mine = new AppDriver.Reply<>();
        PublicRequest.getWroksList(0, 10, mine);
        AppDriver.waitFor(() -> mine.done);
        assertEquals(work.id, mine.data.get(0).getWorks_id());
        AppDriver.signIn("13900000302");
        AppDriver.Reply<List<HomePageBean>> feed = new AppDriver.Reply<>();
        PublicRequest.getHomePage("10", "0", "120.1551,30.2741", feed);
        AppDriver.waitFor(() -> feed.done);
        assertTrue(feed.data.stream().anyMatch(w -> w.getId().equals(work.id)));

        AppDriver.advance(31_000);
        assertTrue(done.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signs a fresh phone in, fills the picker's folder with one image per colour and opens MainActivity's add tab. */
    private static MainActivity addTab(String phone, int... colours) {
        AppDriver.start();
        AppDriver.signIn(phone);
        pictures(colours);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_add).performClick();
        AppDriver.waitFor(() -> text(main, R.id.fa_factor_tv).equals("每秒所需金额0.01元，作品时长不能超60秒"));
        return main;
    }

    /** Opens the picker from the add tab, picks every image and builds the editor with its pages. */
    private static EditWorksActivity editor(MainActivity main) {
        main.findViewById(R.id.rl_go_album).performClick();
        pickAll(started(main, PictureSelectorActivity.class), main);
        EditWorksActivity edit = started(main, EditWorksActivity.class);
        AppDriver.advance(1000);
        return edit;
    }

    /** Picks every image in the picker, in the order shown, and hands the picks back to the screen that opened it. */
    private static void pickAll(PictureSelectorActivity picker, Activity opener) {
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(null, i, i);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(opener).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps go-pay and returns the payment dialog's button once the wallet has answered. */
    private static TextView payDialog(PublishPayDetailActivity pay) {
        View decor = pay.getWindow().getDecorView();
        pay.findViewById(R.id.appd_gopay_btn).performClick();
        AppDriver.waitFor(() -> decor.findViewById(R.id.tv_dialog_payment_sure) != null);
        AppDriver.advance(400);
        return decor.findViewById(R.id.tv_dialog_payment_sure);
    }

    /** Builds the screen that the activity started last for a result. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<State.Work> works(String phone) {
        synchronized (State.class) {
            String id = State.user(phone).id;
            return State.works.stream().filter(w -> w.userId.equals(id)).collect(java.util.stream.Collectors.toList());
        }
    }

    /** Fills the picker's folder with one small image of each colour, the first newest. */
    private static void pictures(int... colours) {
        try {
            File folder = Files.createTempDirectory("pictures").toFile();
            for (int i = 0; i < colours.length; i++) {
                Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                b.eraseColor(colours[i]);
                File f = new File(folder, "p" + i + ".png");
                try (FileOutputStream out = new FileOutputStream(f)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                f.setLastModified(1_000_000L - i * 1000);
            }
            System.setProperty("dsh.pictures", folder.getPath());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
