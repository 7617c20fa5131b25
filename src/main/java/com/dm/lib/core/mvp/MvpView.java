package com.dm.lib.core.mvp;

/**
 * The view side of MVP: a screen that a {@link MvpPresenter} attaches to.
 * Its loading hooks are what {@link MvpPresenter#showLoading()} and {@link MvpPresenter#dismissLoading()} call.
 */
public interface MvpView {

    void showLoadingDialog();

    void dismissLoadingDialog();
}
