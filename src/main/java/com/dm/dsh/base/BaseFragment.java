/*
 * The fragment counterpart of BaseActivity: the presenter and EventBus registration follow the
 * view, set up in onViewCreated and torn down in onDestroyView. The loading dialog and the click
 * flag are borrowed from the host BaseActivity. onVisibleFirst fires once per fragment instance,
 * on the first moment it is both resumed and not hidden.
 */
package com.dm.dsh.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dm.dsh.utils.UserUtils;
import com.dm.lib.core.mvp.MvpPresenter;
import com.dm.lib.core.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: inflates getLayoutId() (a subclass that returns 0 inflates its own), binds the views,
 * creates and attaches the presenter, then initView and loadData. Clicks route as in {@link BaseActivity}.
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment implements MvpView, View.OnClickListener {

    protected P presenter;
    /**
     * Set only by this onCreateView; a subclass that overrides it without calling super leaves it
     * null.
     */
    private View mRootView;
    /**
     * Null when getLayoutId is 0 and after onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Never reset, so onVisibleFirst runs once per instance even when the view is created again.
     */
    private boolean mVisibleCalled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the view to the container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With layout id 0 nothing is bound, and mUnbinder stays null.
        if (getLayoutId() != 0) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        // A new presenter is made for each view; onDestroyView detaches it.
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
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden, such as a tab added with hide(), waits for
        // onHiddenChanged(false).
        if (!isHidden()) {
            visible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown before resume: onResume will make the call instead.
        if (!hidden && isResumed()) {
            visible();
        }
    }

    private void visible() {
        if (!mVisibleCalled) {
            mVisibleCalled = true;
            onVisibleFirst();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is the host's, so this closes it even if another fragment of the same
        // activity opened it.
        dismissLoadingDialog();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detach();
        }
        // Cleared so the next view, which may not bind, never unbinds a stale binder.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void loadData();

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Runs the first time the fragment is shown.
     */
    protected void onVisibleFirst() {
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Finishes the host activity; does nothing once detached.
     */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Also false when detached, since getActivity is then null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // The host must be a BaseActivity: the flag lives there and is shared with the activity's
        // own taps.
        if (((BaseActivity) getActivity()).isFirstClick()) {
            onClickOnlyFirst(v);
        }
    }

    protected void onClickOnlyFirst(View v) {
        // Same rule as BaseActivity, with the fragment's context for the login check.
        if (!onClickWithoutLogin(v) && UserUtils.getInstance().doIfLogin(getContext())) {
            onClickCheckLogin(v);
        }
    }

    public boolean onClickWithoutLogin(View v) {
        return false;
    }

    public void onClickCheckLogin(View v) {
    }
}
