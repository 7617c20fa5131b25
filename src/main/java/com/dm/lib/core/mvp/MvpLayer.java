package com.dm.lib.core.mvp;

import android.app.Activity;

import per.goweii.anylayer.AnyLayer;

/**
 * A popup layer over an activity, with an optional presenter. The subclass makes the layer in
 * {@link #onCreateLayer(Activity, int)}; its views are set up in {@link #initView(AnyLayer)} each
 * time it is shown, so values set after construction are seen there. The presenter is made and
 * attached on {@link #show()} and detached on {@link #dismiss()}; its loading hooks show the host
 * activity's loading dialog when the activity is an {@link MvpView}.
 */
public abstract class MvpLayer<P extends MvpPresenter> implements MvpView {

    /**
     * The one kind of layer made here: a dialog over the activity's content.
     */
    private static final int LAYER_TYPE_DIALOG = 0;

    private final Activity mActivity;
    protected AnyLayer mAnyLayer;
    protected P presenter;

    public MvpLayer(Activity activity) {
        mActivity = activity;
        mAnyLayer = onCreateLayer(activity, LAYER_TYPE_DIALOG);
        mAnyLayer.contentView(getLayoutId());
        mAnyLayer.bindData(new AnyLayer.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                initView(anyLayer);
            }
        });
    }

    protected abstract AnyLayer onCreateLayer(Activity activity, int layerType);

    protected abstract int getLayoutId();

    protected abstract void initView(AnyLayer layer);

    protected abstract P initPresenter();

    @SuppressWarnings("unchecked")
    public void show() {
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        mAnyLayer.show();
    }

    public void dismiss() {
        mAnyLayer.dismiss();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mActivity instanceof MvpView) {
            ((MvpView) mActivity).showLoadingDialog();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mActivity instanceof MvpView) {
            ((MvpView) mActivity).dismissLoadingDialog();
        }
    }
}
