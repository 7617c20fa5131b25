/*
 * Looks up eleven views of a PayNotifyActivity under a root view by resource id, checks each
 * against its declared type and stores it in the matching activity field; unbind later sets those
 * same fields back to null. The one-argument constructor uses the activity window's decor view as
 * the root, so the layout must already be set when it runs. Every lookup is required: a missing id
 * or a view of another type makes Utils throw, and the field name in quotes goes into that error.
 * unbind can succeed only once per binding.
 */
package com.dm.dsh.surface.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.dm.dsh.widgat.NoEmojiEdtText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.SimpleActionBar;

public class PayNotifyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
     */
    private PayNotifyActivity target;

    public PayNotifyActivity_ViewBinding(PayNotifyActivity target) {
        // The decor view covers the whole window hierarchy, so each id is searched across the full
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PayNotifyActivity_ViewBinding(PayNotifyActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error Utils raises when the id is missing or
        // the view has another type.
        target.apnActionbar = Utils.findRequiredViewAsType(source, R.id.apn_actionbar, "field 'apnActionbar'", SimpleActionBar.class);
        target.apnRecyclerview = Utils.findRequiredViewAsType(source, R.id.apn_recyclerview, "field 'apnRecyclerview'", RecyclerView.class);
        target.apnEditNicknameEt = Utils.findRequiredViewAsType(source, R.id.apn_edit_nickname_et, "field 'apnEditNicknameEt'", NoEmojiEdtText.class);
        target.apnEditNicknameLimitTv = Utils.findRequiredViewAsType(source, R.id.apn_edit_nickname_limit_tv, "field 'apnEditNicknameLimitTv'", TextView.class);
        target.apnEditNicknameLl = Utils.findRequiredViewAsType(source, R.id.apn_edit_nickname_ll, "field 'apnEditNicknameLl'", LinearLayout.class);
        target.apnCpnTipsTv = Utils.findRequiredViewAsType(source, R.id.apn_cpn_tips_tv, "field 'apnCpnTipsTv'", TextView.class);
        target.apnCpnPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.apn_cpn_phone_number_tv, "field 'apnCpnPhoneNumberTv'", TextView.class);
        target.apnCpnGetverBtn = Utils.findRequiredViewAsType(source, R.id.apn_cpn_getver_btn, "field 'apnCpnGetverBtn'", Button.class);
        target.apnChangePhoneNumberLl = Utils.findRequiredViewAsType(source, R.id.apn_change_phone_number_ll, "field 'apnChangePhoneNumberLl'", LinearLayout.class);
        target.apnSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.apn_smartRefreshLayout, "field 'apnSmartRefreshLayout'", SmartRefreshLayout.class);
        target.apnEmptyTv = Utils.findRequiredViewAsType(source, R.id.apn_empty_tv, "field 'apnEmptyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PayNotifyActivity target = this.target;
        // A second unbind reaches this check with null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, then each field, so neither side keeps the other's views
        // reachable.
        this.target = null;

        // Nulling lets the views be collected even if the activity object stays referenced
        // elsewhere.
        target.apnActionbar = null;
        target.apnRecyclerview = null;
        target.apnEditNicknameEt = null;
        target.apnEditNicknameLimitTv = null;
        target.apnEditNicknameLl = null;
        target.apnCpnTipsTv = null;
        target.apnCpnPhoneNumberTv = null;
        target.apnCpnGetverBtn = null;
        target.apnChangePhoneNumberLl = null;
        target.apnSmartRefreshLayout = null;
        target.apnEmptyTv = null;
    }
}
