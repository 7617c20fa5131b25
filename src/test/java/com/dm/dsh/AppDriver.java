package com.dm.dsh;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.module.LoginRequest;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.PublishReqImgBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.dsh.server.BackendServer;
import com.dm.dsh.server.State;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.sp.PublishImgUtils;

import butterknife.internal.DebouncingOnClickListener;
import per.goweii.rxhttp.request.base.BaseBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the job tests share: the backend replacement in this sandbox (on the port that dsh.host names), a clock
 * that advances while waiting for its replies, and the screens a screen starts.
 */
public final class AppDriver {

    public static final String[] START_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO};

    private AppDriver() {
    }

    /** Starts the backend replacement (once a sandbox) and grants what the screens ask for. */
    public static Application start() {
        BackendServer.start(URI.create(System.getProperty("dsh.host", "http://localhost:0/")).getPort());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(START_PERMISSIONS);
        // ButterKnife lets taps through again from a post on the main looper, which a test that ended
        // right after a tap never ran.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return app;
    }

    /**
     * Signs the phone in (making its account when new) through the app's own requests, with the code that the
     * backend replacement sent, and stores the user as LoginCodeFragment's flow does.
     */
    public static UserInfoBean signIn(String phone) {
        Reply<VerCodeBean> code = new Reply<>();
        LoginRequest.sendVerificationCode(1, phone, code);
        waitFor(() -> code.done);
        Reply<UserInfoBean> user = new Reply<>();
        LoginRequest.loginCode(phone, State.lastCode(phone), "30.2741", "120.1551", user);
        waitFor(() -> user.done);
        if (user.data == null) {
            throw new AssertionError("sign-in refused: " + user.message);
        }
        UserUtils.getInstance().login(user.data);
        return user.data;
    }

    /** Publishes the saved draft with these images through the app's own request; returns the new work's id. */
    public static String publishDraft(List<File> images) {
        PublishReqImgBean img = PublishImgUtils.getInstance().getPublishImgReq();
        img.setImgs(images);
        PublishImgUtils.getInstance().update(img);
        Reply<List<BaseBean>> reply = new Reply<>();
        PublicRequest.publish(reply);
        waitFor(() -> reply.done);
        if (reply.code != 2000) {
            throw new AssertionError("publish refused: " + reply.message);
        }
        synchronized (State.class) {
            return State.works.get(State.works.size() - 1).id;
        }
    }

    /** A request's outcome, as a presenter's listener sees it. */
    public static class Reply<T> implements RequestBackListener<T> {
        public volatile boolean done;
        public T data;
        public int code;
        public String message;

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(int code, T data) {
            this.code = code;
            this.data = data;
        }

        @Override
        public void onFailed(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public void onError(Throwable e) {
            message = String.valueOf(e);
        }

        @Override
        public void onFinish() {
            done = true;
        }

        @Override
        public void onNoNet() {
            message = "no net";
        }
    }

    /** Runs the main looper, letting network replies in, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the clock of the main looper. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Builds the activity that the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page that a ViewPager shows now (its scroll runs on when it draws, so it is moved on first). */
    public static View currentPage(ViewPager pager) {
        pager.computeScroll();
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }

    /** Every text shown under the view, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
