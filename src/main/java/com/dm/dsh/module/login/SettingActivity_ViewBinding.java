/*
 * Binds a settings screen's views to an activity's fields and routes their clicks. The constructor
 * looks up six views in a root view and stores them in the target's fields. For five of them it
 * also keeps its own reference and attaches a debounced listener that forwards each click to the
 * single target.onClick(View) method. unbind() reverses this by clearing the target's fields,
 * removing those five listeners and dropping its own references; it may be called only once.
 */
package com.dm.dsh.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.dm.lib.utils.SettingBar;
import com.dm.lib.utils.SwitchButton;
import com.flyco.roundview.RoundTextView;

import per.goweii.actionbarex.SimpleActionBar;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind(); null afterwards marks this binding as
     * already released.
     */
    private SettingActivity target;

    /**
     * Only the views that carry a click listener are kept, so unbind() can detach exactly those
     * listeners.
     */
    private View view2131231360;
    private View view2131231361;
    private View view2131231351;
    private View view2131231362;
    private View view2131231334;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // With only an activity given, the window's decor view is the search root, so each id may
        // sit anywhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a SimpleActionBar;
        // the quoted text only goes into that error message.
        target.mSabSetting = Utils.findRequiredViewAsType(source, R.id.sab_setting, "field 'mSabSetting'", SimpleActionBar.class);
        // One lookup serves both the field and the click handler, which is why the message names
        // both.
        view = Utils.findRequiredView(source, R.id.sb_switch, "field 'mSbSwitch' and method 'onClick'");
        target.mSbSwitch = Utils.castView(view, R.id.sb_switch, "field 'mSbSwitch'", SwitchButton.class);
        view2131231360 = view;
        // DebouncingOnClickListener drops a click that comes before its shared flag is re-enabled
        // on the next main-thread pass, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method, so the target has to tell them apart by
                // the clicked view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_update_password, "field 'mSbUpdatePassword' and method 'onClick'");
        target.mSbUpdatePassword = Utils.castView(view, R.id.sb_update_password, "field 'mSbUpdatePassword'", SettingBar.class);
        view2131231361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_clear_cache, "field 'mSbClearCache' and method 'onClick'");
        target.mSbClearCache = Utils.castView(view, R.id.sb_clear_cache, "field 'mSbClearCache'", SettingBar.class);
        view2131231351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_update_version, "field 'mSbUpdateVersion' and method 'onClick'");
        target.mSbUpdateVersion = Utils.castView(view, R.id.sb_update_version, "field 'mSbUpdateVersion'", SettingBar.class);
        view2131231362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_exit_login, "field 'mRtvExitLogin' and method 'onClick'");
        target.mRtvExitLogin = Utils.castView(view, R.id.rtv_exit_login, "field 'mRtvExitLogin'", RoundTextView.class);
        view2131231334 = view;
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
        SettingActivity target = this.target;
        // The check comes before target is nulled, so a second call fails loudly instead of
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSabSetting = null;
        target.mSbSwitch = null;
        target.mSbUpdatePassword = null;
        target.mSbClearCache = null;
        target.mSbUpdateVersion = null;
        target.mRtvExitLogin = null;

        // Removing the listeners stops the views from holding the anonymous listeners, and through
        // them the activity, after unbind.
        view2131231360.setOnClickListener(null);
        view2131231360 = null;
        view2131231361.setOnClickListener(null);
        view2131231361 = null;
        view2131231351.setOnClickListener(null);
        view2131231351 = null;
        view2131231362.setOnClickListener(null);
        view2131231362 = null;
        view2131231334.setOnClickListener(null);
        view2131231334 = null;
    }
}
