/*
 * Covers the signed-in user's own works list, watch history and collections, the work detail
 * screens and the payout detail, against the server data held in State. Works are created through
 * the app's publish path: publish credits the wallet with exactly the work's cost, fills the
 * stored draft and hands image files to AppDriver.publishDraft. Screens are reached through
 * MainActivity's user tab (tapOnUserTab, listRows) and AppDriver.next. Lists are read through
 * their adapter's data and through row, which lays the list out so its rows bind. Waits that
 * depend on media or replies use play or letTheDetailLoad, which mix steps of the simulated clock
 * with short real sleeps.
 */
package com.dm.dsh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.CollectWatchWorksBean;
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.mvp.module.bean.RedPackageBean;
import com.dm.dsh.mvp.module.bean.WorksFencesReqBean;
import com.dm.dsh.mvp.module.bean.WorksListBean;
import com.dm.dsh.server.State;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.dm.dsh.surface.activity.ElectricFenceActivity;
import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.activity.MessageActivity;
import com.dm.dsh.surface.activity.PayNotifyActivity;
import com.dm.dsh.surface.activity.PersonalDetailsActivity;
import com.dm.dsh.surface.activity.WatchedDetailActivity;
import com.dm.dsh.surface.activity.WorksDetailActivity;
import com.dm.dsh.surface.activity.WorksDetailFullActivity;
import com.dm.dsh.surface.activity.WorksDetailTurnDownActivity;
import com.dm.dsh.surface.activity.WorksListActivity;
import com.dm.dsh.surface.activity.WorksLocationActivity;
import com.dm.dsh.utils.audio.MusicPlayer;
import com.dm.dsh.utils.audio.PlayerService;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import per.goweii.actionbarex.SimpleActionBar;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** J20-J23: the own works list, watch history and collections, the work detail screens and the payout detail. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTest {

    /** Lets what the last taps posted run (ButterKnife takes taps again only then), so the next test's taps count. */
    @After
    public void idle() {
        AppDriver.advance(10);
    }

    @Test
    public void myWorksListOpensAWorkAndDeletesOneAfterConfirming() throws Exception {
        AppDriver.start();
        String phone = "13900000401";
        AppDriver.signIn(phone);
        // The first work has two images and five viewers at 0.10, costing 0.50. The second has one
        // image and three viewers at 0.20.
        String first = publish(phone, 2, 5, "0.10");
        String second = publish(phone, 1, 3, "0.20");
        RecyclerView rows = listRows(R.id.sb_user_works, 2);
        // The list is newest first, so row 0 is the second work, with none of its three viewers
        // yet.
        assertTrue(AppDriver.texts(row(rows, 0)).contains("0(已观看)/3(总人数)"));

        row(rows, 0).performClick();
        WorksDetailActivity detail = AppDriver.next(WorksDetailActivity.class);
        // The owner-only block appearing means the detail has loaded the work as the user's own.
        AppDriver.waitFor(() -> detail.findViewById(R.id.awd_is_my_work_ll).getVisibility() == View.VISIBLE);
        assertEquals("编辑作品位置", ((TextView) detail.findViewById(R.id.awd_edit_works_location_tv)).getText().toString());
        detail.finish();

        // Row 1 is the first work. Its confirmation names the refund, 5 × 0.10 = 0.50, since
        // nobody has watched it.
        row(rows, 1).findViewById(R.id.item_iwh_del_tv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().endsWith("0.50元，其他人也将无法看到本作品"));
        BigDecimal before;
        synchronized (State.class) {
            // The wallet is read before confirming, so the refund can be checked as an exact
            // increase.
            before = State.user(phone).wallet;
        }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> itemCount(rows) == 1);
        assertEquals(second, ((WorksListBean) adapter(rows).getData(0)).getWorks_id());
        synchronized (State.class) {
            assertNull(State.work(first));
            assertNotNull(State.work(second));
            // compareTo ignores scale, so a wallet kept as 0.5 or as 0.50 both pass; deleting must
            // have refunded exactly 0.50.
            assertEquals(0, before.add(new BigDecimal("0.50")).compareTo(State.user(phone).wallet));
        }
    }

    /** A page as long as the request's page size means there may be more: pulling up loads the next page. */
    @Test
    public void ownWorksAndCollectionsLoadTheirNextPageOnPullUp() throws Exception {
        AppDriver.start();
        String owner = "13900000402", viewer = "13900000403";
        AppDriver.signIn(owner);
        List<String> ids = new ArrayList<>();
        // Eleven works against the request's page size of 10: the first page comes back full, so
        // the list offers a second page.
        for (int i = 0; i < 11; i++) {
            ids.add(publish(owner, 1, 2, "0.01"));
        }
        RecyclerView rows = listRows(R.id.sb_user_works, 10);
        pullUp(rows);
        AppDriver.waitFor(() -> itemCount(rows) == 11);
        ((Activity) rows.getContext()).finish();

        AppDriver.signIn(viewer);
        for (String id : ids) {
            // The viewer collects all eleven works, so the collections list also spans two pages.
            collect(id);
        }
        RecyclerView collected = listRows(R.id.sb_user_collection, 10);
        pullUp(collected);
        AppDriver.waitFor(() -> itemCount(collected) == 11);
    }

    @Test
    public void historyAndCollectionsOpenAWorkDropAnEntryAndUncollect() throws Exception {
        AppDriver.start();
        String owner = "13900000404", viewer = "13900000405";
        AppDriver.signIn(owner);
        String watched = publish(owner, 1, 2, "0.05");
        String kept = publish(owner, 1, 2, "0.05");
        AppDriver.signIn(viewer);
        // Only the first work is claimed, so the watch history holds one row while both works are
        // collected.
        grab(watched);
        for (String id : new String[]{watched, kept}) {
            collect(id);
        }

        RecyclerView rows = listRows(R.id.sb_watch_history, 1);
        // The history row's collect box reflects that the viewer collected this work.
        assertTrue(((CheckBox) row(rows, 0).findViewById(R.id.item_iwh_collection_cb)).isChecked());
        row(rows, 0).performClick();
        WorksDetailActivity detail = AppDriver.next(WorksDetailActivity.class);
        CheckBox collect = detail.findViewById(R.id.awd_collect_cb);
        AppDriver.waitFor(collect::isChecked);
        assertTrue(collect.isShown());
        // The detail's collect box is checked, visible, and shows the collector count of 1.
        assertEquals("1", collect.getText().toString());
        detail.finish();
        // The same 10 ms step that idle() takes, so the next tap on the list is taken again.
        AppDriver.advance(10);
        row(rows, 0).findViewById(R.id.item_iwh_del_history_tv).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> itemCount(rows) == 0);
        ((Activity) rows.getContext()).finish();

        RecyclerView collected = listRows(R.id.sb_user_collection, 2);
        // Collections are listed newest first, so row 1 is the first work collected, the watched
        // one; uncollecting it leaves only kept.
        row(collected, 1).findViewById(R.id.item_iwh_collection_tv).performClick();
        AppDriver.waitFor(() -> itemCount(collected) == 1);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(kept, ((CollectWatchWorksBean) adapter(collected).getData(0)).getWorks_id());

        row(collected, 0).performClick();
        // The for-result intent is peeked, not removed, and kept so the detail's result can be
        // handed back to the list through receiveResult. Robolectric does not deliver that result
        // by itself.
        Intent opened = shadowOf((Activity) collected.getContext()).peekNextStartedActivityForResult().intent;
        WorksDetailActivity last = AppDriver.next(WorksDetailActivity.class);
        CheckBox box = last.findViewById(R.id.awd_collect_cb);
        AppDriver.waitFor(box::isChecked);
        letTheDetailLoad(); // it loads the work twice as it opens: the later reply lands before the tap
        box.performClick();
        // Uncollecting clears the count text on the box.
        AppDriver.waitFor(() -> box.getText().length() == 0);
        last.onBackPressed();
        // Handing the detail's result to the list is what makes it drop the uncollected row; the
        // count is checked right after.
        shadowOf((Activity) collected.getContext()).receiveResult(opened, shadowOf(last).getResultCode(), shadowOf(last).getResultIntent());
        assertEquals(0, itemCount(collected));
        synchronized (State.class) {
            // The server's collector count for kept is back to zero.
            assertEquals(0, State.work(kept).collect);
        }
    }

    /** Uncollecting and collecting again on the detail leaves the history row's count as it was. */
    @Test
    public void historyRowKeepsItsCountAfterTheDetailUncollectsAndCollectsAgain() throws Exception {
        AppDriver.start();
        String owner = "13900003203", viewer = "13900003204";
        AppDriver.signIn(owner);
        String id = publish(owner, 1, 2, "0.05");
        AppDriver.signIn(viewer);
        grab(id);
        collect(id);

        RecyclerView rows = listRows(R.id.sb_watch_history, 1);
        row(rows, 0).performClick();
        Intent opened = shadowOf((Activity) rows.getContext()).peekNextStartedActivityForResult().intent;
        WorksDetailActivity detail = AppDriver.next(WorksDetailActivity.class);
        CheckBox box = detail.findViewById(R.id.awd_collect_cb);
        AppDriver.waitFor(box::isChecked);
        letTheDetailLoad();
        box.performClick();
        AppDriver.waitFor(() -> box.getText().length() == 0);
        // Collects again after uncollecting; the box must show the count 1 again.
        box.performClick();
        AppDriver.waitFor(() -> "1".equals(box.getText().toString()));
        detail.onBackPressed();
        shadowOf((Activity) rows.getContext()).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // After the result returns, the history row's count is still 1, as before the round trip.
        assertEquals("1", ((TextView) row(rows, 0).findViewById(R.id.item_iwh_collect_num_iv)).getText().toString());
    }

    @Test
    public void payoutDetailShowsWhoClaimedTheRedPacketsWhatWasPaidAndThePlatformsShare() throws Exception {
        AppDriver.start();
        String owner = "13900000406";
        AppDriver.signIn(owner);
        // This work has four viewers at 0.25, 1.00 in all. The next one has three viewers at 0.25
        // with a 0.40 subsidy, so the user pays 0.35.
        String id = publish(owner, 1, 4, "0.25");
        publish(owner, 1, 3, "0.25", "0.40", null);
        // Two different viewers claim from the first work, leaving 2 of 4 claimed.
        for (String viewer : new String[]{"13900000407", "13900000408"}) {
            AppDriver.signIn(viewer);
            grab(id);
        }
        AppDriver.signIn(owner);
        // Newest first: row 1 is the first work, and row 0, used below, is the subsidised one.
        WatchedDetailActivity payout = payout(1);
        RecyclerView claims = payout.findViewById(R.id.awd_recyclerView);
        AppDriver.waitFor(() -> itemCount(claims) == 2);
        // Gathers every text on the screen and strips non-breaking spaces, so the header compares
        // as plain text.
        String header = AppDriver.texts(payout.findViewById(android.R.id.content)).replace("\u00a0", "");
        // 0.25 per red packet, 2 of 4 viewers, and 0.50 of 1.00 paid out.
        assertTrue(header, header.contains("单个红包0.25 元\n已观看/总人数2/4\n已领取的钱/总钱数0.50/1.00\n"));
        // A work published with no subsidy hides the platform-share line.
        assertEquals(View.GONE, payout.findViewById(R.id.awd_single_red_envelope_plat_tv).getVisibility());
        String newest = AppDriver.texts(row(claims, 0));
        // The newest claim comes first: the last viewer, labelled by the last four digits of the
        // phone, with the amount shown as a deduction.
        assertTrue(newest, newest.startsWith("用户0408\n") && newest.endsWith("－0.25 元\n"));

        // 0.40 of subsidy over 3 viewers is 0.1333 each, shown rounded up.
        TextView share = payout(0).findViewById(R.id.awd_single_red_envelope_plat_tv);
        AppDriver.waitFor(() -> share.getVisibility() == View.VISIBLE);
        assertEquals("(含平台补贴 0.14 元)", share.getText().toString().trim());
    }

    /** Opens the payout detail of the own work in that row of the list, through its detail screen. */
    private static WatchedDetailActivity payout(int position) {
        // Each call builds a new MainActivity and list screen; the list must hold exactly two
        // works.
        RecyclerView rows = listRows(R.id.sb_user_works, 2);
        row(rows, position).performClick();
        WorksDetailActivity detail = AppDriver.next(WorksDetailActivity.class);
        AppDriver.waitFor(() -> detail.findViewById(R.id.awd_is_my_work_ll).getVisibility() == View.VISIBLE);
        // The view-details link on the detail opens the payout screen, which AppDriver.next then
        // returns.
        detail.findViewById(R.id.awd_view_details_tv).performClick();
        return AppDriver.next(WatchedDetailActivity.class);
    }

    @Test
    public void ownWorkDetailPlaysAndEditsItsContactCardAndLocationAndShowsItsFence() throws Exception {
        AppDriver.start();
        // Every media source reports a 5000 ms length and no preparation delay, so the slideshow's
        // track can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The detail plays through PlayerService, so it is created here and destroyed in finally,
        // where a failed assertion cannot skip it.
        ServiceController<PlayerService> player = Robolectric.buildService(PlayerService.class).create();
        try {
            String phone = "13900000409";
            AppDriver.signIn(phone);
            // Two images, with a 500 m fence centred at longitude 120.2 and latitude 30.3.
            String id = publish(phone, 2, 5, "0.10", "0", new double[]{120.2, 30.3});
            RecyclerView rows = listRows(R.id.sb_user_works, 1);
            row(rows, 0).performClick();
            WorksDetailActivity detail = AppDriver.next(WorksDetailActivity.class);
            View first = detail.findViewById(R.id.item_xbanner), second = detail.findViewById(R.id.item_xbanner1);
            // Playback must start and turn to the second slide, hiding the first; the next call
            // waits for it to come back round to the first.
            play(() -> MusicPlayer.getPlayer().isStart() && second.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, first.getVisibility());
            play(() -> first.getVisibility() == View.VISIBLE);

            detail.findViewById(R.id.awd_edit_personal_detail_tv).performClick();
            PersonalDetailsActivity card = AppDriver.next(PersonalDetailsActivity.class);
            EditText cardPhone = card.findViewById(R.id.apd_phone_et);
            AppDriver.waitFor(() -> phone.equals(cardPhone.getText().toString()));
            // Phone, WeChat id and description are all changed before OK.
            cardPhone.setText("13900000499");
            ((EditText) card.findViewById(R.id.apd_wechat_et)).setText("wx499");
            ((EditText) card.findViewById(R.id.et_txt_description)).setText("门店在湖边");
            ((SimpleActionBar) card.findViewById(R.id.sab_personal_details)).getView(R.id.tv_ok).performClick();
            AppDriver.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
            synchronized (State.class) {
                State.Work w = State.work(id);
                // The server work now holds all three new values.
                assertEquals("13900000499|wx499|门店在湖边", w.phone + "|" + w.wechat + "|" + w.intro);
            }

            detail.findViewById(R.id.awd_check_electric_fence_tv).performClick();
            ElectricFenceActivity fence = AppDriver.next(ElectricFenceActivity.class);
            MapView map = fence.findViewById(R.id.mapView);
            // The single 500 m circle given at publish time is the one overlay on the map.
            AppDriver.waitFor(() -> overlays(map.getMap()) == 1);
            fence.finish();

            detail.findViewById(R.id.awd_edit_works_location_tv).performClick();
            Intent asked = shadowOf(detail).peekNextStartedActivityForResult().intent;
            // The location screen is handed latitude first, the reverse of the stored
            // longitude,latitude order.
            assertArrayEquals(new double[]{30.3, 120.2}, asked.getDoubleArrayExtra("latlng"), 1e-9);
            WorksLocationActivity location = AppDriver.next(WorksLocationActivity.class);
            // The my-location button moves the picked point to the device's location, and OK saves
            // it.
            location.findViewById(R.id.awl_my_location_iv).performClick();
            AppDriver.advance(300);
            ((SimpleActionBar) location.findViewById(R.id.awl_simpleactionbar)).getView(R.id.tv_ok).performClick();
            AppDriver.waitFor(location::isFinishing);
            shadowOf(detail).receiveResult(asked, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
            synchronized (State.class) {
                double[] moved = Arrays.stream(State.work(id).lnglat.split(",")).mapToDouble(Double::parseDouble).toArray();
                // The stored point changes to the one the location screen saved, in
                // longitude,latitude order.
                assertArrayEquals(new double[]{120.1551, 30.2741}, moved, 1e-4);
            }
            letTheDetailLoad(); // the detail reloads the work
            detail.findViewById(R.id.awd_edit_works_location_tv).performClick();
            double[] reloaded = shadowOf(detail).getNextStartedActivity().getDoubleArrayExtra("latlng");
            // After the reload, the next edit starts from the new point, again latitude first.
            assertArrayEquals(new double[]{30.2741, 120.1551}, reloaded, 1e-4);
        } finally {
            player.destroy();
        }
    }

    /** A slide that fails to load is shown as it is: the slideshow still starts and turns to it. */
    @Test
    public void ownWorkDetailPlaysWhenASlideFailsToLoad() throws Exception {
        // Appending a suffix to the second slide's address means that file cannot be fetched.
        assertSlidesTurnWith("13900003201", w -> w.images.get(1)[0] += "-gone");
    }

    /** A background track that fails to download leaves the slideshow to run without it. */
    @Test
    public void ownWorkDetailPlaysWhenItsTrackFailsToDownload() throws Exception {
        // The same kind of suffix on the audio address means the track cannot be downloaded.
        assertSlidesTurnWith("13900003202", w -> w.audioUrl += "-gone");
    }

    /** Publishes a two-slide work, breaks one of its files' addresses, opens it from the own works list and plays it. */
    private static void assertSlidesTurnWith(String phone, Consumer<State.Work> breakIt) throws Exception {
        AppDriver.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ServiceController<PlayerService> player = Robolectric.buildService(PlayerService.class).create();
        try {
            AppDriver.signIn(phone);
            String id = publish(phone, 2, 5, "0.10");
            synchronized (State.class) {
                // Applied to the server record after publishing and before the detail first loads
                // the work.
                breakIt.accept(State.work(id));
            }
            RecyclerView rows = listRows(R.id.sb_user_works, 1);
            row(rows, 0).performClick();
            View second = AppDriver.next(WorksDetailActivity.class).findViewById(R.id.item_xbanner1);
            // play stops quietly after 10 s, so the assertion that follows is what fails if the
            // slide never turned.
            play(() -> second.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, second.getVisibility());
        } finally {
            player.destroy();
        }
    }

    /** Clearing the phone of an own work's card saves that work only: the local publish draft keeps its own card. */
    @Test
    public void savingAWorksCardWithNoPhoneLeavesThePublishDraftAlone() throws Exception {
        AppDriver.start();
        String phone = "13900000421";
        AppDriver.signIn(phone);
        String id = publish(phone, 1, 2, "0.10");
        // publish reset the draft and put the user's own phone in it. A different phone is now
        // stored, so the draft can be told apart from the work's card.
        PublishReqBean draft = PublishUtils.getInstance().getPublishReq();
        draft.setPhone("13900000420");
        PublishUtils.getInstance().update(draft);
        row(listRows(R.id.sb_user_works, 1), 0).performClick();
        WorksDetailActivity detail = AppDriver.next(WorksDetailActivity.class);
        AppDriver.waitFor(() -> detail.findViewById(R.id.awd_is_my_work_ll).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.awd_edit_personal_detail_tv).performClick();
        PersonalDetailsActivity card = AppDriver.next(PersonalDetailsActivity.class);
        EditText cardPhone = card.findViewById(R.id.apd_phone_et);
        AppDriver.waitFor(() -> phone.equals(cardPhone.getText().toString()));
        // Saving with an empty phone must still succeed.
        cardPhone.setText("");
        ((SimpleActionBar) card.findViewById(R.id.sab_personal_details)).getView(R.id.tv_ok).performClick();
        AppDriver.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (State.class) {
            assertEquals("", State.work(id).phone);
        }
        // The draft keeps its own phone: saving a work's card does not write into the publish
        // draft.
        assertEquals("13900000420", PublishUtils.getInstance().getPublishReq().getPhone());
    }

    /** Opened with a work's id alone, the card only shows: an OK there would send its hidden, empty fields as the work's. */
    @Test
    public void cardOpenedWithAWorkIdAloneOffersNoOk() throws Exception {
        AppDriver.start();
        String phone = "13900000422";
        AppDriver.signIn(phone);
        String id = publish(phone, 1, 2, "0.10");
        // Starts the card with only the work's id, from a freshly built MainActivity as the
        // calling context.
        PersonalDetailsActivity.startSelf(Robolectric.buildActivity(MainActivity.class).setup().get(), id);
        PersonalDetailsActivity card = AppDriver.next(PersonalDetailsActivity.class);
        assertFalse(((SimpleActionBar) card.findViewById(R.id.sab_personal_details)).getView(R.id.tv_ok).isShown());
    }

    @Test
    public void fullAndTurnedDownWorksOpenFromTheirNoticesPlayAndLinkReadOnly() throws Exception {
        AppDriver.start();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Records every ShadowMediaPlayer created, so the test can check that one of them is
        // really playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        String owner = "13900000410";
        AppDriver.signIn(owner);
        // Two images and room for one viewer, so a single claim fills it.
        String full = publish(owner, 2, 1, "0.30");
        String rejected = publish(owner, 1, 2, "0.30");
        // Adds a type 5 message, the type the review category lists, straight into State for the
        // owner, pointing at the rejected work.
        synchronized (State.class) {
            State.Msg m = new State.Msg();
            m.id = State.id();
            m.userId = State.user(owner).id;
            m.type = 5;
            m.content = "您发布的作品被驳回，请修改后重新发布。";
            m.worksId = rejected;
            m.time = System.currentTimeMillis();
            State.messages.add(m);
        }
        AppDriver.signIn("13900000411");
        // Another user's claim fills the full work's only viewer place, which produces its
        // viewers-full notice.
        grab(full);
        AppDriver.signIn(owner);

        WorksDetailFullActivity detail = notice("观看人数已满通知", WorksDetailFullActivity.class);
        ViewPager slides = ((Banner) detail.findViewById(R.id.awdf_works_content_xbr)).getViewPager();
        AppDriver.waitFor(() -> slides.getAdapter() != null && slides.getAdapter().getCount() == 2);
        int start = slides.getCurrentItem();
        // The slides must turn away from where they started while a media player is really
        // playing.
        play(() -> slides.getCurrentItem() != start);
        assertTrue(slides.getCurrentItem() != start);
        assertTrue(players.stream().anyMatch(ShadowMediaPlayer::isReallyPlaying));
        detail.findViewById(R.id.awdf_view_details_tv).performClick();
        // From the read-only screen the payout detail is started with plat set to -1.
        assertEquals(-1, shadowOf(detail).getNextStartedActivity().getIntExtra("plat", 0));
        // Lets the last tap's posted work run, so the next tap is taken again.
        AppDriver.advance(10);
        detail.findViewById(R.id.awdf_edit_works_location_tv).performClick();
        Intent location = shadowOf(detail).getNextStartedActivity();
        assertEquals(full, location.getStringExtra("works_id"));
        // The location screen is opened with set_works_location false, so it only shows the place.
        assertFalse(location.getBooleanExtra("set_works_location", true));
        detail.finish();

        WorksDetailTurnDownActivity turnedDown = notice("审核通知", WorksDetailTurnDownActivity.class);
        ViewPager image = ((Banner) turnedDown.findViewById(R.id.awdtd_works_content_xbr)).getViewPager();
        // The turned-down work has a single image.
        AppDriver.waitFor(() -> image.getAdapter() != null && image.getAdapter().getCount() == 1);
        turnedDown.findViewById(R.id.awdtd_view_details_tv).performClick();
        Intent payout = shadowOf(turnedDown).getNextStartedActivity();
        assertEquals(rejected, payout.getStringExtra("works_id"));
        // Its payout detail also opens with plat -1 for this work.
        assertEquals(-1, payout.getIntExtra("plat", 0));
    }

    /** Opens the newest notice of the category titled so, from the user tab's message screen. */
    private static <T extends Activity> T notice(String category, Class<T> screen) {
        tapOnUserTab(R.id.iv_message);
        MessageActivity messages = AppDriver.next(MessageActivity.class);
        RecyclerView cates = messages.findViewById(R.id.rv_message);
        AppDriver.waitFor(() -> itemCount(cates) > 0);
        for (int i = 0; i < itemCount(cates); i++) {
            // Taps each category row whose text contains the title; with the titles used here only
            // one row matches.
            if (AppDriver.texts(row(cates, i)).contains(category)) {
                row(cates, i).performClick();
            }
        }
        PayNotifyActivity notices = AppDriver.next(PayNotifyActivity.class);
        RecyclerView rows = notices.findViewById(R.id.apn_recyclerview);
        AppDriver.waitFor(() -> rows.getAdapter() != null && itemCount(rows) > 0);
        // The notice list is newest first, so row 0 is the latest notice of that category.
        row(rows, 0).performClick();
        return AppDriver.next(screen);
    }

    /** A full work's detail is read-only; a work gone from the server gives its message on open and on delete. */
    @Test
    public void fullWorksAreReadOnlyAndGoneWorksShowTheServersMessage() throws Exception {
        AppDriver.start();
        String owner = "13900000412";
        AppDriver.signIn(owner);
        // One viewer, so the single claim below makes this work full.
        String full = publish(owner, 1, 1, "0.10");
        String gone = publish(owner, 1, 2, "0.10");
        AppDriver.signIn("13900000413");
        grab(full);
        AppDriver.signIn(owner);
        RecyclerView rows = listRows(R.id.sb_user_works, 2);
        // Newest first: row 1 is the full work, and its status icon shows.
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.item_imc_status_iv).getVisibility());
        row(rows, 1).performClick();
        WorksDetailActivity detail = AppDriver.next(WorksDetailActivity.class);
        TextView location = detail.findViewById(R.id.awd_edit_works_location_tv);
        // The labels change to their read-only forms once the detail has loaded a full work.
        AppDriver.waitFor(() -> "作品位置".equals(location.getText().toString()));
        assertEquals("个人详情", ((TextView) detail.findViewById(R.id.awd_edit_personal_detail_tv)).getText().toString());
        location.performClick();
        WorksLocationActivity map = AppDriver.next(WorksLocationActivity.class);
        // The location screen opened from a full work hides OK.
        assertEquals(View.GONE, ((SimpleActionBar) map.findViewById(R.id.awl_simpleactionbar)).getView(R.id.tv_ok).getVisibility());
        detail.finish();

        synchronized (State.class) {
            // Marks the newer work deleted on the server only; the list still shows it as row 0.
            State.work(gone).deleted = true;
        }
        row(rows, 0).performClick();
        WorksDetailActivity missing = AppDriver.next(WorksDetailActivity.class);
        // The details link is disabled once the server reports the work missing, and that reply's
        // message is toasted.
        AppDriver.waitFor(() -> !missing.findViewById(R.id.awd_view_details_tv).isEnabled());
        assertEquals("作品不存在", ShadowToast.getTextOfLatestToast());
        missing.finish();
        // Resets the toast, so the wait below needs a new one from the delete request.
        ShadowToast.reset();
        row(rows, 0).findViewById(R.id.item_iwh_del_tv).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> "作品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refused delete leaves both rows in the list.
        assertEquals(2, itemCount(rows));
    }

    /** Opens the list behind the user tab's entry and waits for its rows. */
    private static RecyclerView listRows(int entry, int count) {
        tapOnUserTab(entry);
        RecyclerView rows = AppDriver.next(WorksListActivity.class).findViewById(R.id.awl_slid_recyclerView);
        // Waits until the adapter holds exactly count items, so a first page of a different size
        // keeps the wait going.
        AppDriver.waitFor(() -> itemCount(rows) == count);
        return rows;
    }

    /** Lets the clock and the replies run for a second, while a detail screen (re)loads its work. */
    private static void letTheDetailLoad() throws InterruptedException {
        // Twenty rounds of 50 ms simulated time and 50 ms real sleep, about a second of each, so
        // replies that arrive while real time passes can land.
        for (int i = 0; i < 20; i++) {
            AppDriver.advance(50);
            Thread.sleep(50);
        }
    }

    /** Starts the app's main screen, goes to its user tab and taps the entry there. */
    private static void tapOnUserTab(int entry) {
        // Each call builds a new MainActivity, then opens the user tab and waits 100 ms before
        // tapping the entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_user).performClick();
        AppDriver.advance(100);
        main.findViewById(entry).performClick();
    }

    /** The signed-in user takes the work's red packet, which also puts it in their watch history. */
    private static void grab(String id) {
        AppDriver.Reply<RedPackageBean> red = new AppDriver.Reply<>();
        PublicRequest.getRedPacket(id, red);
        // Waits only for the reply to arrive, without checking its code.
        AppDriver.waitFor(() -> red.done);
    }

    private static void collect(String id) {
        AppDriver.Reply<CancelCollectBean> collect = new AppDriver.Reply<>();
        // The id must be numeric, since parseInt throws on anything else.
        PublicRequest.UpdateCollection(Integer.parseInt(id), 1, collect);
        AppDriver.waitFor(() -> collect.done);
    }

    private static BaseStateAdapter<?, ?> adapter(RecyclerView rows) {
        return (BaseStateAdapter<?, ?>) rows.getAdapter();
    }

    private static int itemCount(RecyclerView rows) {
        // Counts the adapter's data rather than laid-out children, so it is right before any
        // layout has run.
        return adapter(rows).getData().size();
    }

    private static View row(RecyclerView rows, int position) {
        // Measures the list 1080 wide and four 1920 screens (7680) tall, so every row used in
        // these tests binds. A position without a bound holder would make
        // findViewHolderForAdapterPosition return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920 * 4);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the clock on while replies and media come in, until the condition holds (10 s of real time at most). */
    private static void play(BooleanSupplier condition) throws InterruptedException {
        // Each pass moves the clock 250 ms and sleeps 20 ms of real time. On timeout it returns
        // without failing, and the caller's assertion decides.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return;
            }
            AppDriver.advance(250);
            Thread.sleep(20);
        }
    }

    /** The circles and polygons drawn on the map stand-in. */
    private static int overlays(AMap map) {
        try {
            // Reads AMap's private mOverlays list by reflection; if the field is missing or
            // unreadable, the check fails as an AssertionError.
            Field overlays = AMap.class.getDeclaredField("mOverlays");
            overlays.setAccessible(true);
            return ((List<?>) overlays.get(map)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the list to its end, then drags the content up past it and lets go, as a finger does. */
    private static void pullUp(RecyclerView rows) {
        // Shows the last row first, so the drag lands at the end of the list.
        rows.scrollToPosition(itemCount(rows) - 1);
        AppDriver.advance(100);
        View layout = (View) rows.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        int h = layout.getHeight();
        // Presses at 80% of the layout's height, moves in six steps of 10% up to 20% (0.7, 0.6 and
        // so on to 0.2), then lifts there. All events share one timestamp.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, h * 0.8f, 0));
        for (int i = 1; i <= 6; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, h * (0.8f - 0.1f * i), 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, h * 0.2f, 0));
    }

    /** Publishes a work of the signed-in phone through the app's own request, paying for it from a credited wallet. */
    private static String publish(String phone, int images, int expect, String redPay) throws IOException {
        return publish(phone, images, expect, redPay, "0", null);
    }

    /** Also with a platform subsidy (paid less by the user) and, when a centre is given, a 500 m circle fence there. */
    private static String publish(String phone, int images, int expect, String redPay, String compensate, double[] fence)
            throws IOException {
        // The user pays redPay × expect − compensate; for 0.25 × 3 − 0.40 that is 0.35. The wallet
        // is credited with exactly that, so the publish can pay.
        BigDecimal pay = new BigDecimal(redPay).multiply(BigDecimal.valueOf(expect)).subtract(new BigDecimal(compensate));
        synchronized (State.class) {
            State.User u = State.user(phone);
            u.wallet = u.wallet.add(pay);
        }
        PublishUtils.getInstance().init();
        PublishReqBean req = PublishUtils.getInstance().getPublishReq();
        List<String> seconds = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < images; i++) {
            seconds.add("2");
            File f = File.createTempFile("work", ".png");
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            // Each image is 8×8 with a first pixel that differs by index, so the files of one work
            // are not identical.
            image.setRGB(0, 0, 0xC03030 + i);
            ImageIO.write(image, "png", f);
            files.add(f);
        }
        req.setWorks_seconds(seconds);
        // Two seconds per image, so the total is twice the image count.
        req.setTotal_duration(String.valueOf(2 * images));
        req.setAudio_id("1");
        // Stored longitude first; without a fence the work sits at 120.2,30.3.
        req.setWorks_lnglat(fence == null ? "120.2,30.3" : fence[0] + "," + fence[1]);
        req.setUser_red_pay(redPay);
        req.setExpect(String.valueOf(expect));
        req.setPay(pay.toPlainString());
        req.setIs_plat_bonus("0");
        req.setCompensate(compensate);
        if (fence != null) {
            WorksFencesReqBean circle = new WorksFencesReqBean();
            WorksFencesReqBean.LnglatBean centre = new WorksFencesReqBean.LnglatBean();
            // The centre is given as longitude, then latitude, the same order as works_lnglat.
            centre.set_$0(Arrays.asList(fence[0], fence[1]));
            circle.setLnglat(centre);
            circle.setRadius(500);
            req.setEle_fence(new ArrayList<>(Arrays.asList(circle)));
        }
        req.setPhone(phone);
        PublishUtils.getInstance().update(req);
        // publishDraft uploads the files with the draft just saved and returns the new work's id.
        return AppDriver.publishDraft(files);
    }
}
