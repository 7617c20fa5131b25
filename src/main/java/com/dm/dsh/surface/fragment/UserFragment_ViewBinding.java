package com.dm.dsh.surface.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Binds the UserFragment fields to the layout and sends clicks from fifteen views to
 * target.onClick. unbind undoes both. Each view's id must stay in the layout, or binding fails.
 */
public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  /**
   * Each clickable view is kept here so unbind can detach its listener. This includes views with
   * no field on the fragment, such as the setting icon, login_ll and the sb_ rows.
   */
  private View userDataHeadView;
  private View loginReView;
  private View loginView;
  private View messageView;
  private View editInformationView;
  private View settingView;
  private View loginLlView;
  private View userWorksView;
  private View userWalletView;
  private View userCollectionView;
  private View watchHistoryView;
  private View commonProblemView;
  private View aboutUsView;
  private View feedbackView;
  private View softwareIntroductionView;

  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mUserActionBar = Utils.findRequiredViewAsType(source, R.id.user_action_bar, "field 'mUserActionBar'", SimpleActionBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_user_data_head, "field 'mIvUserDataHead' and method 'onClick'");
    target.mIvUserDataHead = Utils.castView(view, R.id.iv_user_data_head, "field 'mIvUserDataHead'", CircleImageView.class);
    userDataHeadView = view;
    // The debouncing listener ignores a second click that comes before the main thread resets it.
    // This stops fast double taps from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view ends in the same onClick, so any split by view id has to happen there.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_re, "field 'mTvLoginRe' and method 'onClick'");
    target.mTvLoginRe = Utils.castView(view, R.id.tv_login_re, "field 'mTvLoginRe'", TextView.class);
    loginReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_edit_information, "field 'mRtvEditInformation' and method 'onClick'");
    target.mRtvEditInformation = Utils.castView(view, R.id.rtv_edit_information, "field 'mRtvEditInformation'", RoundTextView.class);
    editInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only a click source. No fragment field holds it, so only the local reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll, "method 'onClick'");
    loginLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_user_works, "method 'onClick'");
    userWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_user_wallet, "method 'onClick'");
    userWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_user_collection, "method 'onClick'");
    userCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_watch_history, "method 'onClick'");
    watchHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_common_problem, "method 'onClick'");
    commonProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_software_introduction, "method 'onClick'");
    softwareIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // Calling unbind twice throws. Clearing target first makes the second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment fields are null. Fragment code that runs later, such as a delayed
    // presenter callback, must not rely on them.
    target.smartRefreshLayout = null;
    target.mUserActionBar = null;
    target.mIvUserDataHead = null;
    target.mTvLoginRe = null;
    target.mTvLogin = null;
    target.mIvMessage = null;
    target.mRtvEditInformation = null;

    // Removing each listener drops the reference back to the fragment, so the views no longer keep
    // it reachable.
    userDataHeadView.setOnClickListener(null);
    userDataHeadView = null;
    loginReView.setOnClickListener(null);
    loginReView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    editInformationView.setOnClickListener(null);
    editInformationView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    loginLlView.setOnClickListener(null);
    loginLlView = null;
    userWorksView.setOnClickListener(null);
    userWorksView = null;
    userWalletView.setOnClickListener(null);
    userWalletView = null;
    userCollectionView.setOnClickListener(null);
    userCollectionView = null;
    watchHistoryView.setOnClickListener(null);
    watchHistoryView = null;
    commonProblemView.setOnClickListener(null);
    commonProblemView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    softwareIntroductionView.setOnClickListener(null);
    softwareIntroductionView = null;
  }
}
