/*
 * Butter Knife binding for the watched-detail row holder: it finds the avatar, nickname, time and
 * money views by id and assigns them to the holder's fields, and unbind sets those four fields
 * back to null.
 */
package com.dm.dsh.surface.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WatchedDetailAdapter$WatchedDetailHolder_ViewBinding implements Unbinder {
  private WatchedDetailAdapter.WatchedDetailHolder target;

  public WatchedDetailAdapter$WatchedDetailHolder_ViewBinding(
      WatchedDetailAdapter.WatchedDetailHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and match the type; a missing id or wrong type fails
    // here, naming the field in the message.
    target.itemIwdHeadRiv = Utils.findRequiredViewAsType(source, R.id.item_iwd_head_riv, "field 'itemIwdHeadRiv'", CircleImageView.class);
    target.itemNicknameTv = Utils.findRequiredViewAsType(source, R.id.item_nickname_tv, "field 'itemNicknameTv'", TextView.class);
    target.itemTimeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'itemTimeTv'", TextView.class);
    target.itemMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_money_tv, "field 'itemMoneyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WatchedDetailAdapter.WatchedDetailHolder target = this.target;
    // Only the first unbind succeeds; after that the target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIwdHeadRiv = null;
    target.itemNicknameTv = null;
    target.itemTimeTv = null;
    target.itemMoneyTv = null;
  }
}
