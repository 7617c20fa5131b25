package com.dm.dsh.surface.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseFragment;
import com.dm.dsh.eventbus.LoginStateChangeEvent;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.module.login.SettingActivity;
import com.dm.dsh.module.login.UserWalletActivity;
import com.dm.dsh.mvp.module.bean.MainActivityBean;
import com.dm.dsh.mvp.module.bean.MsgNumBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.WebUrlBean;
import com.dm.dsh.mvp.presenter.UserPresenter;
import com.dm.dsh.mvp.view.UserView;
import com.dm.dsh.surface.activity.AboutUsActivity;
import com.dm.dsh.surface.activity.FeedbackActivity;
import com.dm.dsh.surface.activity.MessageActivity;
import com.dm.dsh.surface.activity.PersonalInformationActivity;
import com.dm.dsh.surface.activity.WebActivity;
import com.dm.dsh.surface.activity.WorksListActivity;
import com.dm.dsh.utils.ImageLoader;
import com.dm.dsh.utils.SmartRefreshUtils;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.callback.CallBackMsgNotifyUtils;
import com.dm.dsh.utils.callback.ValueInterfaceMsgNotify;
import com.dm.dsh.utils.sp.MainActivityUtils;
import com.dm.lib.utils.RegexUtils;
import com.dm.lib.utils.ResUtils;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * The account tab. It shows the profile header and the unread-message icon, and sends taps to
 * other screens. It implements ValueInterfaceMsgNotify so Send can be called once it is registered
 * through CallBackMsgNotifyUtils.
 */
public class UserFragment extends BaseFragment<UserPresenter> implements UserView, ValueInterfaceMsgNotify {
    SmartRefreshLayout smartRefreshLayout;
    SimpleActionBar mUserActionBar;
    CircleImageView mIvUserDataHead;
    TextView mTvLoginRe;
    TextView mTvLogin;
    ImageView mIvMessage;
    RoundTextView mRtvEditInformation;
    private static final int REQUEST_CODE_NOTHING = -1;

    /**
     * These start empty, and the click handlers treat empty as not loaded yet. Taps on those rows
     * do nothing until getWebUrlSuccess fills the fields.
     */
    private String appIntro = "";
    private String appService = "";
    private String appQuestion = "";
    private String appServicePhone = "";

    @Override
    protected UserPresenter initPresenter() {
        return new UserPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * The event can arrive while the fragment is detached. The isAdded check keeps the view
     * updates from running then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChangeEvent(LoginStateChangeEvent event) {
        if (isAdded()) {
            UserInfoBean bean= UserUtils.getInstance().getUserInfo();
            setUserInfo(bean);
        }
    }


    /**
     * The views are filled from the user cached in UserUtils, not from the argument. Callers must
     * store a new bean there first, as getUserInfoSuccess does.
     */
    private void setUserInfo(UserInfoBean bean) {
        UserInfoBean userInfoBean = UserUtils.getInstance().getUserInfo();
        ImageLoader.userIcon(getContext(), mIvUserDataHead, userInfoBean.getUser_avatar());
        if (!TextUtils.isEmpty(userInfoBean.getUser_nickname())) {
            mRtvEditInformation.setVisibility(View.VISIBLE);
            mTvLoginRe.setText(userInfoBean.getUser_nickname());
        } else {
            mTvLoginRe.setText(ResUtils.getString(R.string.login_or_register));
            mRtvEditInformation.setVisibility(View.GONE);
        }

        // This runs after the nickname branch, so its visibility choice for the edit button is the
        // one that stays.
        if (!TextUtils.isEmpty(userInfoBean.getUser_phone())) {
            mTvLogin.setText(RegexUtils.hidePhone(userInfoBean.getUser_phone()));
        } else {
            // If there is no phone and is_phone is "0" or empty, the unbound text shows and the
            // edit button stays visible. Any other is_phone value shows the login prompt and hides
            // the button.
            if (userInfoBean.getIs_phone().equals("0") || userInfoBean.getIs_phone().equals("")) {
                mRtvEditInformation.setVisibility(View.VISIBLE);
                mTvLogin.setText(ResUtils.getString(R.string.unbound_wx));
            } else {
                mRtvEditInformation.setVisibility(View.GONE);
                mTvLogin.setText(ResUtils.getString(R.string.login_click_login));
            }

        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        SmartRefreshUtils.pureScrollMode(smartRefreshLayout);
    }

    /**
     * Reading the visibility hint also refreshes the header as a side effect. This happens only
     * when "user" is stored as the last shown tab, which onHiddenChanged sets.
     */
    @Override
    public boolean getUserVisibleHint() {
        if (MainActivityUtils.getInstance().getMainActivityReq().getBeforeFragment().equals("user")) {
            if (isAdded() && UserUtils.getInstance().isLogin()) {
                // Registering here lets Send refresh the message count while this tab is the
                // current one.
                CallBackMsgNotifyUtils.setCallBack(this);
                setUserInfo(UserUtils.getInstance().getUserInfo());
                presenter.getMsgNum();
            } else {
                ImageLoader.userIcon(getContext(), mIvUserDataHead, "");
                mTvLoginRe.setText(ResUtils.getString(R.string.login_or_register));
                mTvLogin.setText(ResUtils.getString(R.string.login_click_login));
            }
        }
        return super.getUserVisibleHint();
    }

    /**
     * Each time the tab is shown, this records "user" as the last tab, fetches the web links
     * again, and then refreshes either the logged-in header or the logged-out placeholder.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MainActivityBean bean = MainActivityUtils.getInstance().getMainActivityReq();
            bean.setBeforeFragment("user");
            MainActivityUtils.getInstance().update(bean);
            presenter.getWebUrl(1);
            if (isAdded() && UserUtils.getInstance().isLogin()) {
                setUserInfo(UserUtils.getInstance().getUserInfo());
                presenter.getMsgNum();
            } else {
                ImageLoader.userIcon(getContext(), mIvUserDataHead, "");
                mTvLoginRe.setText(ResUtils.getString(R.string.login_or_register));
                mTvLogin.setText(ResUtils.getString(R.string.login_click_login));
            }
        }
    }

    @Override
    protected void onVisibleFirst() {
        super.onVisibleFirst();

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * All the header targets open PersonalInformationActivity. requireNonNull throws if a tap
     * arrives after the fragment has left its activity.
     */
    @Override
    public void onClickCheckLogin(View v) {
        switch (v.getId()) {
            case R.id.iv_user_data_head:
            case R.id.tv_login:
            case R.id.tv_login_re:
            case R.id.login_ll:
            case R.id.rtv_edit_information:
                startActivity(new Intent(getContext(), PersonalInformationActivity.class));
                break;
            //观看历史
            case R.id.sb_watch_history:
                // The list index picks the tab: 0 is history, 1 is favorites, 2 is own works.
                WorksListActivity.startSelf(Objects.requireNonNull(getActivity()), 0);
                break;
            //收藏点赞
            case R.id.sb_user_collection:
                WorksListActivity.startSelf(Objects.requireNonNull(getActivity()), 1);
                break;
            //我的作品
            case R.id.sb_user_works:
                WorksListActivity.startSelf(Objects.requireNonNull(getActivity()), 2);
                break;
            //我的钱包
            case R.id.sb_user_wallet:
                startActivity(new Intent(getContext(), UserWalletActivity.class));
                break;
            //消息
            case R.id.iv_message:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the id is handled here and false for unknown ids. That lets the caller
     * deal with other views.
     */
    @Override
    public boolean onClickWithoutLogin(View v) {
        switch (v.getId()) {
            //问题反馈
            case R.id.sb_feedback:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            //关于我们
            case R.id.sb_about_us:
                // About us needs both the service link and the phone. If either is missing, the
                // tap is ignored.
                if (!appService.equals("") && !appServicePhone.equals("")) {
                    AboutUsActivity.startSelf(Objects.requireNonNull(getActivity()), appService, appServicePhone);
                }
                break;
            //软件介绍
            case R.id.sb_software_introduction:
                if (!appIntro.equals("")) {
                    WebActivity.startSelf(Objects.requireNonNull(getActivity()), appIntro);
                }
                break;
            //常见问题
            case R.id.sb_common_problem:
                if (!appQuestion.equals("")) {
                    WebActivity.startSelf(Objects.requireNonNull(getActivity()), appQuestion);
                }
                break;
            //设置
            case R.id.iv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void getUserInfoSuccess(int method_id, UserInfoBean userInfoBean) {
        // The cache is stored before setUserInfo because that method reads from UserUtils.
        UserUtils.getInstance().update(userInfoBean);
        setUserInfo(userInfoBean);
        if (UserUtils.getInstance().isLogin()) {
            // The highlighted icon appears only when the count is above zero. A count of zero or
            // less shows the plain icon.
            if (UserUtils.getInstance().getUserInfo().getMsg_num() > 0) {
                mIvMessage.setImageResource(R.mipmap.icon_message_pre);
            } else {
                mIvMessage.setImageResource(R.mipmap.icon_message_zero);
            }
        }
    }

    @Override
    public void getUserInfoFail(int method_id, String Msg) {
        BaseRequest.showResMsg();
    }

    @Override
    public void getWebUrlSuccess(int method_id, WebUrlBean data) {
        // A null payload keeps the links from the last successful fetch.
        if (data != null) {
            appIntro = data.getIntro();
            appService = data.getService();
            appQuestion = data.getQuestion();
            appServicePhone = data.getService_phone();
        }
    }

    @Override
    public void getWebUrlFail(int method_id, String Msg) {

    }

    @Override
    public void getMsgNumSuccess(int method_id, MsgNumBean data) {
        if (data.getMes() > 0) {
            mIvMessage.setImageResource(R.mipmap.icon_message_pre);
        } else {
            mIvMessage.setImageResource(R.mipmap.icon_message_zero);
        }
    }

    @Override
    public void getMsgNumFail(int method_id, String Msg) {

    }

    @Override
    public void Send(String methodId) {
        // Only "1" triggers a count refresh, and only when attached and logged in. Other ids are
        // ignored.
        if (methodId.equals("1")) {
            if (isAdded() && UserUtils.getInstance().isLogin()) {
                presenter.getMsgNum();
            }
        }
    }
}
