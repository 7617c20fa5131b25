/*
 * Shows the signed-in user's profile (avatar, nickname, sex, masked phone and WeChat binding
 * state) as setting rows and sends a tap on each row to its edit flow. initView reads the user
 * record from UserUtils into mUserInfoBean, and all later changes go through that one shared
 * object. Each presenter success callback copies the changed field into it, redraws the rows with
 * setUserInfo, then saves it back with UserUtils.update. onResume redraws the rows each time the
 * screen returns. A location fetch starts in initView, and its result is kept for the WeChat login
 * callback.
 */
package com.dm.dsh.surface.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.eventbus.RegisterLocationEvent;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.module.login.SetPhoneActivity;
import com.dm.dsh.module.login.module.entity.BindPhoneEntity;
import com.dm.dsh.mvp.module.bean.UploadImgBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.presenter.PersonalInformationPresenter;
import com.dm.dsh.mvp.view.PersonalInformationView;
import com.dm.dsh.surface.dialog.ChooseSexDialog;
import com.dm.dsh.utils.DshUtils;
import com.dm.dsh.utils.ImageCompressUtils;
import com.dm.dsh.utils.ImageLoader;
import com.dm.dsh.utils.PictureSelectorHelper;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.umeng.UMLoginHelper;
import com.dm.lib.core.listener.SimpleCallback;
import com.dm.lib.utils.RegexUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.SettingBar;
import com.dm.lib.utils.ToastMaker;
import com.umeng.socialize.bean.SHARE_MEDIA;

import butterknife.BindView;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class PersonalInformationActivity extends BaseActivity<PersonalInformationPresenter> implements OnLeftImageClickListener, PersonalInformationView {

    /**
     * 选择头像
     */
    private static final int REQUEST_CODE_CHOOSE_USER_ICON                 = 1;
    /**
     * 编辑昵称
     */
    private static final int REQUEST_CODE_EDIT_NICKNAME                    = 2;
    /**
     * 通过当前手机号码获取新手机号码
     */
    private static final int REQUEST_CODE_FROM_CURRENT_PHONE_TO_NEW_PHONE = 3;
    /**
     * Used for the phone-binding flow when the account has no phone. It has the same value, 3, as
     * the code for changing an existing phone.
     */
    public static final int REQUEST_CODE_UPDATE_PHONE = 3;


    @BindView(R.id.sab_personal_information)
    SimpleActionBar                         mSabPersonalInformation;
    @BindView(R.id.sb_head)
    SettingBar                              mSbHead;
    @BindView(R.id.sb_nickname)
    SettingBar                              mSbNickName;
    @BindView(R.id.sb_sex)
    SettingBar                              mSbSex;
    @BindView(R.id.sb_phone_number)
    SettingBar                              mSbPhoneNumber;
    @BindView(R.id.sb_we_chat)
    SettingBar                              mSbWeChat;
    @BindView(R.id.api_fake_data_head_riv)
    CircleImageView                         apiFakeDataHeadRiv;
    /**
     * Shared user record: every row is drawn from it, and every success callback writes into it
     * before saving it with UserUtils.
     */
    private UserInfoBean mUserInfoBean;
    //图片选择器
    private PictureSelectorHelper     mPictureSelectorHelper;
    /**
     * Read from the launch intent only when a WeChat bind succeeds. When true, the screen closes
     * after a successful bind.
     */
    private boolean                                         mBeforeIsWithDraw;
    /**
     * Created on the first WeChat login attempt and reused after that, so its listener is attached
     * only once.
     */
    private UMLoginHelper                                   mUMLoginHelper = null;
    /**
     * Stays null until getLocationSuccess runs. The login callback then falls back to "0"
     * coordinates.
     */
    private AMapLocation                                    mAMapLocation;
    private BindPhoneEntity                                 mBindPhoneEntity;
    @BindView(R.id.api_fake_data_head_ll)
    RelativeLayout                                          apiFakeDataHeadLl;


    /**
     * isWithDraw is stored under "beforeIsWithDraw". bindWxSuccess reads it with a default of
     * false.
     */
    public static void startSelf(Activity activity, boolean isWithDraw) {
        Intent intent = new Intent(activity, PersonalInformationActivity.class);
        intent.putExtra("beforeIsWithDraw", isWithDraw);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected PersonalInformationPresenter initPresenter() {
        return new PersonalInformationPresenter();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        // Loads the saved user before the rows are drawn. setUserInfo in onResume depends on this
        // field being non-null.
        mUserInfoBean = UserUtils.getInstance().getUserInfo();
        presenter.getLocation();
        setListener();
    }

    /**
     * Redraws every row from mUserInfoBean. getIs_openid() must be non-null, because equals is
     * called on it.
     */
    private void setUserInfo() {
        ImageLoader.userIcon2(getContext(), apiFakeDataHeadRiv, mUserInfoBean.getUser_avatar());
        setUserNickname();
        setUserSex();
        // RegexUtils.hidePhone masks the stored number. If it returns "", the phone row keeps
        // whatever text it already had.
        String phone = RegexUtils.hidePhone(mUserInfoBean.getUser_phone());
        if (!phone.equals("")) {
            mSbPhoneNumber.setRightText(phone);
        }
        // An is_openid flag of "1" means WeChat is bound; any other value shows the unbound icon
        // and text.
        if (mUserInfoBean.getIs_openid().equals("1")) {
            mSbWeChat.setRightIcon(ResUtils.getDrawable(R.drawable.update_progress_bg));
            mSbWeChat.setRightText(ResUtils.getString(R.string.bound_wx));
        } else {
            mSbWeChat.setRightIcon(ResUtils.getDrawable(R.drawable.user_common));
            mSbWeChat.setRightText(ResUtils.getString(R.string.unbound_wx));
        }
    }

    private void setUserSex() {
        // The sex codes are "1" for male, "2" for female, and anything else, including "0", for
        // secret.
        if (mUserInfoBean.getUser_sex().equals("1")) {
            mSbSex.setRightText(R.string.sex_boy);
        } else if (mUserInfoBean.getUser_sex().equals("2")) {
            mSbSex.setRightText(R.string.sex_girl);
        } else {
            mSbSex.setRightText(R.string.sex_secret);
        }
    }

    private void setUserNickname() {
        // An empty or null nickname shows a placeholder string instead of a blank row.
        if (TextUtils.isEmpty(mUserInfoBean.getUser_nickname())) {
            mSbNickName.setRightText(R.string.nickname_content);
        } else {
            mSbNickName.setRightText(mUserInfoBean.getUser_nickname());
        }
    }

    private void setListener() {
        // The back arrow gets its own listener that closes the screen, so the empty onClick()
        // below never handles it.
        mSabPersonalInformation.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // setOnClickListener replaces any listener already on a view, so these five rows dispatch
        // through this activity's onClick(View).
        mSbHead.setOnClickListener(this);
        mSbNickName.setOnClickListener(this);
        mSbSex.setOnClickListener(this);
        mSbPhoneNumber.setOnClickListener(this);
        mSbWeChat.setOnClickListener(this);
    }

    @Override
    public void onClick() {
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onClickOnlyFirst(View v) {
        // Tapping the avatar image and tapping the avatar row both open the same picker.
        switch (v.getId()) {
            case R.id.api_fake_data_head_riv:
            case R.id.sb_head:
                changeHead();
                break;
            case R.id.sb_nickname:
                PayNotifyActivity.startSelf(this, ResUtils.getString(R.string.nickname), REQUEST_CODE_EDIT_NICKNAME);
                break;
            case R.id.sb_phone_number:
                // If a phone is already bound ("1"), the change-phone flow starts. Otherwise the
                // bind-phone flow starts. Both use request code 3.
                if (mUserInfoBean.getIs_phone().equals("1")) {
                    PayNotifyActivity.startSelf(PersonalInformationActivity.this, ResUtils.getString(R.string.phone_number), REQUEST_CODE_FROM_CURRENT_PHONE_TO_NEW_PHONE);
                } else {
                    SetPhoneActivity.startSelf(getActivity(), SetPhoneActivity.Type.BIND_PHONE, REQUEST_CODE_UPDATE_PHONE);
                }
                break;
            case R.id.sb_sex:
                // The row label changes as soon as the user picks, before the server replies.
                // updateUserInfoSuccess then redraws it from the returned sex.
                ChooseSexDialog.with(getContext()).callback(new SimpleCallback<Integer>() {
                    @Override
                    public void onResult(Integer sex) {
                        switch (sex) {
                            // default comes first but still only catches values other than 1 and
                            // 2. For example, 3 shows "secret" and sends 0.
                            default:
                                mSbSex.setRightText(R.string.sex_secret);
                                presenter.updateUserSex(0);
                                break;
                            case 1:
                                mSbSex.setRightText(R.string.sex_boy);
                                presenter.updateUserSex(1);
                                break;
                            case 2:
                                mSbSex.setRightText(R.string.sex_girl);
                                presenter.updateUserSex(2);
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.sb_we_chat:
                // Holds the is_openid flag, not an id. A login starts only when it is "0" or
                // empty, so a bound account does nothing when the row is tapped.
                String openId = mUserInfoBean.getIs_openid();
                if (DshUtils.isWxAppInstalledAndSupported()) {
                    if (openId.equals("0") || openId.equals("")) {
                        login(SHARE_MEDIA.WEIXIN);
                    }
                } else {
                    ToastMaker.showShort(R.string.setting_uninstall_wx);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The helper and its listener are built once, and later taps only call login again.
     */
    private void login(SHARE_MEDIA platform) {
        if (mUMLoginHelper == null) {
            mUMLoginHelper = UMLoginHelper.newInstance(getActivity());
            mUMLoginHelper.setUMLoginListener(new UMLoginHelper.OnUmLoginListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(SHARE_MEDIA share_media, String openid, String unionid, String name, String iconurl, String gender) {
                    // Coordinates come from the last location fix. For example, a longitude of
                    // 116.4 becomes "116.4", and with no fix both are "0".
                    dismissLoadingDialog();
                    String lon;
                    String lat;
                    if (mAMapLocation == null) {
                        lon = "0";
                        lat = "0";
                    } else {
                        String longitude = mAMapLocation.getLongitude() + "";
                        if (longitude.equals("")) {
                            longitude = "0";
                        } else {
                            longitude = mAMapLocation.getLongitude() + "";
                        }
                        String latitude = mAMapLocation.getLatitude() + "";
                        if (latitude.equals("")) {
                            latitude = "0";
                        } else {
                            latitude = mAMapLocation.getLatitude() + "";
                        }
                        lon = longitude;
                        lat = latitude;
                    }
                    mBindPhoneEntity = new BindPhoneEntity();
                    mBindPhoneEntity.setLon(lon);
                    mBindPhoneEntity.setLat(lat);
                    mBindPhoneEntity.setOpenId(openid);
                    // The openid and unionid are saved before the bind request is sent. bindWxFail
                    // resets both to "" if the server rejects the bind.
                    mUserInfoBean.setopenID(openid);
                    mUserInfoBean.setUnionid(unionid);
                    UserUtils.getInstance().update(mUserInfoBean);
                    mBindPhoneEntity.setUnionId(unionid);
                    mBindPhoneEntity.setNickname(name);
                    mBindPhoneEntity.setIcon(iconurl);
                    // Platform codes: 2 for WeChat, 1 for QQ, 0 for anything else. Gender strings
                    // "男" and "女" map to 1 and 2, and anything else maps to 0.
                    if (share_media == SHARE_MEDIA.WEIXIN) {
                        mBindPhoneEntity.setType(2);
                    } else if (share_media == SHARE_MEDIA.QQ) {
                        mBindPhoneEntity.setType(1);
                    } else {
                        mBindPhoneEntity.setType(0);
                    }
                    if ("男".equals(gender)) {
                        mBindPhoneEntity.setSex(1);
                    } else if ("女".equals(gender)) {
                        mBindPhoneEntity.setSex(2);
                    } else {
                        mBindPhoneEntity.setSex(0);
                    }
                    // The request is sent with the updated mUserInfoBean. mBindPhoneEntity stays
                    // filled in on the field.
                    presenter.bindWx(mUserInfoBean);
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onFail() {
                    dismissLoadingDialog();
                }
            });
        }
        mUMLoginHelper.login(platform);
    }

    /**
     * Single selection with cropping, under request code 1. The helper is kept because
     * onActivityResult needs it to parse the picked paths.
     */
    private void changeHead() {
        mPictureSelectorHelper = PictureSelectorHelper.with(getActivity(), REQUEST_CODE_CHOOSE_USER_ICON).singleMode(true)//单选模式
                .enableCrop(true)
                .selectPhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_USER_ICON) {
            // If no picker was started in this instance, an avatar result is ignored.
            if (mPictureSelectorHelper != null) {
                List<String> list = mPictureSelectorHelper.selectResult(requestCode, resultCode, data);
                // Only the first picked path is used. It is compressed before upload, and the
                // upload response sets the new avatar URL.
                if (list != null && list.size() > 0) {
                    String path = list.get(0);
                    File file = ImageCompressUtils.compress(new File(path));
                    presenter.uploadUserIcon(file.getPath());
                }
            }
        } else if (requestCode == REQUEST_CODE_EDIT_NICKNAME) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String nickname = data.getStringExtra("nickname");
                    // Updates only the in-memory bean and the row. It is not saved through
                    // UserUtils here.
                    mUserInfoBean.setUser_nickname(nickname);
                    setUserNickname();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUserInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void getLocationFail() {
    }

    @Override
    public void getLocationSuccess(AMapLocation aMapLocation) {
        mAMapLocation = aMapLocation;
        // Posts the coordinates as strings so that other listeners receive the same fix that is
        // stored here.
        new RegisterLocationEvent(String.valueOf(aMapLocation.getLongitude()), String.valueOf(mAMapLocation.getLatitude())).post();
    }

    @Override
    public void bindWxSuccess(UserInfoBean userInfoBean) {
        // Marks the account as bound, redraws the WeChat row, then saves the record. The screen
        // closes only if it was opened with isWithDraw true.
        mUserInfoBean.setIs_openid("1");
        setUserInfo();
        UserUtils.getInstance().update(mUserInfoBean);
        mBeforeIsWithDraw = getIntent().getBooleanExtra("beforeIsWithDraw", false);
        if (mBeforeIsWithDraw) {
            finish();
        }
    }

    @Override
    public void bindWxFail(int errorCode, String errorMessage) {
        mUserInfoBean.setopenID("");
        mUserInfoBean.setUnionid("");
        UserUtils.getInstance().update(mUserInfoBean);
        BaseRequest.showResMsg();
    }

    @Override
    public void updateUserInfoSuccess(int updateType, UserInfoBean userInfoBean) {
        // Only sex is copied from the response, whatever updateType was sent.
        mUserInfoBean.setUser_sex(userInfoBean.getUser_sex());
        setUserInfo();
        UserUtils.getInstance().update(mUserInfoBean);
    }

    @Override
    public void updateUserInfoFail(int updateType, String msg) {
        BaseRequest.showResMsg();
    }

    @Override
    public void uploadUserIconSuccess(int code, UploadImgBean data) {
        // Takes the new avatar URL from the upload response, redraws and saves the record, then
        // shows a confirmation toast.
        mUserInfoBean.setUser_avatar(data.getUser_avatar());
        setUserInfo();
        UserUtils.getInstance().update(mUserInfoBean);
        ToastMaker.showShort(ResUtils.getString(R.string.update_user_head_success));
    }

    @Override
    public void uploadUserIconFail(int code, String msg) {
        BaseRequest.showResMsg();
    }
}
