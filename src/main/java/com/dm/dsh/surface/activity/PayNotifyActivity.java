/*
 * Runs several small screens in one activity, picked by the "type" string extra and an optional
 * "typeI" int extra: a name editor, a masked phone number with a request-code button, a paged
 * audio list with preview playback, and a paged notification list with read marking. loadData
 * reads the extras, builds the notification list when typeI is present, then switches on the type
 * string to show one layout. Work goes through PayNotifyPresenter and returns through the
 * PayNotifyView callbacks, which feed the SmartRefreshHelper paging or finish with a result
 * Intent. The playback fields are shared by the row listeners, the tick timer, stop and onPause.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.module.login.InputCodeActivity;
import com.dm.dsh.mvp.module.bean.AudioBean;
import com.dm.dsh.mvp.module.bean.NotifyBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.dsh.mvp.presenter.PayNotifyPresenter;
import com.dm.dsh.mvp.view.PayNotifyView;
import com.dm.dsh.surface.adapter.AudioListAdapter;
import com.dm.dsh.surface.adapter.NotifyAdapter;
import com.dm.dsh.utils.SmartRefreshHelper;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.audio.AudioPlayer;
import com.dm.dsh.widgat.NoEmojiEdtText;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.RegexUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import butterknife.BindView;
import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;
import per.goweii.rxhttp.request.base.BaseBean;

public class PayNotifyActivity extends BaseActivity<PayNotifyPresenter> implements PayNotifyView , OnLeftImageClickListener{

    @BindView(R.id.apn_smartRefreshLayout)
    SmartRefreshLayout apnSmartRefreshLayout;
    @BindView(R.id.apn_edit_nickname_ll)
    LinearLayout apnEditNicknameLl;
    @BindView(R.id.apn_edit_nickname_et)
    NoEmojiEdtText apnEditNicknameEt;
    @BindView(R.id.apn_edit_nickname_limit_tv)
    TextView apnEditNicknameLimitTv;
    @BindView(R.id.apn_change_phone_number_ll)
    LinearLayout apnChangePhoneNumberLl;
    @BindView(R.id.apn_empty_tv)
    TextView apnEmptyTv;
    @BindView(R.id.apn_cpn_tips_tv)
    TextView apnCpnTipsTv;
    @BindView(R.id.apn_cpn_phone_number_tv)
    TextView apnCpnPhoneNumberTv;
    @BindView(R.id.apn_cpn_getver_btn)
    Button apnCpnGetverBtn;
    @BindView(R.id.apn_recyclerview)
    RecyclerView apnRecyclerview;
    @BindView(R.id.apn_actionbar)
    SimpleActionBar apnActionbar;
    /**
     * Request code for InputCodeActivity; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_CODE_CURRENT_PHONE_TO_SEND_CODE = 1;
    private String notifyType = "";
    /**
     * Notification category from "typeI". It is sent as a string in the read requests and picks
     * the status view id in classNotifySingle.
     */
    private int notifyTypeInt = 0;
    private NotifyAdapter mNotifyAdapter;
    private SmartRefreshHelper<AudioBean>  refreshAudioHelper;
    private SmartRefreshHelper<NotifyBean.ListBean>  refreshNofityHelper;
    private String mPhone;
    private String mNickName = "";
    /**
     * Holds only the most recently delivered page, so the bulk read request lists the ids of that
     * page alone.
     */
    private NotifyBean notifyBean = null;
    /**
     * Set after any successful read update. updateMsgCateList returns it to the caller so the
     * caller knows to refresh.
     */
    private boolean changeMsgStatus = false;
    /**
     * Status label of the last tapped notification row. updateMsgReadSuccess and onActivityResult
     * write "read" into it.
     */
    private TextView sysStatus;
    /**
     * True after the mark-all action and false after a single-row tap; updateMsgReadSuccess uses
     * it to choose between updating one row and reloading.
     */
    private boolean sysAllRead;
    /**
     * Page size for notification requests, matching setPerPageCount(20); the reloads after a read
     * use page 0 with 10 instead.
     */
    private int mLimit = 20;
    private AudioListAdapter mAudioListAdapter;
    private List<AudioBean> mAudioList = new ArrayList<>();
    private AudioPlayer mAudioPlayer;
    /**
     * Adapter position of the last chosen audio row, -1 until a row is chosen; a different
     * position stops the current playback.
     */
    private int beforePosi = -1;
    private String beforeTime = "";
    /**
     * Duration string of the row being played, parsed by time() as "m:s" or as plain seconds.
     */
    private String currentTime = "";
    /**
     * True from playMusic until stop; a second play tap on the same row sees it and stops instead
     * of restarting.
     */
    boolean playCurrentMusic = false;
    Handler plusMusicH = new Handler();
    /**
     * Each run calls plusTime, which reposts this runnable one second later while playback time
     * remains, so one post starts a self-repeating tick.
     */
    Runnable plusMusicT = new Runnable() {
        @Override
        public void run() {
            playTimeTv.setText(plusTime()+"秒");
        }
    };
    /**
     * Seconds shown so far for the current preview, reset to 0 when playback starts.
     */
    int playedSeconds = 0;
    TextView playTimeTv;

    /**
     * Without "typeI" the category reads as -1 in loadData, so the notification list is not built.
     */
    public static void startSelf(@NonNull Activity activity, @NonNull String type, int requestCode) {
        Intent intent = new Intent(activity, PayNotifyActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passing typeI makes loadData build the notification list for that category.
     */
    public static void startSelf(@NonNull Activity activity, @NonNull String type,  int typeI, int requestCode) {
        Intent intent = new Intent(activity, PayNotifyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeI",typeI);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_notify;
    }

    @Override
    protected PayNotifyPresenter initPresenter() {
        return new PayNotifyPresenter();
    }

    @Override
    protected void initView() {
        apnRecyclerview.setHasFixedSize(true);
        apnRecyclerview.setNestedScrollingEnabled(false);
        apnRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        apnActionbar.setOnLeftImageClickListener(this);
        apnActionbar.setOnRightImageClickListener(new OnRightImageClickListener() {
            @Override
            public void onClick() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through updateMsgCateList so a read-status change is reported before the
        // activity finishes.
        updateMsgCateList();
    }

    private void updateMsgCateList() {
        // A result is set only when read status changed; otherwise finish leaves the default
        // canceled result.
        if (changeMsgStatus) {
            Intent intent = new Intent();
            intent.putExtra("nickname", mNickName);
            intent.putExtra("change_msg_status", true);
            setResult(Activity.RESULT_OK, intent);
        }
        // Cleared before finishing so a later call does not report the same change again.
        changeMsgStatus = false;
        finish();
    }

    /**
     * Must run after mNotifyAdapter exists, because classNotifySingle registers its listener on
     * that adapter.
     */
    private void changeReadStatus() {
        apnActionbar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                sysAllRead = true;
                // Builds a bracketed id list: ids 5, 8, 9 give "[5,8,9]", a single id 5 gives
                // "[5]", and a null notifyBean or an empty page leaves the string empty.
                StringBuilder stringBuilder = new StringBuilder();
                if (notifyBean != null){
                    List<NotifyBean.ListBean> notify_list = notifyBean.getList();
                    int msgNum = notifyBean.getList().size();
                    // For two items, i=0 appends "[5," and i=1 appends "8]", giving "[5,8]"; zero
                    // items also take this branch and the loop adds nothing.
                    if (msgNum != 1) {
                        for (int i = 0; i < msgNum; i++) {
                            if (i == 0) {
                                stringBuilder.append("[" + notify_list.get(i).getId() + ",");
                            } else if (i == msgNum - 1) {
                                stringBuilder.append(notify_list.get(i).getId() + "]");
                            } else {
                                stringBuilder.append(notify_list.get(i).getId() + ",");
                            }
                        }
                    } else if (msgNum == 1) {
                        stringBuilder.append("[" + notify_list.get(0).getId() + "]");
                    }
                }
                // Sends the id list, the category as a string and the fixed value "2".
                presenter.updateAllMsgRead(stringBuilder.toString(), notifyTypeInt + "", "2");
            }
        });
        classNotifySingle();
    }

    private void classNotifySingle() {
        mNotifyAdapter.setSingLeRead(new NotifyAdapter.SingLeRead() {
            @Override
            public void setSingLeRead(String id, View view, NotifyBean.ListBean itemModel, int position) {
                sysAllRead = false;
                // Looked up first as a default; the switch then replaces it with the category's
                // own status view, and unknown categories keep the first lookup.
                sysStatus = view.findViewById(R.id.item_isn_status_tv);
                switch (notifyTypeInt){
                    case 0:
                        sysStatus = view.findViewById(R.id.item_isn_status_tv);
                        break;
                    case 1:
                    case 7:
                        sysStatus = view.findViewById(R.id.item_ipn_read_status_tv);
                        break;
                    case 2:
                    case 5:
                    case 6:
                        sysStatus = view.findViewById(R.id.item_ivif_status_tv);
                        break;
                    case 3:
                        sysStatus = view.findViewById(R.id.item_iwni_status_tv);
                        break;
                    case 4:
                        sysStatus = view.findViewById(R.id.item_iwn_status_tv);
                        break;
                    default:
                }

                // Only unread items ("0") send a request; tapping an already read item still
                // records its status view and clears sysAllRead.
                if (itemModel.getIs_read().equals("0")) {
                    presenter.updateMsgRead(id, notifyTypeInt + "", "1");
                }
            }
        });
    }

    /**
     *
     * @param typeInt: 类型ID
     */
    private void setNotifyTypeData(int typeInt) {
        // The order matters: the adapter must exist before changeReadStatus, and the helper is
        // bound to it after it is set on the list.
        mNotifyAdapter = new NotifyAdapter(typeInt,this);
        changeReadStatus();
        apnRecyclerview.setAdapter(mNotifyAdapter);
        refreshNofityHelper = SmartRefreshHelper.with(apnSmartRefreshLayout, mNotifyAdapter)
                .setPerPageCount(20)
                .init(new SmartRefreshHelper.RefreshCallback() {
                    @Override
                    public void doRequestData(int page) {
                        // The page number comes from the helper; mLimit stays at 20.
                        presenter.getMsgList(typeInt, page, mLimit);
                    }
                });
        refreshNofityHelper.requestFirstPage(true);
    }

    @Override
    protected void loadData() {
        notifyType = getIntent().getStringExtra("type");
        notifyTypeInt = getIntent().getIntExtra("typeI", -1);
        // -1 means "typeI" was absent, so this screen is not a notification list.
        if (notifyTypeInt != -1){
            setNotifyTypeData(notifyTypeInt);
        }
        apnActionbar.getTitleTextView().setText(notifyType);
        // The title text selects the mode. Unmatched titles only show the list, which is filled
        // only when typeI was given.
        if (!notifyType.isEmpty()) {
            switch (notifyType) {
                case "昵称":
                    changeToEditNickName(true);
                    break;
                case "手机号":
                    changeToChangePhoneNumber();
                    break;
                case "曲库":
                    changeToAudioList();
                    break;
                case "店名":
                    changeToEditNickName(false);
                    break;
                default:
                    apnRecyclerview.setVisibility(View.VISIBLE);
                    apnEditNicknameLl.setVisibility(View.GONE);
                    apnChangePhoneNumberLl.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Audio mode: list visible, editors hidden, right action text hidden, paging through the audio
     * adapter.
     */
    private void changeToAudioList() {
        apnRecyclerview.setVisibility(View.VISIBLE);
        apnEditNicknameLl.setVisibility(View.GONE);
        apnChangePhoneNumberLl.setVisibility(View.GONE);
        mAudioListAdapter = new AudioListAdapter(this);
        apnRecyclerview.setAdapter(mAudioListAdapter);
        apnActionbar.getRightTextView().setVisibility(View.INVISIBLE);
        refreshAudioHelper = SmartRefreshHelper.with(apnSmartRefreshLayout, mAudioListAdapter)
                .setPerPageCount(20)
                .init(new SmartRefreshHelper.RefreshCallback() {
                    @Override
                    public void doRequestData(int page) {
                        LogUtils.e("-------------", "SmartRefreshHelper");
                        // Playback is stopped before every page request, so a refresh or load-more
                        // never leaves a preview running.
                        stop();
                        presenter.getAudio(page + "", "10", "0");
                    }
                });
        refreshAudioHelper.requestFirstPage(true);

        mAudioListAdapter.setOnItemClickListener(new AudioListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, AudioBean data, int position) {
                // The highlight is applied at once; after 250 ms choiceMuiscItem runs with playImg
                // false, which only records the row, and stop then halts any preview, so a plain
                // row tap selects without playing.
                clickChoiceMuiscItem(view, position, data, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("-------------", "setOnItemClickListener");
                        choiceMuiscItem(view, position, data, false);
                        stop();
                    }
                }, 250);

            }
        });

        mAudioListAdapter.setOnItemPlayClickListener(new AudioListAdapter.OnItemPlayClickListener() {
            @Override
            public void setOnItemPlayClickListener(View view, AudioBean data, int mPosition) {
                // The loading dialog shown here is hidden by playMusic after play starts or by
                // stop.
                showLoadingDialog();
                clickChoiceMuiscItem(view, mPosition,data,true);
             new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("-------------", "setOnItemPlayClickListener");
                        choiceMuiscItem(view, mPosition, data, true);
                    }
                }, 250);
            }
        });

        mAudioListAdapter.setOnItemUsedClickListener(new AudioListAdapter.OnItemUsedClickListener() {
            @Override
            public void setOnItemUsedClickListener(View view, AudioBean data, int position) {
                // Choosing "use" returns the track's url, name, avatar and id to the caller and
                // closes the screen.
                Intent intent = new Intent();
                intent.putExtra("audio_url", data.getAudio_url());
                intent.putExtra("audio_name", data.getName());
                intent.putExtra("audio_avatar", data.getAvatar());
                intent.putExtra("audio_id", data.getId());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Resets visible rows to the default background, hidden "used" label, play icon and listed
     * duration, then highlights the tapped row and shows its "used" label.
     */
    private void clickChoiceMuiscItem(View view, int mPosition,AudioBean data,boolean playImg) {

        // playTimeTv is the duration text of the tapped row; plusMusicT writes the running time into
        // it.
        playTimeTv = view.findViewById(R.id.item_iml_author_time_tv);
                for (int i = 0; i < apnRecyclerview.getChildCount()-1; i++) {
                    LinearLayout linearLayout = (LinearLayout) apnRecyclerview.getChildAt(i);
                    if (linearLayout != null) {
                        TextView text = linearLayout.findViewById(R.id.item_iml_used_tv);
                        ImageView playImage = linearLayout.findViewById(R.id.item_iml_play_audio_rb);
                        TextView tv = linearLayout.findViewById(R.id.item_iml_author_time_tv);
                        linearLayout.setBackgroundColor(ResUtils.getColor(R.color.view_status_bar));
                        text.setVisibility(View.GONE);
                        playImage.setBackground(ResUtils.getDrawable(R.drawable.music_play));
                        // A row's adapter position indexes mAudioList, which relies on mAudioList
                        // holding the pages in the same order as the adapter.
                        tv.setText(mAudioList.get(apnRecyclerview.getChildAdapterPosition(linearLayout)).getDuration()+"秒");
                    }
                }
               view.setBackgroundColor(ResUtils.getColor(R.color.audio_item_bg));
               TextView usedTv = view.findViewById(R.id.item_iml_used_tv);
                usedTv.setVisibility(View.VISIBLE);
    }

    /**
     * The tick is always cancelled first. Example: idle, tap play on row 2, then playback starts.
     * Tap play on row 2 again: same position and playCurrentMusic true, so the icon and duration
     * are restored and playback stops. Tap play on row 4 while row 2 plays: the position differs,
     * stop clears the flag, and row 4 starts.
     */
    public void choiceMuiscItem(View view, final int mPosition,AudioBean data,boolean playImg) {
          ImageView playImage = view.findViewById(R.id.item_iml_play_audio_rb);
          plusMusicH.removeCallbacks(plusMusicT);
                if (beforePosi != -1){
                    if (mPosition != beforePosi){
                        stop();
                    }
                }
                if (playImg) {
                    if (playCurrentMusic) {
                        playImage.setBackground(ResUtils.getDrawable(R.drawable.music_play));
                        playTimeTv.setText(data.getDuration()+"秒");
                        stop();
                    } else {
                        playImage.setBackground(ResUtils.getDrawable(R.drawable.music_pause));
                        currentTime  = data.getDuration();
                        playedSeconds = 0;
                        // The immediate post makes the first tick show "00:01" right away, because
                        // plusTime increments before formatting.
                        plusMusicH.post(plusMusicT);
                        playMusic(mPosition);
                    }
                }
                beforePosi = mPosition;
                beforeTime = data.getDuration();
    }
    /**
     * Converts currentTime to seconds: "1:05" gives 60 + 5 = 65, "45" gives 45.
     */
    private int time() {
        int time = 0;

        String[] num = currentTime.split(":");
        if (num.length == 2) {
            int minute = Integer.valueOf(num[0]) * 60;
            int second = Integer.valueOf(num[1]);
            time = minute + second;
        } else {
            time = Integer.valueOf(num[0]);
        }
        return time;
    }

    /**
     * With a duration of "0:03" the ticks show 00:01, 00:02, 00:03. On the fourth call
     * playedSeconds is 4, which exceeds 3, so nothing is reposted and minute and second stay 0,
     * giving "00:00".
     */
    private String plusTime() {
        int time = time();
        playedSeconds++;
        int minute = 0;
        int second = 0;
        if (playedSeconds <= time) {
            plusMusicH.postDelayed(plusMusicT, 1000);
            minute = playedSeconds / 60;
            second = playedSeconds % 60;
        }
        String m = minute < 10 ? "0" + minute : minute + "";
        String s = second < 10 ? "0" + second : second + "";
        return m + ":" + s;
    }

    /**
     * The player is released whether it is playing or has finished. The flag and the loading
     * dialog are reset on every call, so every path through stop hides the dialog.
     */
    public void stop() {
        playCurrentMusic = false;
        LogUtils.e("-------------", "stop");
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
        dismissLoadingDialog();
    }

    private void playMusic(int mPosition) {
        // The flag is set before the player is built, so choiceMuiscItem treats the row as playing
        // from this point.
        playCurrentMusic = true;
        try {
            LogUtils.e("-------------", "playMusic");
            mAudioPlayer = AudioPlayer.newInstance(this);
            // A new player is created for each play, using the url of the adapter item at this
            // position. A null item makes requireNonNull throw, and the catch below handles it
            // like any other exception.
            mAudioPlayer.dataSource(Objects.requireNonNull(mAudioListAdapter.getData(mPosition)).getAudio_url());
            mAudioPlayer.setOnStateChangeListener(new AudioPlayer.OnStateChangeListener() {
                        @Override
                        public void onstop(int status) {
                        }

                        @Override
                        public void onStart(int status) {
                        }
                    });
            mAudioPlayer.play();
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("GsonUtils", "IOException" + e.toString());
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("-------------", "onPause");
        // Leaving the foreground stops the preview, releases the player and hides the loading
        // dialog.
        stop();
    }

    /**
     * Phone mode shows the stored number through RegexUtils.hidePhone. The button requests a code
     * of type 1, and getCodeSuccess then opens InputCodeActivity.
     */
    private void changeToChangePhoneNumber() {
        apnActionbar.getRightTextView().setVisibility(View.INVISIBLE);
        apnRecyclerview.setVisibility(View.GONE);
        apnChangePhoneNumberLl.setVisibility(View.VISIBLE);
        UserInfoBean userInfoBean = UserUtils.getInstance().getUserInfo();
        mPhone = userInfoBean.getUser_phone();
        apnCpnPhoneNumberTv.setText(RegexUtils.hidePhone(mPhone));
        apnCpnGetverBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getCode(1, mPhone);
            }
        });
    }

    /**
     * isEditNickName only chooses the toast shown for empty input; both modes save through
     * updateUserNickname.
     */
    private void changeToEditNickName(final boolean isEditNickName) {
        apnRecyclerview.setVisibility(View.GONE);
        apnEditNicknameLl.setVisibility(View.VISIBLE);
        apnActionbar.getRightTextView().setText(ResUtils.getString(R.string.save));
        String str = UserUtils.getInstance().getUserInfo().getUser_nickname();
        if (!str.equals("")) {
            apnEditNicknameEt.setText(str);
        }
        // Counter text is the current length in red over 14, for example "5/14" for a
        // five-character name.
        apnEditNicknameLimitTv.setText(Html.fromHtml("<font color='#ff0000'> " + apnEditNicknameEt.getText().length() + "</font>/14"));
        // LengthFilter stops input beyond 14 characters, so the counter stays within 14.
        apnEditNicknameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        apnEditNicknameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                apnEditNicknameLimitTv.setText(Html.fromHtml("<font color='#ff0000'> " + s.length() + "</font>/14"));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        apnActionbar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                // The trimmed input is checked: empty shows a toast, unchanged just finishes with
                // no result, anything else is sent to the server.
                mNickName = apnEditNicknameEt.getText().toString();
                String nickName = UserUtils.getInstance().getUserInfo().getUser_nickname();
                mNickName = mNickName.trim();
                if (mNickName.equals("")) {
                    ToastMaker.showShort(isEditNickName ? R.string.setting_please_input_nickname
                            : R.string.setting_please_input_part_name);
                } else if (mNickName.equals(nickName)) {
                    finish();
                } else {
                    presenter.updateUserNickname(mNickName);
                }
            }
        });
    }

    @Override
    public void onClick() {
        // The action bar's left image acts like the back button.
        updateMsgCateList();
    }

    @Override
    public void getAudioSuccess(int totalPage, List<AudioBean> userAduioList) {
        // mAudioList accumulates every page in arrival order. clickChoiceMuiscItem reads row
        // durations from it by the rows' adapter positions.
        for (int i = 0;i < userAduioList.size();i++){
            mAudioList.add(userAduioList.get(i));
        }
        refreshAudioHelper.onSuccess(totalPage, userAduioList);
    }

    @Override
    public void getAudioFail(int code, String msg) {
        refreshAudioHelper.onFailed();
    }

    @Override
    public void getNesListSuccess(int totalPage, NotifyBean data) {
        // The helper receives the page before notifyBean is replaced, so notifyBean always
        // reflects the latest delivered page, including the reloads after read updates.
        refreshNofityHelper.onSuccess(totalPage,data.getList());
        notifyBean = data;
    }

    @Override
    public void getNesListFail(int code, String msg) {
        // The notification helper exists only when typeI was given, so a failure in another mode
        // does not call it.
        if (refreshNofityHelper != null){
            refreshNofityHelper.onFailed();
        }
        ToastMaker.showShort(msg);
    }

    @Override
    public void updateUserInfoSuccess(int code, UserInfoBean data) {
        // The cached user info is updated with the server's nickname, while the result Intent
        // carries the trimmed local input.
        UserInfoBean userInfoBean = UserUtils.getInstance().getUserInfo();
        userInfoBean.setUser_nickname(data.getUser_nickname());
        UserUtils.getInstance().update(userInfoBean);
        Intent intent = new Intent();
        intent.putExtra("nickname", mNickName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void updateUserInfoFail(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getCodeSuccess(VerCodeBean data) {
        // Opens code entry for the current phone; its result comes back to onActivityResult under
        // REQUEST_CODE_CURRENT_PHONE_TO_SEND_CODE.
        InputCodeActivity.startSelf(getActivity(), mPhone, InputCodeActivity.Type.CURRENT_PHONE
                , REQUEST_CODE_CURRENT_PHONE_TO_SEND_CODE);
    }

    @Override
    public void getCodeFail(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void updateMsgReadSuccess(int code, BaseBean data) {
        changeMsgStatus = true;
        Log.e("------------", "sysAllRead="+sysAllRead);
        // After a single-row read only that row's label changes. After a mark-all read the list is
        // reloaded from page 0 with limit 10, and the response goes through getNesListSuccess.
        if (!sysAllRead){
            Log.e("------------", "sysAllRead="+sysAllRead);
            sysStatus.setText(R.string.notify_read);
            sysStatus.setTextColor(ResUtils.getColor(R.color.black));
        }else {
            Log.e("------------", "getMsgList=");
            presenter.getMsgList(notifyTypeInt, 0, 10);
        }
    }

    @Override
    public void updateMsgReadFail(int code, String msg) {
        // The failure message is left to BaseRequest.showResMsg.
        BaseRequest.showResMsg();
    }

    @Override
    public void updateAllMsgReadSuccess(int code, List<BaseBean> data) {
        Log.e("------------", "getMsgList=");
        changeMsgStatus = true;
        // A successful bulk read reloads the first page so every row shows its new status.
        presenter.getMsgList(notifyTypeInt, 0, 10);
    }

    @Override
    public void updateAllMsgReadFail(int code, String msg) {
        // The list is reloaded even after a failure, so the rows show the server's current status.
        presenter.getMsgList(notifyTypeInt, 0, 10);
        ToastMaker.showShort(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CURRENT_PHONE_TO_SEND_CODE) {
            if (data != null) {
                String index = data.getStringExtra("index");
                String type = data.getStringExtra("type");
                // Only a returned type of "system" marks the last tapped notification row as read.
                if (type.equals("system")){
                    sysStatus.setText(R.string.notify_read);
                    sysStatus.setTextColor(ResUtils.getColor(R.color.black));
                }
            }
        }
    }


}
