/*
 * Holds the plumbing every screen shares. The presenter is attached in onCreate and detached in
 * onDestroy, and EventBus registration is paired the same way when a subclass opts in. One lazily
 * built loading dialog serves the screen and any BaseFragment inside it. One click flag, also read
 * by those fragments, drops repeated taps.
 */
package com.dm.dsh.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.dm.dsh.utils.UserUtils;
import com.dm.lib.core.mvp.MvpPresenter;
import com.dm.lib.core.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: onCreate runs initWindow, setContentView(getLayoutId()), binds the views, creates and
 * attaches the presenter, then initView and loadData. Taps go onClick → onClickOnlyFirst →
 * onClickWithoutLogin, else onClickCheckLogin once signed in (the login screen opens otherwise).
 */
public abstract class BaseActivity<P extends MvpPresenter> extends AppCompatActivity implements MvpView, View.OnClickListener {

    /**
     * Null when initPresenter returns null; onCreate and onDestroy both check for it, so a screen
     * may have no presenter.
     */
    protected P presenter;
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;
    /**
     * False from an accepted tap until the Runnable posted by isFirstClick runs on the main
     * looper.
     */
    private boolean mClickEnabled = true;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, as Android accepts window feature requests only before the
        // content is set.
        initWindow();
        setContentView(getLayoutId());
        // Binding needs the inflated views, so it must follow setContentView.
        mUnbinder = ButterKnife.bind(this);
        // The presenter is attached before initView and loadData, so both may already use it.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        // Must answer as it did in onCreate, so the subscriber is removed exactly when it was
        // added.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detach();
        }
        // Always set in onCreate, so it is not null here.
        mUnbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void loadData();

    protected void initWindow() {
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Whether the loading dialog is showing; called again each time it shows or hides.
     */
    protected boolean showDialog() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    @Override
    public void showLoadingDialog() {
        // A finishing screen gets no dialog.
        if (isFinishing()) {
            return;
        }
        // Built once and reused; it cannot be cancelled by the user, so only dismissLoadingDialog
        // closes it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
        showDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        // Calling this before any show, or twice, does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            showDialog();
        }
    }

    /**
     * Taps repeated before the main looper runs again are dropped.
     */
    boolean isFirstClick() {
        // Two taps in the same loop pass: the first clears the flag and posts the reset, the
        // second finds it cleared and is dropped, and the reset then runs after both.
        if (!mClickEnabled) {
            return false;
        }
        mClickEnabled = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mClickEnabled = true;
            }
        });
        return true;
    }

    @Override
    public void onClick(View v) {
        if (isFirstClick()) {
            onClickOnlyFirst(v);
        }
    }

    protected void onClickOnlyFirst(View v) {
        // onClickWithoutLogin returning true marks the tap handled, so no login check is made.
        if (!onClickWithoutLogin(v) && UserUtils.getInstance().doIfLogin(this)) {
            onClickCheckLogin(v);
        }
    }

    /**
     * Override and return true for views that work without signing in.
     */
    public boolean onClickWithoutLogin(View v) {
        return false;
    }

    /**
     * Reached only when onClickWithoutLogin returned false and doIfLogin returned true.
     */
    public void onClickCheckLogin(View v) {
    }
}
