/*
 * Wraps a centered red-envelope layer in the MvpLayer base, showing an amount and a button, and
 * forwards the button tap and the layer's dismissal to one callback. The layer is built in
 * onCreateLayer and its views are wired in initView. initView reads money, so setMoney must be
 * called before initView runs.
 */
package com.dm.dsh.surface.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.lib.core.mvp.MvpLayer;
import com.dm.lib.core.mvp.MvpPresenter;

import per.goweii.anylayer.AnyLayer;

public class RedPackageDialog extends MvpLayer {

    private TextView tvRedNum;
    private View viewBtn;
    private int status;
    private LinearLayout llRedPackageBg;
    /**
     * Raw amount text inserted into HTML. Null prints as null, and any markup it contains is
     * parsed too.
     */
    private String money;
    private closeRedPackage closeRedPackage;

    public void setMoney(String money) {
        this.money = money;

    }

    public RedPackageDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected AnyLayer onCreateLayer(Activity activity, int layerType) {
        mAnyLayer = AnyLayer.with(activity)
                .contentView(R.layout.dialog_red_package)
                .gravity(Gravity.CENTER);
        return mAnyLayer;
    }


    @Override
    protected void initView(AnyLayer layer) {
        tvRedNum = (TextView) layer.getView(R.id.tv_red_num);
        // Two nested big tags enlarge the amount twice relative to the trailing 元.
        tvRedNum.setText(Html.fromHtml( "<font><big><big>"+money+"</big></big></font>"+"元") );
        viewBtn = layer.getView(R.id.view_btn);
        llRedPackageBg = (LinearLayout) layer.getView(R.id.ll_red_package_bg);
        // The tap only notifies the callback. Nothing here dismisses the layer, so the callback
        // must close it if that is wanted.
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeRedPackage != null) {
                    closeRedPackage.closeRedPackage();
                }

            }
        });
        // Dismissal by any route reaches onDismissed. A callback that closes the layer from
        // closeRedPackage is therefore called twice, once on each method.
        layer.onLayerDismissListener(new AnyLayer.OnLayerDismissListener() {
            @Override
            public void onDismissing(AnyLayer anyLayer) {

            }

            @Override
            public void onDismissed(AnyLayer anyLayer) {
                if (closeRedPackage != null) {
                    closeRedPackage.onDismissed();
                }
            }
        });

    }

    public void closeRedPackage(closeRedPackage closeRedPackageCall) {
        this.closeRedPackage = closeRedPackageCall;
    }

    public interface closeRedPackage {
        void closeRedPackage();

        void onDismissed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_package;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

}
