/*
 * Connects PublishPayDetailActivity to its layout. Thirteen views are looked up by id and cast
 * into the activity's fields, and the go-pay button also gets a click listener that forwards to
 * target.onClick. unbind reverses this by clearing every field and the listener.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import per.goweii.actionbarex.SimpleActionBar;

public class PublishPayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards, so unbind can run only once.
   */
  private PublishPayDetailActivity target;

  /**
   * Kept so unbind can remove the go-pay listener.
   */
  private View gopayBtnClickView;

  /**
   * Uses the window's decor view as root, so the layout must be set first; a missing id makes
   * findRequiredView throw IllegalStateException naming the field.
   */
  public PublishPayDetailActivity_ViewBinding(PublishPayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishPayDetailActivity_ViewBinding(final PublishPayDetailActivity target, View source) {
    this.target = target;

    View view;
    target.appdSimpleactionbar = Utils.findRequiredViewAsType(source, R.id.appd_simpleactionbar, "field 'appdSimpleactionbar'", SimpleActionBar.class);
    // Each lookup also checks the view's class and throws on a mismatch, so layout changes to
    // these ids must keep the types, such as EditText versus TextView.
    target.appdPeoplesEt = Utils.findRequiredViewAsType(source, R.id.appd_peoples_et, "field 'appdPeoplesEt'", EditText.class);
    target.appdYuanSecondsTv = Utils.findRequiredViewAsType(source, R.id.appd_yuan_seconds_tv, "field 'appdYuanSecondsTv'", TextView.class);
    target.appdTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.appd_total_time_tv, "field 'appdTotalTimeTv'", TextView.class);
    target.appdNeedRedpackagesEv = Utils.findRequiredViewAsType(source, R.id.appd_need_redpackages_ev, "field 'appdNeedRedpackagesEv'", EditText.class);
    target.appdNeedRedpackagesYuan_tv = Utils.findRequiredViewAsType(source, R.id.appd_need_redpackages_yuan_tv, "field 'appdNeedRedpackagesYuan_tv'", TextView.class);
    target.appdNeedRedpackagesTv = Utils.findRequiredViewAsType(source, R.id.appd_need_redpackages_tv, "field 'appdNeedRedpackagesTv'", TextView.class);
    target.appdTotalPeoplesTv = Utils.findRequiredViewAsType(source, R.id.appd_total_peoples_tv, "field 'appdTotalPeoplesTv'", TextView.class);
    target.appdTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.appd_total_money_tv, "field 'appdTotalMoneyTv'", TextView.class);
    target.appdYuanSecondsTips = Utils.findRequiredViewAsType(source, R.id.appd_yuan_seconds_tips, "field 'appdYuanSecondsTips'", TextView.class);
    target.appdNeedRedpackagesTips = Utils.findRequiredViewAsType(source, R.id.appd_need_redpackages_tips, "field 'appdNeedRedpackagesTips'", TextView.class);
    target.appdYuanSecondsTips2 = Utils.findRequiredViewAsType(source, R.id.appd_yuan_seconds_tips2, "field 'appdYuanSecondsTips2'", TextView.class);
    target.appdNeedRedpackagesTips2 = Utils.findRequiredViewAsType(source, R.id.appd_need_redpackages_tips2, "field 'appdNeedRedpackagesTips2'", TextView.class);
    // The button is found as a plain View first so that one reference serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.appd_gopay_btn, "field 'appdGopayBtn' and method 'onClick'");
    target.appdGopayBtn = Utils.castView(view, R.id.appd_gopay_btn, "field 'appdGopayBtn'", Button.class);
    gopayBtnClickView = view;
    // Debounced, so clicks on any debounced view are ignored until a runnable posted on this click
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PublishPayDetailActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appdSimpleactionbar = null;
    target.appdPeoplesEt = null;
    target.appdYuanSecondsTv = null;
    target.appdTotalTimeTv = null;
    target.appdNeedRedpackagesEv = null;
    target.appdNeedRedpackagesYuan_tv = null;
    target.appdNeedRedpackagesTv = null;
    target.appdTotalPeoplesTv = null;
    target.appdTotalMoneyTv = null;
    target.appdYuanSecondsTips = null;
    target.appdNeedRedpackagesTips = null;
    target.appdYuanSecondsTips2 = null;
    target.appdNeedRedpackagesTips2 = null;
    target.appdGopayBtn = null;

    // Clearing the listener releases the anonymous class's reference to the activity.
    gopayBtnClickView.setOnClickListener(null);
    gopayBtnClickView = null;
  }
}
