/*
 * Connects InputCodeActivity's fields to views in its layout and routes taps on the send view to
 * its onClick. The constructor looks each view up by id and fails if it is missing or of the wrong
 * type; unbind clears the fields and the listener and can run only once.
 */
package com.dm.dsh.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.dm.dsh.widgat.vercode.VerCodeEditText;
import com.dm.dsh.widgat.vercode.VerCodeView;

import per.goweii.actionbarex.SimpleActionBar;

public class InputCodeActivity_ViewBinding implements Unbinder {
    private InputCodeActivity target;

    private View vcvSendView;

    public InputCodeActivity_ViewBinding(InputCodeActivity target) {
        // Binds against the activity's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
        this.target = target;

        View view;
        target.btnAspGohome = Utils.findRequiredViewAsType(source, R.id.btn_asp_gohome, "field 'btnAspGohome'", Button.class);
        target.aspVercodeedittext = Utils.findRequiredViewAsType(source, R.id.asp_vercodeedittext, "field 'aspVercodeedittext'", VerCodeEditText.class);
        view = Utils.findRequiredView(source, R.id.vcv_send, "field 'vcvSend' and method 'onClick'");
        target.vcvSend = Utils.castView(view, R.id.vcv_send, "field 'vcvSend'", VerCodeView.class);
        vcvSendView = view;
        // Taps pass through a debouncing listener that ignores rapid repeat clicks before reaching
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.aicSimpleactionbar = Utils.findRequiredViewAsType(source, R.id.aic_simpleactionbar, "field 'aicSimpleactionbar'", SimpleActionBar.class);
    }

    @Override
    public void unbind() {
        InputCodeActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAspGohome = null;
        target.aspVercodeedittext = null;
        target.vcvSend = null;
        target.tvPhone = null;
        target.aicSimpleactionbar = null;

        // The listener is removed through the kept view reference, since target.vcvSend has
        // already been cleared.
        vcvSendView.setOnClickListener(null);
        vcvSendView = null;
    }
}
