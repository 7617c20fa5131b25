/*
 * Binds the wallet screen's action bar, balance text and recharge button to the activity's fields.
 * It also attaches debounced click listeners to the recharge and withdraw buttons, and both call
 * onClick(View) on the activity. unbind() clears the fields and listeners and throws if called a
 * second time.
 */
package com.dm.dsh.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import per.goweii.actionbarex.SimpleActionBar;

public class UserWalletActivity_ViewBinding implements Unbinder {
    private UserWalletActivity target;

    private View view2131230816;
    private View view2131230817;

    @UiThread
    public UserWalletActivity_ViewBinding(UserWalletActivity target) {
        // Searches the whole window content, starting at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserWalletActivity_ViewBinding(final UserWalletActivity target, View source) {
        this.target = target;

        View view;
        target.amwActionbar = Utils.findRequiredViewAsType(source, R.id.amw_actionbar, "field 'amwActionbar'", SimpleActionBar.class);
        target.amwNumTv = Utils.findRequiredViewAsType(source, R.id.amw_num_tv, "field 'amwNumTv'", TextView.class);
        // The recharge button is both a field and a click source, so one lookup feeds both.
        view = Utils.findRequiredView(source, R.id.amw_wallet_recharge_btn, "field 'amwWalletRechargeBtn' and method 'onClick'");
        target.amwWalletRechargeBtn = Utils.castView(view, R.id.amw_wallet_recharge_btn, "field 'amwWalletRechargeBtn'", Button.class);
        view2131230816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The withdraw button has no field on the activity; it is kept only here so that its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.amw_wallet_withdraw_btn, "method 'onClick'");
        view2131230817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserWalletActivity target = this.target;
        // Guards against a second unbind, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amwActionbar = null;
        target.amwNumTv = null;
        target.amwWalletRechargeBtn = null;

        view2131230816.setOnClickListener(null);
        view2131230816 = null;
        // Removing both listeners lets the views stop referencing the activity through them.
        view2131230817.setOnClickListener(null);
        view2131230817 = null;
    }
}
