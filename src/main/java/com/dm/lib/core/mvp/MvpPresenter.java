package com.dm.lib.core.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The presenter side of MVP. The host attaches its view after creating the presenter and detaches it when it
 * goes away; the requests added to the Rx life are disposed then.
 */
public class MvpPresenter<V extends MvpView> {

    private V mBaseView;
    private CompositeDisposable mRxLife;

    public void attach(V view) {
        mBaseView = view;
    }

    public void detach() {
        mBaseView = null;
        if (mRxLife != null) {
            mRxLife.dispose();
            mRxLife = null;
        }
    }

    public V getBaseView() {
        return mBaseView;
    }

    public boolean isAttachView() {
        return mBaseView != null;
    }

    public void addToRxLife(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (mRxLife == null) {
            mRxLife = new CompositeDisposable();
        }
        mRxLife.add(disposable);
    }

    public void showLoading() {
        if (isAttachView()) {
            mBaseView.showLoadingDialog();
        }
    }

    public void dismissLoading() {
        if (isAttachView()) {
            mBaseView.dismissLoadingDialog();
        }
    }
}
