/*
 * Binds the four AddFragment view fields by id from the inflated layout and sets them back to null
 * on unbind.
 */
package com.dm.dsh.surface.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.flyco.roundview.RoundLinearLayout;

public class AddFragment_ViewBinding implements Unbinder {
    private AddFragment target;

    public AddFragment_ViewBinding(AddFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or the view has another type, so a
        // layout that drops one of these ids fails at bind time.
        target.mRlGoAlbum = Utils.findRequiredViewAsType(source, R.id.rl_go_album, "field 'mRlGoAlbum'", RoundLinearLayout.class);
        target.faddLlEmpty = Utils.findRequiredViewAsType(source, R.id.fadd_ll_empty, "field 'faddLlEmpty'", LinearLayout.class);
        target.fadLlFakeData = Utils.findRequiredViewAsType(source, R.id.fad_ll_fake_data, "field 'fadLlFakeData'", LinearLayout.class);
        target.faFactorTv = Utils.findRequiredViewAsType(source, R.id.fa_factor_tv, "field 'faFactorTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AddFragment target = this.target;
        // A second unbind throws rather than doing nothing, because target is set to null on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlGoAlbum = null;
        target.faddLlEmpty = null;
        target.fadLlFakeData = null;
        target.faFactorTv = null;
    }
}
