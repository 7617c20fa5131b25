/*
 * Robolectric tests drive the publishing flow one screen at a time. It starts with picking images
 * on the add tab, then the editor's seconds and stickers, music and voice on the sound screen, and
 * the contact card, location and fences on the publish screen, and ends with payment on the
 * pay-detail screen. Each test signs in a phone of its own through AppDriver. It then checks both
 * the shared draft kept by the PublishUtils, PublishImgUtils, PublishVoiceUtils and
 * PublishEleMaxUtils singletons and the records in State. Screens opened for a result are built by
 * started() from a parcelled copy of the intent, and their results are handed back with
 * receiveResult, in the same order the app would see them. Changes to State.factor, the default
 * locale and the location property are undone in finally blocks or in the @After method.
 */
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
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.mvp.module.bean.PublishReqImgBean;
import com.dm.dsh.server.State;
import com.dm.dsh.surface.activity.ChargeManyChoiceActivity;
import com.dm.dsh.surface.activity.EditWorksActivity;
import com.dm.dsh.surface.activity.EditWorksViewActivity;
import com.dm.dsh.surface.activity.ElectricFenceActivity;
import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.activity.PublishActivity;
import com.dm.dsh.surface.activity.PublishPayDetailActivity;
import com.dm.dsh.utils.sp.PublishImgUtils;
import com.dm.dsh.utils.sp.PublishEleMaxUtils;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.dsh.utils.sp.PublishVoiceUtils;
import com.luck.picture.lib.PictureSelectorActivity;
import com.czt.mp3recorder.MP3Recorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** J13–J19: publishing a work from the add tab, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /** The backend replacement's platform bonus factor as it starts, which each test leaves as it found it. */
    private static final String PLATFORM_BONUS = State.factor.get("is_plat_bonus");

    /**
     * Runs after every test, including a failing one, so a bonus switched on by bonusPayScreen or
     * payDetailChecksPeopleAndTheBonusAmount never reaches the next test's pay screen.
     */
    @After
    public void platformBonusAsItStarts() {
        // Puts back the value read when the class loaded, not a fixed "0", so whatever State
        // starts with is kept.
        State.factor.put("is_plat_bonus", PLATFORM_BONUS);
    }

    @Test
    public void aWorkIsPublishedFromTheAddTabAndShowsInTheFeedAndMyWorks() {
        // The two colours passed to addTab become two images, so the editor opens on two pages and
        // its indicator reads "1/2".
        String phone = "13900000301";
        MainActivity main = addTab(phone, Color.RED, Color.BLUE);
        EditWorksActivity edit = editor(main);
        assertEquals("1/2", text(edit, R.id.aew_indicator));
        edit.findViewById(R.id.aew_next_step).performClick();
        // Gives the editor time to start the sound screen for a result before started() looks for
        // it.
        AppDriver.advance(1000);
        EditWorksViewActivity sound = started(edit, EditWorksViewActivity.class);
        sound.findViewById(R.id.aev_next_step).performClick();
        PublishActivity publish = started(sound, PublishActivity.class);
        AppDriver.advance(1000);
        publish.findViewById(R.id.ap_publish_btn).performClick();
        PublishPayDetailActivity pay = started(publish, PublishPayDetailActivity.class);
        // The price comes from the factors, which arrive after the screen opens. Two pages of one
        // second each at 0.01 a second make 2 × 0.01 = ¥0.02.
        AppDriver.waitFor(() -> text(pay, R.id.appd_total_money_tv).equals("¥0.02"));
        assertEquals("2秒", text(pay, R.id.appd_total_time_tv));

        // A new user's wallet is empty: the dialog offers to recharge, and WeChat pay leaves it unpaid.
        TextView sure = payDialog(pay);
        // The signed-in phone is new, so its wallet cannot cover ¥0.02 and the dialog's button
        // offers a recharge rather than payment.
        assertEquals("去充值", sure.getText().toString());
        sure.performClick();
        AppDriver.advance(400);
        // Closing the recharge screen without paying must leave no work stored for this phone.
        started(pay, ChargeManyChoiceActivity.class).finish();
        assertEquals(0, works(phone).size());

        // State is read and written under its class lock elsewhere in this test, so the wallet is
        // set under that same lock.
        synchronized (State.class) {
            State.user(phone).wallet = new BigDecimal("5.00");
        }
        // The dialog is opened again because its button text is chosen from the wallet when go-pay
        // is tapped, and the wallet has just changed.
        sure = payDialog(pay);
        assertEquals("确认支付", sure.getText().toString());
        sure.performClick();
        AppDriver.advance(1000);
        PaySuccessActivity done = started(pay, PaySuccessActivity.class);
        assertEquals("¥0.02", text(done, R.id.aps_pay_money_tv));
        // The wallet drops by the price: 5.00 − 0.02 = 4.98, kept at two decimals.
        assertEquals("4.98", State.user(phone).wallet.toPlainString());
        State.Work work = works(phone).get(0);
        assertEquals(2, work.images.size());
        assertEquals("1", work.images.get(1)[1]);
        // The stored total is the sum of the two pages' seconds, 1 + 1 = 2, matching the "2秒"
        // shown on the pay screen.
        assertEquals("2", work.totalDuration);
        assertEquals(1, work.expect);

        AppDriver.Reply<List<WorksListBean>> mine = new AppDriver.Reply<>();
        // The list request runs as the publishing phone, and the new work must come first in its
        // first page of up to ten.
        PublicRequest.getWroksList(0, 10, mine);
        AppDriver.waitFor(() -> mine.done);
        assertEquals(work.id, mine.data.get(0).getWorks_id());
        // A second phone signs in so the feed check shows the work is visible to other users, not
        // only to its author.
        AppDriver.signIn("13900000302");
        AppDriver.Reply<List<HomePageBean>> feed = new AppDriver.Reply<>();
        PublicRequest.getHomePage("10", "0", "120.1551,30.2741", feed);
        AppDriver.waitFor(() -> feed.done);
        assertTrue(feed.data.stream().anyMatch(w -> w.getId().equals(work.id)));

        // The success screen is expected to close by itself after about 30 seconds and return to
        // MainActivity. Advancing 31 seconds passes that point.
        AppDriver.advance(31_000);
        assertTrue(done.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEditorSetsSecondsWithinPlayLongDeletesRepicksAndSavesATextSticker() {
        // put returns the previous play_long, which the finally block restores. With play_long at
        // 3 and two pages starting at one second each, the seconds may add up to 2 at most.
        String playLong = State.factor.put("play_long", "3");
        try {
            MainActivity main = addTab("13900000311", Color.RED, Color.BLUE);
            EditWorksActivity edit = editor(main);
            // Seconds: never below 1; the sum over the pages may not reach play_long; cancel keeps what was stored.
            edit.findViewById(R.id.aew_play_long_time).performClick();
            // The page already has 1 second, so minus leaves it at 1.
            tap(edit, R.id.ewpt_time_less);
            assertEquals("1", text(edit, R.id.ewpt_time_text_num));
            tap(edit, R.id.ewpt_time_plus);
            // The first plus makes the page 2 seconds (total 3 − … 2 + 1 = 3 is not reached yet).
            // The second plus would make the total 3 + 1 and is refused with the max-time toast,
            // leaving the count at 2.
            tap(edit, R.id.ewpt_time_plus);
            assertEquals("2", text(edit, R.id.ewpt_time_text_num));
            assertEquals(edit.getString(R.string.publish_max_time), ShadowToast.getTextOfLatestToast());
            tap(edit, R.id.ewpt_comfirm);
            // Confirm writes the per-page seconds in page order, and the total is their sum, 2 + 1
            // = 3.
            assertEquals(Arrays.asList("2", "1"), PublishUtils.getInstance().getPublishReq().getWorks_seconds());
            assertEquals("3", PublishUtils.getInstance().getPublishReq().getTotal_duration());
            // Minus followed by cancel must not write the lowered count, so the total stays 3.
            tap(edit, R.id.aew_play_long_time);
            tap(edit, R.id.ewpt_time_less);
            tap(edit, R.id.ewpt_cancel);
            assertEquals("3", PublishUtils.getInstance().getPublishReq().getTotal_duration());

            // A text sticker on the first image is saved into it.
            tap(edit, R.id.aew_edit_text);
            // The text-sticker tap opens a dialog, and the latest dialog Robolectric saw is that
            // one.
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.et_view_text)).setText("HELLO");
            dialog.findViewById(R.id.tv_done).performClick();
            // Lets the dialog close and the sticker appear on the page before the next step saves
            // the images.
            AppDriver.advance(100);
            tap(edit, R.id.aew_next_step);
            AppDriver.advance(1000);
            started(edit, EditWorksViewActivity.class);
            List<File> saved = PublishImgUtils.getInstance().getPublishImgReq().getImgs();
            // The sticker lies on the first page, which is written anew into the works folder.
            assertTrue(AppDriver.texts(AppDriver.currentPage(edit.findViewById(R.id.aew_viewpager))).contains("HELLO"));
            // Moving to the sound screen saves the edited first image to a new file in the
            // edit_works folder, in place of the picked original.
            assertTrue(saved.get(0).getParent().endsWith("edit_works"));

            // Deleting the current image drops its seconds; picking again restarts the editor with the new picks.
            ((per.goweii.actionbarex.SimpleActionBar) edit.findViewById(R.id.aew_simpleactionbar)).getRightImageView().performClick();
            // The right action-bar icon deletes the current page. One page is left, and the editor
            // stays open rather than finishing.
            assertEquals("1/1", text(edit, R.id.aew_indicator));
            assertTrue(!edit.isFinishing());
            // The page removed was the first, so its 2 seconds go and only the second page's 1
            // second remains in the draft.
            assertEquals(Arrays.asList("1"), PublishUtils.getInstance().getPublishReq().getWorks_seconds());
            assertEquals("1", PublishUtils.getInstance().getPublishReq().getTotal_duration());
            // Previous opens the picker again for a result.
            tap(edit, R.id.aew_previous);
            PictureSelectorActivity picker = started(edit, PictureSelectorActivity.class);
            // The picker's root holds the top bar at index 0 and the image grid at index 1, the
            // same layout pickAll relies on.
            ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            ((GridView) root.getChildAt(1)).performItemClick(null, 1, 1);
            ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
            // Delivering the new picks makes the editor finish and start a fresh
            // EditWorksActivity, which is then built from its parcelled intent.
            shadowOf(edit).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertTrue(edit.isFinishing());
            EditWorksActivity again = started(edit, EditWorksActivity.class);
            pages(again);
            assertEquals("1/1", text(again, R.id.aew_indicator));
        } finally {
            // Restores play_long even if an assertion above failed, because addTab's wait and
            // other tests read it from State.factor.
            State.factor.put("play_long", playLong);
        }
    }

    @Test
    public void musicFromTheListAndARecordedVoiceOverGoIntoTheDraft() {
        // soundScreen leaves a draft of one 3-second page with no music, so the recording
        // countdown starts at 3 seconds.
        EditWorksViewActivity sound = soundScreen("13900000361");
        ViewGroup list = musicList(sound);
        // Row 1 is used because musicList waits only until the list holds more than one child.
        list.getChildAt(1).findViewById(R.id.ewcs_irm_riv).performClick();
        // Gives the chosen track time to start playing, which sets the tip to its in-use text.
        AppDriver.advance(900);
        assertTrue(text(sound, R.id.ewcs_choice_tips).startsWith("正在使用："));
        tap(sound, R.id.ewcs_choice_confirm);
        // The draft started with an empty audio id, so a non-empty id shows that confirm stored
        // the chosen track.
        assertTrue(!PublishUtils.getInstance().getPublishReq().getAudio_id().isEmpty());

        // The permissions were granted on opening: a tap records, the next stops, and the voice lasts what the countdown ran.
        tap(sound, R.id.aev_edit_recording);
        tap(sound, R.id.ewr_recording_icon);
        AppDriver.advance(2100);
        // After 2.1 seconds of a 3-second countdown, one second remains.
        assertEquals("可录音 1 秒", text(sound, R.id.ewr_recording_tips));
        tap(sound, R.id.ewr_recording_icon);
        tap(sound, R.id.ewr_comfirm);
        assertTrue(PublishVoiceUtils.getInstance().getPublishVoiceReq().getVoice().length() > 0);
        // The second tap stopped the recording after two whole seconds, so both the voice length
        // and the audio length are stored as "2".
        assertEquals("2", PublishUtils.getInstance().getPublishReq().getVoice_seconds());
        assertEquals("2", PublishUtils.getInstance().getPublishReq().getAudio_duration());

        // A recording left to run to the end of its countdown lasts the whole total.
        tap(sound, R.id.aev_edit_recording);
        tap(sound, R.id.ewr_recording_icon);
        // 4.1 seconds covers the whole 3-second countdown, so the recording stops on its own
        // before confirm.
        AppDriver.advance(4100);
        tap(sound, R.id.ewr_comfirm);
        // The voice length is compared with the draft's total rather than a literal, so it holds
        // for any total soundScreen sets.
        assertEquals(PublishUtils.getInstance().getPublishReq().getTotal_duration(),
                PublishUtils.getInstance().getPublishReq().getVoice_seconds());
    }

    @Test
    public void aTrackPickedThenCancelledIsNotSavedByALaterConfirm() {
        EditWorksViewActivity sound = soundScreen("13900000362");
        musicList(sound).getChildAt(1).findViewById(R.id.ewcs_irm_riv).performClick();
        AppDriver.advance(900);
        // Cancel must drop the track picked in the panel. The panel is then opened and confirmed
        // again with nothing picked.
        tap(sound, R.id.ewcs_choice_cancel);
        tap(sound, R.id.aev_edit_sound_track);
        tap(sound, R.id.ewcs_choice_confirm);
        // The empty id set by soundScreen must survive, showing the cancelled pick was not kept
        // for the later confirm.
        assertEquals("", PublishUtils.getInstance().getPublishReq().getAudio_id());
    }

    @Test
    public void aConfirmWhileRecordingStoresTheVoiceRecordedSoFar() {
        EditWorksViewActivity sound = soundScreen("13900000363");
        // As a player reads it, a file lasts its frames of 36 ms (see the recorder's stand-in).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) (new File((String) ReflectionHelpers.getField(source, "dataSource")).length() / 36 * 36), 0));
        tap(sound, R.id.aev_edit_recording);
        tap(sound, R.id.ewr_recording_icon);
        AppDriver.advance(2100);
        // Confirm is tapped while the recorder is still running, so the voice must be stopped and
        // stored at the length recorded so far.
        tap(sound, R.id.ewr_comfirm);
        assertEquals("2", PublishUtils.getInstance().getPublishReq().getVoice_seconds());
        assertEquals("2", PublishUtils.getInstance().getPublishReq().getAudio_duration());
    }

    @Test
    public void leavingTheSoundScreenWhileRecordingStopsTheRecorder() {
        // soundScreen is called only for sign-in and the draft. A second screen is built under a
        // controller so the test can drive its lifecycle.
        soundScreen("13900000364");
        ActivityController<EditWorksViewActivity> screen = Robolectric.buildActivity(EditWorksViewActivity.class).setup();
        tap(screen.get(), R.id.aev_edit_recording);
        tap(screen.get(), R.id.ewr_recording_icon);
        AppDriver.advance(1100);
        // The screen is paused, stopped and destroyed 1.1 seconds into the 3-second countdown.
        screen.pause().stop().destroy();
        // The recorder is read from the screen's mRecorder field by reflection, because it is not
        // reachable any other way.
        assertTrue(!((MP3Recorder) ReflectionHelpers.getField(screen.get(), "mRecorder")).isRecording());
        // Runs past the end of the countdown. The test passes only if the timers that fire after
        // destroy throw nothing.
        AppDriver.advance(3000);
    }

    @Test
    public void aTrackUsedFromTheMusicLibraryJoinsTheListAndTheDraft() {
        EditWorksViewActivity sound = soundScreen("13900000391");
        ViewGroup list = musicList(sound);
        // The library button opens PayNotifyActivity for a result, and its action bar title shows
        // it acting as the music library.
        tap(sound, R.id.ewcs_choice_yuku);
        Activity library = started(sound, com.dm.dsh.surface.activity.PayNotifyActivity.class);
        assertEquals("曲库", ((per.goweii.actionbarex.SimpleActionBar) library.findViewById(R.id.apn_actionbar)).getTitleTextView().getText().toString());
        android.support.v7.widget.RecyclerView rows = library.findViewById(R.id.apn_recyclerview);
        // Rows load asynchronously, so the test waits until the sixth row at adapter position 5
        // exists.
        AppDriver.waitFor(() -> rows.getAdapter().getItemCount() > 5);
        // Scrolling brings position 5 on screen, so findViewHolderForAdapterPosition can return
        // its holder.
        rows.scrollToPosition(5);
        AppDriver.advance(100);
        rows.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.item_iml_used_tv).performClick();
        assertTrue(library.isFinishing());
        // The used button both stores the track's id in the draft and finishes the library screen.
        assertEquals("6", PublishUtils.getInstance().getPublishReq().getAudio_id());
        shadowOf(sound).receiveResult(library.getIntent(), shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        // Back on the sound screen, the track stands second in the list and a confirm keeps it.
        tap(sound, R.id.aev_edit_sound_track);
        AppDriver.advance(500);
        // Row 1 is read through the list reference taken before the library opened, so the rows
        // were rebuilt in place inside the same view.
        assertEquals("A 调长音", ((TextView) list.getChildAt(1).findViewById(R.id.ewcs_irm_music_name_tv)).getText().toString());
        tap(sound, R.id.ewcs_choice_confirm);
        assertEquals("6", PublishUtils.getInstance().getPublishReq().getAudio_id());
        // A sound screen opened later on the same draft loads the list with the track second.
        EditWorksViewActivity again = Robolectric.buildActivity(EditWorksViewActivity.class).setup().get();
        ViewGroup list2 = musicList(again);
        assertEquals("A 调长音", ((TextView) list2.getChildAt(1).findViewById(R.id.ewcs_irm_music_name_tv)).getText().toString());
    }

    @Test
    public void libraryRowsKeepTheirOwnLengthsAfterScrollingAndATap() {
        EditWorksViewActivity sound = soundScreen("13900000392");
        musicList(sound);
        tap(sound, R.id.ewcs_choice_yuku);
        Activity library = started(sound, com.dm.dsh.surface.activity.PayNotifyActivity.class);
        android.support.v7.widget.RecyclerView rows = library.findViewById(R.id.apn_recyclerview);
        AppDriver.waitFor(() -> rows.getAdapter().getItemCount() > 5);
        // After scrolling to position 6, the first attached child is no longer position 0. This
        // way a recycled row is what gets tapped.
        rows.scrollToPosition(6);
        AppDriver.advance(100);
        View first = rows.getChildAt(0);
        assertTrue(rows.getChildAdapterPosition(first) > 0);
        // Tapping the row's content is expected to start playback, which can rewrite its time
        // label. The label must still show that row's own length.
        first.findViewById(R.id.item_iml_content_ll).performClick();
        AppDriver.advance(300);
        // The library's tracks last 5, 6, ... 10 seconds in their order.
        assertEquals((5 + rows.getChildAdapterPosition(first)) + "秒",
                ((TextView) first.findViewById(R.id.item_iml_author_time_tv)).getText().toString());
    }

    @Test
    public void theContactCardGoesIntoTheDraftOnlyWithAValidPhone() {
        PublishActivity publish = publishScreen("13900000321");
        tap(publish, R.id.ap_user_detail);
        Activity card = started(publish, com.dm.dsh.surface.activity.PersonalDetailsActivity.class);
        ((TextView) card.findViewById(R.id.apd_phone_et)).setText("1234");
        ((TextView) card.findViewById(R.id.apd_wechat_et)).setText("wx-card");
        ((TextView) card.findViewById(R.id.et_txt_description)).setText("卖水果");
        View ok = card.findViewById(R.id.tv_ok);
        ok.performClick();
        assertEquals(card.getString(R.string.login_toast_phone_not_correct), ShadowToast.getTextOfLatestToast());
        assertTrue(!card.isFinishing());
        ((TextView) card.findViewById(R.id.apd_phone_et)).setText("13812345678");
        // With a valid number, OK writes all three fields into the draft at once and closes the
        // card.
        ok.performClick();
        assertTrue(card.isFinishing());
        assertEquals("13812345678", PublishUtils.getInstance().getPublishReq().getPhone());
        assertEquals("wx-card", PublishUtils.getInstance().getPublishReq().getWechat());
        assertEquals("卖水果", PublishUtils.getInstance().getPublishReq().getIntro());
    }

    @Test
    public void theLocationIsPickedOnTheMapAndShownOnThePublishScreen() {
        PublishActivity publish = publishScreen("13900000331");
        tap(publish, R.id.ap_set_location);
        Activity map = started(publish, com.dm.dsh.surface.activity.WorksLocationActivity.class);
        AppDriver.advance(500);
        map.findViewById(R.id.tv_ok).performClick();
        // The OK tap finishes the map only after its work is done, so the test waits for
        // isFinishing before taking the result.
        AppDriver.waitFor(map::isFinishing);
        shadowOf(publish).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The map returns "lat,lng"; the publish screen shows it with the parts turned round, as it reads them.
        assertEquals("30.2741,120.1551", PublishUtils.getInstance().getPublishReq().getWorks_lnglat());
        assertTrue(allTexts(publish.findViewById(R.id.ap_set_location)).contains("120.1551,30.2741"));
    }

    @Test
    public void aLocationFailureAfterThePublishScreenClosedIsDropped() {
        // The publish screen is built directly, without publishScreen, so the location property
        // can be set after setup.
        AppDriver.start();
        AppDriver.signIn("13900000333");
        ActivityController<PublishActivity> publish = Robolectric.buildActivity(PublishActivity.class).setup();
        AppDriver.advance(1000);
        // The property is set only after the screen exists and cleared in finally so later tests
        // get normal fixes. The test has no assertion: it passes if the failing location answer,
        // arriving after destroy, throws nothing.
        System.setProperty("dsh.location", "none");
        try {
            publish.get().findViewById(R.id.ap_set_location).performClick();
            publish.pause().stop().destroy();
            AppDriver.advance(100);
        } finally {
            System.clearProperty("dsh.location");
        }
    }

    @Test
    public void aLocationFixAfterTheFenceScreenClosedIsDropped() {
        PublishActivity publish = publishScreen("13900000353");
        // Clears the draft before the fence tap so the fence screen opens without fences.
        PublishUtils.getInstance().init();
        tap(publish, R.id.ap_electric_fence);
        AppDriver.waitFor(() -> shadowOf(publish).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The fence screen runs its whole lifecycle at once, so any location fix it asked for
        // arrives only after destroy. The advance lets that fix arrive, and the test fails only if
        // handling it throws.
        Robolectric.buildActivity(ElectricFenceActivity.class, intent).create().start().resume().pause().stop().destroy();
        AppDriver.advance(100);
    }

    @Test
    public void fencesAreDrawnOnTheMapCountedAndLimitedToFive() {
        PublishActivity publish = publishScreen("13900000351");
        Activity fence = fenceScreen(publish);
        View map = fence.findViewById(R.id.parent);
        // Five circles are drawn, one per pass, each as a 200-pixel horizontal drag across the
        // map.
        for (int i = 0; i < 5; i++) {
            // Resetting the toast first lets the wait below see only this pass's people-count
            // toast.
            ShadowToast.reset();
            tap(fence, R.id.btn_circle);
            drag(map, 60, 300, 260, 300);
            AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // Each new fence shows its people count as a toast, and the fence counter rises to i +
            // 1.
            assertEquals(PublishEleMaxUtils.getInstance().getPublishElemaxReq().getPlatPerson() + "人", ShadowToast.getTextOfLatestToast());
            assertEquals(i + 1, PublishEleMaxUtils.getInstance().getPublishElemaxReq().getElemax());
            AppDriver.advance(300);
        }
        // With five fences drawn, choosing another shape, here a rectangle, is refused with the
        // max-tips toast.
        tap(fence, R.id.btn_rectangle);
        assertEquals(fence.getString(R.string.publish_max_tips), ShadowToast.getTextOfLatestToast());
        fence.findViewById(R.id.tv_ok).performClick();
        assertTrue(fence.isFinishing());
        assertEquals(5, PublishUtils.getInstance().getPublishReq().getEle_fence().size());
        // Circle fences are stored with type 0, while the rectangle test expects type 1.
        assertEquals(0, PublishUtils.getInstance().getPublishReq().getEle_fence().get(0).getType());
        shadowOf(publish).receiveResult(fence.getIntent(), shadowOf(fence).getResultCode(), shadowOf(fence).getResultIntent());
        String count = PublishEleMaxUtils.getInstance().getPublishElemaxReq().getPlatPerson();
        // The publish screen shows the total people count from the fence data once the result is
        // delivered.
        assertTrue(allTexts(publish.findViewById(R.id.ap_electric_fence)).contains("电子围栏总人数" + count + "人"));
    }

    @Test
    public void aTapWithoutADragAfterAFenceAddsNoSecondFence() {
        PublishActivity publish = publishScreen("13900033201");
        Activity fence = fenceScreen(publish);
        View map = fence.findViewById(R.id.parent);
        tap(fence, R.id.btn_circle);
        // The first circle is drawn by a real drag and counted.
        drag(map, 60, 300, 260, 300);
        AppDriver.advance(300);
        tap(fence, R.id.btn_circle);
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up at the same point with no move in between, 50 ms apart, must not create a
        // fence.
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 60, 300, 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 60, 300, 0));
        AppDriver.advance(300);
        fence.findViewById(R.id.tv_ok).performClick();
        assertEquals(1, PublishUtils.getInstance().getPublishReq().getEle_fence().size());
    }

    @Test
    public void theFenceTimeWindowNeedsStartBeforeEndAndIsStoredInTheDraft() {
        PublishActivity publish = publishScreen("13900000371");
        Activity fence = fenceScreen(publish);
        View decor = fence.getWindow().getDecorView();
        tap(fence, R.id.aef_choice_time_tv);
        AppDriver.advance(400);
        // The wheels open on 00:00 and 01:00; start 05:00 is after the end, then equal to it: both refused.
        wheel(decor.findViewById(R.id.wheelview_start), 5);
        decor.findViewById(R.id.dialog_deft_confirm_tv).performClick();
        assertEquals(fence.getString(R.string.publish_eletime_tips), ShadowToast.getTextOfLatestToast());
        // The end wheel is turned 4 rows, from 01:00 to 05:00, equal to the start, which is also
        // refused.
        wheel(decor.findViewById(R.id.wheelview_end), 4);
        ShadowToast.reset();
        decor.findViewById(R.id.dialog_deft_confirm_tv).performClick();
        assertEquals(fence.getString(R.string.publish_eletime_tips), ShadowToast.getTextOfLatestToast());
        // Another 13 rows take the end from 05:00 to 18:00, after the start, so the confirm passes
        // without a toast.
        wheel(decor.findViewById(R.id.wheelview_end), 13);
        ShadowToast.reset();
        decor.findViewById(R.id.dialog_deft_confirm_tv).performClick();
        AppDriver.advance(400);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("每天 05:00-18:00", text(fence, R.id.aef_choice_time_tv));
        fence.findViewById(R.id.tv_ok).performClick();
        assertTrue(fence.isFinishing());
        PublishReqBean draft = PublishUtils.getInstance().getPublishReq();
        // Confirming a window sets the fence time type to "1" and stores the begin and end as
        // hh:mm.
        assertEquals("1", draft.getFence_time_type());
        assertEquals("05:00", draft.getFence_begin_time());
        assertEquals("18:00", draft.getFence_end_time());
    }

    @Test
    public void aFenceWindowEndingAt24OpensAgainOn24() {
        PublishActivity publish = publishScreen("13900000372");
        Activity fence = fenceScreen(publish);
        View decor = fence.getWindow().getDecorView();
        tap(fence, R.id.aef_choice_time_tv);
        AppDriver.advance(400);
        wheel(decor.findViewById(R.id.wheelview_start), 5);
        // The end is turned 23 rows, from 01:00 to 24:00, the end of the wheel's range.
        wheel(decor.findViewById(R.id.wheelview_end), 23);
        decor.findViewById(R.id.dialog_deft_confirm_tv).performClick();
        AppDriver.advance(400);
        assertEquals("每天 05:00-24:00", text(fence, R.id.aef_choice_time_tv));
        // Opened again on that window, the dialog's wheels stand on it, so a confirm keeps it.
        tap(fence, R.id.aef_choice_time_tv);
        AppDriver.advance(400);
        ShadowToast.reset();
        // Confirming without turning either wheel only works if the dialog reopened with 05:00 and
        // 24:00 selected. Otherwise the same-as-before checks would show the error toast.
        decor.findViewById(R.id.dialog_deft_confirm_tv).performClick();
        AppDriver.advance(400);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("每天 05:00-24:00", text(fence, R.id.aef_choice_time_tv));
    }

    @Test
    public void aRectangleFenceCountsThePeopleInsideIt() {
        PublishActivity publish = publishScreen("13900000381");
        Activity fence = fenceScreen(publish);
        synchronized (State.class) {
            // Puts this user at the point the rectangle is drawn around, so the fence holds at
            // least one person.
            State.user("13900000381").lnglat = "120.1551,30.2741";
        }
        View map = fence.findViewById(R.id.parent);
        ShadowToast.reset();
        tap(fence, R.id.btn_rectangle);
        // The rectangle spans the map from 20 pixels inside one corner to 20 pixels inside the
        // opposite one.
        drag(map, 20, 20, map.getWidth() - 20, map.getHeight() - 20);
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String count = PublishEleMaxUtils.getInstance().getPublishElemaxReq().getPlatPerson();
        assertEquals(count + "人", ShadowToast.getTextOfLatestToast());
        assertTrue(Integer.parseInt(count) >= 1);
        AppDriver.advance(300);
        fence.findViewById(R.id.tv_ok).performClick();
        List<com.dm.dsh.mvp.module.bean.WorksFencesReqBean> fences = PublishUtils.getInstance().getPublishReq().getEle_fence();
        assertEquals(1, fences.size());
        assertEquals(1, fences.get(0).getType());
        // A rectangle is stored with type 1, radius 0 and two corner points in its lnglat.
        assertEquals(0.0, fences.get(0).getRadius(), 0);
        assertEquals(2, fences.get(0).getLnglat().get_$3().size());
    }

    @Test
    public void payDetailChecksPeopleAndTheBonusAmount() {
        tenSecondDraft("13900000341");
        PublishPayDetailActivity pay = Robolectric.buildActivity(PublishPayDetailActivity.class).setup().get();
        // A 10-second draft at 0.01 a second prices one person at ¥0.10.
        AppDriver.waitFor(() -> text(pay, R.id.appd_total_money_tv).equals("¥0.10"));
        TextView people = pay.findViewById(R.id.appd_peoples_et);
        people.setText("3");
        AppDriver.advance(100);
        // Three people cost 3 × 0.10 = ¥0.30.
        assertEquals("¥0.30", text(pay, R.id.appd_total_money_tv));
        // An empty field and "0" are both refused with the same at-least-one-person toast.
        for (String none : new String[]{"", "0"}) {
            people.setText(none);
            tap(pay, R.id.appd_gopay_btn);
            assertEquals("不能小于1人", ShadowToast.getTextOfLatestToast());
        }

        // Bonus mode is read when the pay screen loads, so it is set before a second screen is
        // built.
        State.factor.put("is_plat_bonus", "1");
        PublishPayDetailActivity bonusPay = Robolectric.buildActivity(PublishPayDetailActivity.class).setup().get();
        // In bonus mode the amount field is prefilled with 0.1.
        AppDriver.waitFor(() -> text(bonusPay, R.id.appd_need_redpackages_ev).equals("0.1"));
        TextView amount = bonusPay.findViewById(R.id.appd_need_redpackages_ev);
        // An empty amount and 0.05 are both below the allowed minimum and refused with the first
        // input-error toast.
        for (String low : new String[]{"", "0.05"}) {
            amount.setText(low);
            ShadowToast.reset();
            tap(bonusPay, R.id.appd_gopay_btn);
            assertEquals(bonusPay.getString(R.string.publish_red_input_error_1), ShadowToast.getTextOfLatestToast());
        }
        amount.setText("0.25");
        ((TextView) bonusPay.findViewById(R.id.appd_peoples_et)).setText("4");
        AppDriver.advance(100);
        // In bonus mode the total is the amount times the people, 0.25 × 4 = ¥1.00.
        assertEquals("¥1.00", text(bonusPay, R.id.appd_total_money_tv));
        assertEquals("去充值", payDialog(bonusPay).getText().toString());
    }

    @Test
    public void thePaymentDialogReadsThePriceUnderACommaLocale() {
        java.util.Locale locale = java.util.Locale.getDefault();
        // German number formats use a comma as the decimal separator. Reading the price must still
        // give ¥1.00, not a parse error or a wrong amount.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            PublishPayDetailActivity pay = bonusPayScreen("13900000346");
            ((TextView) pay.findViewById(R.id.appd_need_redpackages_ev)).setText("0.25");
            ((TextView) pay.findViewById(R.id.appd_peoples_et)).setText("4");
            AppDriver.advance(100);
            // An empty wallet can't pay ¥1: the dialog asks for a recharge and shows the price.
            assertEquals("去充值", payDialog(pay).getText().toString());
            assertEquals("¥1.00", ((TextView) pay.getWindow().getDecorView().findViewById(R.id.tv_dialog_payment_price)).getText().toString());
        } finally {
            // Restores the default locale even on failure, because later tests compare texts that
            // contain dot decimals.
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void goPayBeforeTheFactorsHaveLoadedWaitsForThem() {
        tenSecondDraft("13900000342");
        PublishPayDetailActivity pay;
        // The backend replacement answers only after the tap, as over a slow network.
        synchronized (State.class) {
            pay = Robolectric.buildActivity(PublishPayDetailActivity.class).setup().get();
            tap(pay, R.id.appd_gopay_btn);
        }
        // Waits for the factors to fill the screen. The dialog is then opened as usual, and it
        // must show the recharge label.
        AppDriver.waitFor(() -> !text(pay, R.id.appd_total_time_tv).isEmpty());
        assertEquals("去充值", payDialog(pay).getText().toString());
    }

    @Test
    public void theBonusTotalIsThePrefilledAmountTimesThePeople() {
        PublishPayDetailActivity pay = bonusPayScreen("13900000343");
        assertEquals("0.1", text(pay, R.id.appd_need_redpackages_ev));
        // The prefilled amount of 0.1 times the starting people count gives ¥0.10.
        assertEquals("¥0.10", text(pay, R.id.appd_total_money_tv));
    }

    @Test
    public void aBonusAmountTypedWithNoPeopleCountShowsNoTotal() {
        PublishPayDetailActivity pay = bonusPayScreen("13900000344");
        ((TextView) pay.findViewById(R.id.appd_peoples_et)).setText("");
        // The people field is cleared first, so the amount is typed while no count is set.
        AppDriver.advance(100);
        ((TextView) pay.findViewById(R.id.appd_need_redpackages_ev)).setText("0.2");
        // With no people count the total shows "¥0", without decimals.
        assertEquals("¥0", text(pay, R.id.appd_total_money_tv));
    }

    @Test
    public void aPeopleCountChangedWithNoBonusAmountKeepsTheScreen() {
        PublishPayDetailActivity pay = bonusPayScreen("13900000345");
        TextView amount = pay.findViewById(R.id.appd_need_redpackages_ev);
        // The amount is cleared before the people count changes, so the count change runs with no
        // amount, and the screen must not crash.
        amount.setText("");
        ((TextView) pay.findViewById(R.id.appd_peoples_et)).setText("2");
        AppDriver.advance(100);
        amount.setText("0.3");
        // Once an amount is typed, the total uses the current count: 0.3 × 2 = ¥0.60.
        assertEquals("¥0.60", text(pay, R.id.appd_total_money_tv));
    }

    /** Signs a fresh phone in, fills the picker's folder with one image per colour and opens MainActivity's add tab. */
    private static MainActivity addTab(String phone, int... colours) {
        AppDriver.start();
        AppDriver.signIn(phone);
        // The images are made before MainActivity exists, so the picker later finds them in the
        // folder.
        pictures(colours);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_add).performClick();
        // The factor text shows the 0.01 per-second rate and the current play_long. Waiting for it
        // to match ensures the factors have loaded, including a play_long changed by the test.
        AppDriver.waitFor(() -> text(main, R.id.fa_factor_tv).equals("每秒所需金额0.01元，作品时长不能超" + State.factor.get("play_long") + "秒"));
        return main;
    }

    /** Signs a fresh phone in and opens the sound screen on a draft of one 3-second image without music. */
    private static EditWorksViewActivity soundScreen(String phone) {
        AppDriver.start();
        AppDriver.signIn(phone);
        // Every media source reports 2000 ms with no preparation delay, until a test installs its
        // own provider.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        pictures(Color.GREEN);
        PublishReqImgBean images = PublishImgUtils.getInstance().getPublishImgReq();
        // The image path is rebuilt from the folder recorded in the dsh.pictures property by
        // pictures().
        images.setImgs(Arrays.asList(new File(System.getProperty("dsh.pictures"), "p0.png")));
        PublishImgUtils.getInstance().update(images);
        PublishReqBean draft = PublishUtils.getInstance().getPublishReq();
        // A mutable list is stored because the screens may change the seconds list in place.
        draft.setWorks_seconds(new java.util.ArrayList<>(Arrays.asList("3")));
        // An empty audio id is the no-music state that the cancel test later expects to find
        // unchanged.
        draft.setAudio_id("");
        PublishUtils.getInstance().update(draft);
        EditWorksViewActivity sound = Robolectric.buildActivity(EditWorksViewActivity.class).setup().get();
        // The screen's own track list is in before a test opens the music panel, which would ask for it again
        // and rebuild the list under the test's taps.
        AppDriver.waitFor(() -> !((List<?>) ReflectionHelpers.getField(sound, "mAudioData")).isEmpty());
        return sound;
    }

    /** Opens the music panel and returns its list once the tracks are in. */
    private static ViewGroup musicList(EditWorksViewActivity sound) {
        tap(sound, R.id.aev_edit_sound_track);
        ViewGroup list = sound.findViewById(R.id.ewcs_choice_music_rv);
        // More than one child means the list holds at least rows 0 and 1, which the tests tap.
        AppDriver.waitFor(() -> list.getChildCount() > 1);
        return list;
    }

    /** Signs a fresh phone in and opens the pay screen on a 10-second draft once the factors are in. */
    private static PublishPayDetailActivity payScreen(String phone) {
        tenSecondDraft(phone);
        PublishPayDetailActivity pay = Robolectric.buildActivity(PublishPayDetailActivity.class).setup().get();
        // "10秒" on screen shows the factors and the draft are both loaded.
        AppDriver.waitFor(() -> text(pay, R.id.appd_total_time_tv).equals("10秒"));
        return pay;
    }

    /** payScreen with the factors' platform bonus on, which the test's end turns off again. */
    private static PublishPayDetailActivity bonusPayScreen(String phone) {
        // The bonus is switched on before the screen is built, because the screen reads it on
        // load.
        State.factor.put("is_plat_bonus", "1");
        return payScreen(phone);
    }

    /** Signs a fresh phone in on a 10-second draft, which the pay screen prices. */
    private static void tenSecondDraft(String phone) {
        AppDriver.start();
        AppDriver.signIn(phone);
        PublishReqBean draft = PublishUtils.getInstance().getPublishReq();
        draft.setTotal_duration("10");
        // Only the total is set, because the pay screen's price is built from the total duration.
        PublishUtils.getInstance().update(draft);
    }

    /** Signs a fresh phone in and opens the publish screen on the draft as it stands. */
    private static PublishActivity publishScreen(String phone) {
        AppDriver.start();
        AppDriver.signIn(phone);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        // Lets the publish screen's start-up work finish before a test taps it.
        AppDriver.advance(1000);
        return publish;
    }

    /** Opens the fence screen from the publish screen on a draft without fences. */
    private static Activity fenceScreen(PublishActivity publish) {
        PublishUtils.getInstance().init();
        tap(publish, R.id.ap_electric_fence);
        Activity fence = started(publish, com.dm.dsh.surface.activity.ElectricFenceActivity.class);
        // Gives the fence screen's map time to set up before drawing starts.
        AppDriver.advance(500);
        return fence;
    }

    /** Opens the picker from the add tab, picks every image and builds the editor with its pages. */
    private static EditWorksActivity editor(MainActivity main) {
        main.findViewById(R.id.rl_go_album).performClick();
        // Picks every image in the folder, so the editor gets one page per colour passed to
        // addTab.
        pickAll(started(main, PictureSelectorActivity.class), main);
        EditWorksActivity edit = started(main, EditWorksActivity.class);
        pages(edit);
        return edit;
    }

    /** Waits for the editor's pages, built once its images are compressed, and for its loading dialog to go. */
    private static void pages(EditWorksActivity edit) {
        // The pager's adapter is set only after the images are compressed. The next second lets
        // the loading dialog close.
        AppDriver.waitFor(() -> ((android.support.v4.view.ViewPager) edit.findViewById(R.id.aew_viewpager)).getAdapter() != null);
        AppDriver.advance(1000);
    }

    /** Picks every image in the picker, in the order shown, and hands the picks back to the screen that opened it. */
    private static void pickAll(PictureSelectorActivity picker, Activity opener) {
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        // Items are clicked by position, so the picks follow the grid order, where the newest file
        // comes first.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(null, i, i);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        // Delivers the picker's own result code and intent to the opener as the system would.
        shadowOf(opener).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps go-pay and returns the payment dialog's button once the wallet has answered. */
    private static TextView payDialog(PublishPayDetailActivity pay) {
        View decor = pay.getWindow().getDecorView();
        pay.findViewById(R.id.appd_gopay_btn).performClick();
        // The dialog is added to the window only after the wallet answer, so the test waits for
        // its button and then 400 ms for its text to be set.
        AppDriver.waitFor(() -> decor.findViewById(R.id.tv_dialog_payment_sure) != null);
        AppDriver.advance(400);
        return decor.findViewById(R.id.tv_dialog_payment_sure);
    }

    /** Builds the screen that the activity started last for a result. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Waits until the activity has asked for a screen, then takes that request off the queue,
        // so each call gets the next request in order.
        AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // Fails the test if the screen started is not the expected one.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Across the system an intent's extras are copies, as they are here.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Writing the intent to a parcel and reading it back copies the extras. A screen that
        // changes its extras then cannot affect the sender's objects.
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // setup() runs create, start and resume, so the returned screen is shown and ready for
        // taps.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every text under the view, shown or not. */
    private static String allTexts(View v) {
        // Adds a TextView's text followed by a newline. A TextView has no children, so the loop
        // below runs only for groups, giving a depth-first listing.
        String out = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out += allTexts(((ViewGroup) v).getChildAt(i));
        }
        return out;
    }

    /** One finger from (x0,y0) to (x1,y1). */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        // The gesture is down, a move to the midpoint, a move to the end, then up, spread over 150
        // ms.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Turns a wheel on by whole rows with a slow drag, and lets it settle. */
    private static void wheel(View wheel, int rows) {
        // One wheel row is taken as 18sp times 2.2 in pixels. The drag distance is that many
        // pixels per row.
        float row = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 18,
                wheel.getResources().getDisplayMetrics()) * 2.2F;
        // The drag starts from the wheel's centre and moves up, which advances the wheel to later
        // values.
        float y = wheel.getHeight() / 2F, x = wheel.getWidth() / 2F;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        // The finger is held still at the end for almost a second before lifting, so the release
        // speed is near zero and the wheel stops on the dragged row without flinging.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 990, android.view.MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, x, y - rows * row, 0));
        // Lets the wheel snap to the nearest row before the test reads or confirms it.
        AppDriver.advance(500);
    }

    /**
     * Clicks, then moves the clock on 10 ms so work posted by the click runs before the next step.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.advance(10);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not on screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<State.Work> works(String phone) {
        // Reads State's users and works under its class lock, because the backend code may change
        // them at the same time.
        synchronized (State.class) {
            String id = State.user(phone).id;
            // Returns a new list of this phone's works, so an empty list means nothing was
            // published.
            return State.works.stream().filter(w -> w.userId.equals(id)).collect(java.util.stream.Collectors.toList());
        }
    }

    /** Fills the picker's folder with one small image of each colour, the first newest. */
    private static void pictures(int... colours) {
        try {
            // A new temporary folder per call keeps each test's images apart.
            File folder = Files.createTempDirectory("pictures").toFile();
            for (int i = 0; i < colours.length; i++) {
                Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
                b.eraseColor(colours[i]);
                File f = new File(folder, "p" + i + ".png");
                try (FileOutputStream out = new FileOutputStream(f)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // Older modified times for higher indexes make p0 the newest file, then p1, and so
                // on, each 1000 ms apart.
                f.setLastModified(1_000_000L - i * 1000);
            }
            // soundScreen reads this property back to find p0.png.
            System.setProperty("dsh.pictures", folder.getPath());
        } catch (Exception e) {
            // Any file error fails the test at once rather than leaving it with a missing picture.
            throw new AssertionError(e);
        }
    }
}
