/*
 * Drives MainActivity's home tab against the backend replacement's State: each test seeds works of
 * new users due north of a fixed point, opens the screen together with the player service it
 * starts, and checks the feed's paging, playback, red packets, collection, contact card and
 * navigation. work() and withSounds() write works and their served files into State while holding
 * its class lock, as every other access here does, and record the works in SEEDED so that tearDown
 * can set their state afterwards. openHome, until, tap and pullUpAtTheEnd wrap the looper clock
 * and the touch handling the tests share, and phone() gives each new account its own number.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.dsh.common.Config;
import com.dm.dsh.module.login.LoginActivity;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.HomePageBean;
import com.dm.dsh.mvp.module.bean.RedPackageBean;
import com.dm.dsh.server.State;
import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.activity.NavigationActivity;
import com.dm.dsh.surface.activity.PersonalDetailsActivity;
import com.dm.dsh.surface.adapter.HomeAdapterEx;
import com.dm.dsh.utils.DshUtils;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.audio.MusicPlayer;
import com.dm.dsh.utils.audio.PlayerService;
import com.dm.dsh.utils.sp.MainActivityUtils;

import per.goweii.actionbarex.SimpleActionBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * J8-J12: the home tab's feed of works that other users published, seeded in the backend
 * replacement's State; the user here stands far from the other tests' works, so these come first.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /** Where the location stand-in puts the user ("lat,lng"); the works lie due north of it. */
    private static final double LAT = 31.2304, LNG = 121.4737;
    /**
     * Added to each generated number so that two numbers taken within the same microsecond bucket
     * still differ.
     */
    private static int sPhone;
    /**
     * Static, so it holds the works of every test run so far in this class, and tearDown updates
     * all of them, not only the current test's.
     */
    private static final List<State.Work> SEEDED = new ArrayList<>();

    private String mPhone;
    /**
     * Kept so that tearDown can take the screen and the service down; they stay null when a test
     * never opens home.
     */
    private ActivityController<MainActivity> mScreen;
    private MainActivity mMain;
    private RecyclerView mList;
    private ServiceController<PlayerService> mPlayer;

    @Before
    public void setUp() {
        AppDriver.start();
        // Set after start() and before any screen opens; one test overrides it with an unparsable
        // value.
        System.setProperty("dsh.location", LAT + "," + LNG);
        // Drops any user a previous test left stored, since the collection test begins signed out.
        UserUtils.getInstance().logout();
        // A fresh number each test, so signIn always makes a new account.
        mPhone = phone();
    }

    @After
    public void tearDown() {
        System.clearProperty("dsh.location");
        UserUtils.getInstance().logout();
        if (mScreen != null) {
            // Walks the activity back from resumed in lifecycle order.
            mScreen.pause().stop().destroy();
        }
        if (mPlayer != null) {
            mPlayer.destroy();
        }
        synchronized (State.class) {
            // Covers every seeded work so far, earlier tests' ones included.
            for (State.Work w : SEEDED) {
                w.state = 3;
            }
        }
    }

    @Test
    public void feedLoadsNearbyWorksPageByPageAndPlaysEachWithItsSounds() throws Exception {
        AppDriver.signIn(mPhone);
        // An unread message for this user, so the action bar's message icon is expected to show
        // icon_message_pre at the end.
        synchronized (State.class) {
            State.Msg unread = new State.Msg();
            unread.id = State.id();
            unread.userId = State.user(mPhone).id;
            State.messages.add(unread);
        }
        // 0.005 degrees north is about 556 m (0.005 × ~111.2 km per degree), shown as "556.0米";
        // its images last 2 s and 3 s.
        State.Work first = withSounds(work(0.005, 2, 3));
        List<String> ids = new ArrayList<>();
        ids.add(first.id);
        // Ten more works, 0.01 to 0.10 degrees north, so the eleven ids are in distance order and
        // page one holds the first ten.
        for (int i = 0; i < 10; i++) {
            ids.add(work(0.01 + i * 0.01, 3).id);
        }
        openHome();
        // The location is stored as "lng,lat", the reverse of the order in the property.
        assertEquals(LNG + "," + LAT, State.user(mPhone).lnglat);
        View card = mList.getChildAt(0);
        assertEquals(first.id, adapter().getData(0).getId());
        assertEquals(name(first), ((TextView) card.findViewById(R.id.item_home_name_tv)).getText().toString());
        assertEquals("556.0米", ((TextView) card.findViewById(R.id.item_home_location_tv)).getText().toString());
        View progress = mMain.findViewById(R.id.frm_progress_bar);
        // Both the music track and the voice-over must have started.
        until(() -> MusicPlayer.getPlayer().isStart() && MusicPlayer.getPlayer().isStartDubb());
        AppDriver.advance(500);
        assertEquals(View.GONE, progress.getVisibility());
        // The voice-over is downloaded under the last segment of its url.
        assertTrue(new File(Config.DOWNLOAD_FILE_PATH_MP3 + first.voiceUrl.substring(first.voiceUrl.lastIndexOf('/') + 1)).exists());
        ImageView image0 = card.findViewById(R.id.item_xbanner), image1 = card.findViewById(R.id.item_xbanner1);
        assertEquals(View.VISIBLE, image0.getVisibility());
        assertEquals(View.GONE, image1.getVisibility());
        // The first image lasts 2 s, so after 500 + 2000 ms the banner has switched to the second
        // image.
        AppDriver.advance(2000);
        assertEquals(View.GONE, image0.getVisibility());
        assertEquals(View.VISIBLE, image1.getVisibility());

        assertEquals(ids.subList(0, 10), shown());
        // a red packet of page one grabbed before the next page: that work leaves the feed, and no other is skipped
        AppDriver.Reply<RedPackageBean> red = new AppDriver.Reply<>();
        // Grabs the packet of the sixth work directly, outside the screen, before the second page
        // is asked for.
        PublicRequest.getRedPacket(ids.get(5), red);
        AppDriver.waitFor(() -> red.done);
        assertEquals(2000, red.code);
        pullUpAtTheEnd();
        // Eleven entries mean the second page brought exactly the one work not yet shown.
        until(() -> adapter().getData().size() == 11);
        assertEquals(ids, shown());
        pullUpAtTheEnd();
        // Item count 12 against 11 data entries: the extra item is the adapter's footer.
        until(() -> adapter().getItemCount() == 12);
        assertEquals(ids, shown());
        // Scrolls far past the end, so the last child is the footer with the no-more text.
        mList.scrollBy(0, 100 * mList.getHeight());
        AppDriver.advance(100);
        assertEquals(mMain.getString(R.string.lib_state_no_more),
                ((TextView) mList.getChildAt(mList.getChildCount() - 1)).getText().toString());
        ImageView messages = ((SimpleActionBar) mMain.findViewById(R.id.home_action_bar)).getRightImageView();
        assertEquals(R.mipmap.icon_message_pre, shadowOf(messages.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingTheUserTabAfterComingBackToTheAppStopsTheHomeWork() throws Exception {
        AppDriver.signIn(mPhone);
        // One 3 s image with sounds, so playback runs long enough to be interrupted.
        withSounds(work(0.005, 3, 3));
        openHome();
        until(() -> MusicPlayer.getPlayer().isStart());
        // the home key, then back to the app on the home tab
        mScreen.pause().stop().restart().start().resume();
        until(() -> MusicPlayer.getPlayer().isStart());
        mMain.findViewById(R.id.tv_user).performClick();
        AppDriver.advance(100);
        assertFalse(MusicPlayer.getPlayer().isStart());
        // Still stopped 10 s of clock later, so nothing queued restarts playback.
        AppDriver.advance(10_000);
        assertFalse(MusicPlayer.getPlayer().isStart());
    }

    @Test
    public void turningThePhoneOnTheUserTabStillLoadsTheHiddenHomeFeed() throws Exception {
        AppDriver.signIn(mPhone);
        State.Work work = work(0.005, 3);
        openHome();
        mMain.findViewById(R.id.tv_user).performClick();
        AppDriver.advance(100);
        // the screen is made again on the user tab: the hidden home list, not yet laid out, asks for its first page
        mScreen.recreate();
        mMain = mScreen.get();
        mList = mMain.findViewById(R.id.home_recyclerview);
        // waitFor is used because the hidden list's first page arrives over the network.
        AppDriver.waitFor(() -> !adapter().getData().isEmpty());
        assertEquals(work.id, adapter().getData(0).getId());
    }

    @Test
    public void redPacketAfterTheLastImageCreditsTheWalletOnceAndASecondGrabIsRefused() throws Exception {
        AppDriver.signIn(mPhone);
        // A single 1 s image, so the packet shows soon after playback starts.
        State.Work work = work(0.005, 1);
        openHome();
        View card = mList.getChildAt(0);
        View packet = card.findViewById(R.id.item_home_redbackage_iv);
        until(() -> packet.getVisibility() == View.VISIBLE);
        packet.performClick();
        View overlay = card.findViewById(R.id.ll_red_package_bg);
        until(() -> overlay.getVisibility() == View.VISIBLE);
        assertEquals("0.50元", ((TextView) card.findViewById(R.id.tv_red_num)).getText().toString());
        // The 0.50 set as userRedPay in work() is both shown and credited.
        assertEquals(new BigDecimal("0.50"), State.user(mPhone).wallet);
        card.findViewById(R.id.view_btn).performClick();
        assertEquals(View.GONE, overlay.getVisibility());

        // A second grab shows the refusal toast and leaves the wallet and the watched count
        // unchanged.
        assertEquals("您已领取过该红包", tap(packet));
        assertEquals(new BigDecimal("0.50"), State.user(mPhone).wallet);
        assertEquals(1, work.watched);
    }

    @Test
    public void leavingTheHomeTabDuringTheLastImageFliesNoRedPacketAfterwards() throws Exception {
        AppDriver.signIn(mPhone);
        work(0.005, 3);
        openHome();
        View packet = mList.getChildAt(0).findViewById(R.id.item_home_redbackage_iv);
        View progress = mMain.findViewById(R.id.frm_progress_bar);
        // With the work's one 3 s image, the progress bar is waited on before the tab is left.
        AppDriver.advance(600);
        until(() -> progress.getVisibility() == View.GONE);
        mMain.findViewById(R.id.tv_user).performClick();
        AppDriver.advance(5000);
        assertEquals(View.GONE, packet.getVisibility());
    }

    @Test
    public void collectingFromTheCardNeedsSignInThenTogglesTheCollection() throws Exception {
        // No sign-in yet: the first tap must start LoginActivity and change nothing.
        State.Work work = work(0.005, 3);
        openHome();
        View card = mList.getChildAt(0);
        CheckBox collect = card.findViewById(R.id.item_home_collection_num_cb);
        TextView count = card.findViewById(R.id.item_home_collection_num_tv);
        collect.performClick();
        assertFalse(collect.isChecked());
        assertEquals(LoginActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, work.collect);

        AppDriver.signIn(mPhone);
        assertEquals("收藏成功", tap(collect));
        assertTrue(collect.isChecked());
        assertEquals("1", count.getText().toString());
        assertEquals(1, work.collect);

        assertEquals("已取消收藏", tap(collect));
        assertFalse(collect.isChecked());
        // A count of zero is shown as empty text, not "0".
        assertEquals("", count.getText().toString());
        assertEquals(0, work.collect);
    }

    @Test
    public void theCardOpensTheWorksContactCardAndNavigationWithoutAMapApp() throws Exception {
        State.Work work = work(0.01, 3);
        openHome();
        View card = mList.getChildAt(0);
        // 0.01 degrees is about 1112 m, which workDistance cuts to "1.11千米".
        assertEquals("1.11千米", ((TextView) card.findViewById(R.id.item_home_location_tv)).getText().toString());
        card.findViewById(R.id.item_home_head_iv).performClick();
        PersonalDetailsActivity details = AppDriver.next(PersonalDetailsActivity.class);
        TextView phone = details.findViewById(R.id.apd_phone_tv);
        until(() -> work.phone.equals(phone.getText().toString()));
        assertEquals(work.wechat, ((TextView) details.findViewById(R.id.apd_wechat_tv)).getText().toString());
        assertEquals(work.intro, ((TextView) details.findViewById(R.id.tv_txt_description)).getText().toString());

        // Leaves a second of clock between taps, as tap() does.
        AppDriver.advance(1000);
        card.findViewById(R.id.item_home_location_tv).performClick();
        NavigationActivity navigation = AppDriver.next(NavigationActivity.class);
        // The work's lnglat string is passed on unchanged in the "latlngs" extra.
        assertEquals(work.lnglat, navigation.getIntent().getStringExtra("latlngs"));
        navigation.findViewById(R.id.rtv_navigation).performClick();
        // The sandbox has no map app installed, so the button only toasts and starts no activity.
        assertEquals("请先安装高德地图,百度地图或腾讯地图客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(navigation).getNextStartedActivity());
    }

    @Test
    public void signedOutWithoutALocationFixTheFeedStillLoadsNewestFirstWithoutDistancesAndSaysWhy() throws Exception {
        work(0.01, 3);
        State.Work newest = work(0.02, 3);
        synchronized (State.class) {
            newest.createTime++; // the two may be made within one millisecond
        }
        System.setProperty("dsh.location", "somewhere");
        openHome();
        // The toast quotes the unparsable property value.
        assertEquals("dsh.location is not \"lat,lng\": somewhere", ShadowToast.getTextOfLatestToast());
        assertEquals(newest.id, adapter().getData(0).getId());
        assertEquals(View.GONE, mList.getChildAt(0).findViewById(R.id.item_home_location_tv).getVisibility());
    }

    @Test
    public void distanceTextOfACardIsMetresUpToAKilometreThenKilometresCutToTwoDecimals() {
        // 1234.5 m becomes 1.23 km; 12.345 m below gives 12.34 rather than 12.35, showing that the
        // second decimal is cut, not rounded.
        assertEquals("1.23千米", DshUtils.workDistance(1234.5));
        assertEquals("1.00千米", DshUtils.workDistance(1005));
        assertEquals("12.34米", DshUtils.workDistance(12.345));
        assertEquals("5.0米", DshUtils.workDistance(5));
        // Exactly 1000 m stays in metres; kilometres start only above it.
        assertEquals("1000.0米", DshUtils.workDistance(1000));
    }

    private void openHome() {
        // as the app's start leaves it: home is the last tab (the tab record outlives a test)
        MainActivityUtils.getInstance().init();
        mScreen = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mScreen.get();
        // MainActivity only requests PlayerService; Robolectric does not run started services, so
        // the test builds it from the same intent.
        Intent started = shadowOf(mMain).getNextStartedService();
        assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());
        mPlayer = Robolectric.buildService(PlayerService.class, started).create().startCommand(0, 1);
        mList = mMain.findViewById(R.id.home_recyclerview);
        // Returns once the first page is in, then lets queued posts run.
        AppDriver.waitFor(() -> !adapter().getData().isEmpty());
        AppDriver.advance(100);
    }

    /** Taps the view a second after the last tap and returns the toast that the reply shows. */
    private static String tap(View view) throws InterruptedException {
        // Cleared so that a toast left from an earlier step is not returned as the reply.
        ShadowToast.reset();
        AppDriver.advance(1000);
        view.performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (HomePageBean bean : adapter().getData()) {
            shown.add(bean.getId());
        }
        return shown;
    }

    /** Scrolls to the end of the list and pulls it up there, as a finger does. */
    private void pullUpAtTheEnd() {
        mList.scrollBy(0, 100 * mList.getHeight());
        AppDriver.advance(100);
        View layout = mMain.findViewById(R.id.fh_smartrefreshlayout);
        long now = SystemClock.uptimeMillis();
        // An upward drag at x 160 from y 300 to 0 in 20 ms steps, released at 120 ms.
        int[] ys = {300, 280, 200, 100, 0};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, action, 160, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 160, 0, 0));
    }

    /** Lets the clock run on, 100 ms a step, with the replies coming in, until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 400 steps, i.e. 40 s of looper clock, with a 30 ms real sleep in each so network
        // replies can arrive.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            AppDriver.advance(100);
            Thread.sleep(30);
        }
        // Checked once more after the loop so an unmet condition fails as "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    private HomeAdapterEx adapter() {
        return (HomeAdapterEx) mList.getAdapter();
    }

    private static String phone() {
        // The microsecond count modulo a million, times 100, plus the counter: bucket 123456 and
        // counter 7 give 13600000000 + 12345600 + 7 = 13612345607.
        return String.valueOf(13_600_000_000L + (System.nanoTime() / 1000 % 1_000_000) * 100 + sPhone++);
    }

    private static String name(State.Work work) {
        String owner = State.userById(work.userId).phone;
        // Keeps the first three and last four digits: "13612345607" becomes "136****5607", as the
        // card name is expected to read.
        return owner.substring(0, 3) + "****" + owner.substring(7);
    }

    /** A live work of another user, the given degrees north of the user, with images of these seconds. */
    private static State.Work work(double north, int... seconds) throws Exception {
        // Each work's owner is a new account distinct from the signed-in user.
        String owner = phone();
        synchronized (State.class) {
            State.Work w = new State.Work();
            w.id = State.id();
            w.userId = State.newUser(owner).id;
            // Longitude first; only the latitude moves north.
            w.lnglat = LNG + "," + (LAT + north);
            w.createTime = w.updateTime = System.currentTimeMillis();
            int total = 0;
            for (int i = 0; i < seconds.length; i++) {
                // Each image is a solid colour that differs by index, paired with its duration in
                // seconds as a string.
                w.images.add(new String[]{file("image.png", png(0x204080 + i * 0x402000)), String.valueOf(seconds[i])});
                total += seconds[i];
            }
            // The sum of all image durations, e.g. 2 + 3 gives "5".
            w.totalDuration = String.valueOf(total);
            w.expect = 3;
            w.userRedPay = new BigDecimal("0.50");
            // A fixed number that the contact-card test compares against.
            w.phone = "13812345678";
            w.wechat = "wx_" + w.id;
            w.intro = "店铺介绍 " + w.id;
            State.works.add(w);
            SEEDED.add(w);
            return w;
        }
    }

    /** Gives the work a music track and a voice-over of 4 seconds, which the player takes as 5 s sounds. */
    private static State.Work withSounds(State.Work work) {
        synchronized (State.class) {
            // One-byte payloads; the durations the player sees come from the media info registered
            // below.
            work.audioUrl = file("music.wav", new byte[]{1});
            work.voiceUrl = file("voice.mp3", new byte[]{2});
            work.voiceSeconds = "4";
        }
        for (String url : new String[]{work.audioUrl, work.voiceUrl}) {
            // Registered under the local download path, which is the file the player opens, each
            // with a 5000 ms duration.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Config.DOWNLOAD_FILE_PATH_MP3
                    + url.substring(url.lastIndexOf('/') + 1)), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        return work;
    }

    /** Serves the bytes as a file of the backend replacement and returns its url. */
    private static String file(String name, byte[] bytes) {
        // The prefix plus a new State id keeps every stored name unique.
        String stored = "j2-" + State.id() + "-" + name;
        State.files.put(stored, bytes);
        // The url is the dsh.host property followed by "files/" and the stored name.
        return System.getProperty("dsh.host") + "files/" + stored;
    }

    private static byte[] png(int rgb) throws Exception {
        // An 8×8 image filled with one colour, encoded as PNG bytes by ImageIO.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
