/*
 * Fills the seven view fields of a PersonalDetailsActivity from a root view with required,
 * type-checked lookups by id, and unbind sets them back to null. The activity's listeners and
 * loadData work on these fields, so they fail if called before binding or after unbind.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.dm.dsh.widgat.NoEmojiEdtText;

import per.goweii.actionbarex.SimpleActionBar;

public class PersonalDetailsActivity_ViewBinding implements Unbinder {
    private PersonalDetailsActivity target;

    public PersonalDetailsActivity_ViewBinding(PersonalDetailsActivity target) {
        // The root is the window's decor view, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalDetailsActivity_ViewBinding(PersonalDetailsActivity target, View source) {
        this.target = target;

        target.mSabPersonalDetails = Utils.findRequiredViewAsType(source, R.id.sab_personal_details, "field 'mSabPersonalDetails'", SimpleActionBar.class);
        // The editable intro field is bound to et_txt_description and its display twin to
        // tv_txt_description; the activity swaps their visibility.
        target.mEvTxtDescription = Utils.findRequiredViewAsType(source, R.id.et_txt_description, "field 'mEvTxtDescription'", NoEmojiEdtText.class);
        target.apdPhoneEt = Utils.findRequiredViewAsType(source, R.id.apd_phone_et, "field 'apdPhoneEt'", EditText.class);
        target.apdWeChatEt = Utils.findRequiredViewAsType(source, R.id.apd_wechat_et, "field 'apdWeChatEt'", NoEmojiEdtText.class);
        target.apdPhoneTv = Utils.findRequiredViewAsType(source, R.id.apd_phone_tv, "field 'apdPhoneTv'", TextView.class);
        target.apdWechatTv = Utils.findRequiredViewAsType(source, R.id.apd_wechat_tv, "field 'apdWechatTv'", TextView.class);
        target.tvTxtDescription = Utils.findRequiredViewAsType(source, R.id.tv_txt_description, "field 'tvTxtDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonalDetailsActivity target = this.target;
        // Calling unbind a second time throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field nulled here was assigned in the constructor above.
        target.mSabPersonalDetails = null;
        target.mEvTxtDescription = null;
        target.apdPhoneEt = null;
        target.apdWeChatEt = null;
        target.apdPhoneTv = null;
        target.apdWechatTv = null;
        target.tvTxtDescription = null;
    }
}
