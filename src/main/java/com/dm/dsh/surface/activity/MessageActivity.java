/*
 * Lists message categories and opens a category's notification list when a row is tapped. The
 * presenter loads categories on every resume, and results come back through the MessageView
 * callbacks: success replaces the adapter data, and failure shows the response message. A row's
 * numeric type chooses the title passed to PayNotifyActivity along with the type itself. The
 * action bar's left image closes the screen.
 */
package com.dm.dsh.surface.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.mvp.module.bean.MsgCateBean;
import com.dm.dsh.mvp.presenter.MessagePresenter;
import com.dm.dsh.mvp.view.MessageView;
import com.dm.dsh.surface.adapter.MessageAdapter;
import com.dm.dsh.utils.SmartRefreshUtils;
import com.dm.lib.core.adapter.rv.OnClickListener;
import com.dm.lib.utils.ResUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class MessageActivity extends BaseActivity<MessagePresenter> implements OnLeftImageClickListener, MessageView {


    RecyclerView mRvMessage;
    MessageAdapter messageAdapter;
    SmartRefreshLayout smartRefreshLayout;
    SimpleActionBar mSabMessage;
    /**
     * Request code passed when opening PayNotifyActivity from a row.
     */
    private static final int REQUEST_CODE_UPDATE_MSG_STATUS = 1;
    private static final int REQUEST_CODE_NOTHING = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MessagePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void initView() {

        // The list has a fixed size and no nested scrolling, and the surrounding
        // SmartRefreshLayout is configured through SmartRefreshUtils.pureScrollMode.
        mRvMessage.setHasFixedSize(true);
        mRvMessage.setNestedScrollingEnabled(false);
        mRvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        SmartRefreshUtils.pureScrollMode(smartRefreshLayout);

        mSabMessage.setOnLeftImageClickListener(this);

        messageAdapter = new MessageAdapter();
        mRvMessage.setAdapter(messageAdapter);


        messageAdapter.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                String title ;
                MsgCateBean data = messageAdapter.getData(position);
                // Types 0 to 7 each map to a title, for example type 3 gives
                // notify_withdraw_crash; any other type falls back to the system title, the same
                // as type 0.
                switch (data.getType()){
                    case 0:
                        title= ResUtils.getString(R.string.notify_system);
                        break;
                    case 1:
                        title= ResUtils.getString(R.string.notify_pay);
                        break;
                    case 2:
                        title=ResUtils.getString(R.string.notify_refund);
                        break;
                    case 3:
                        title=ResUtils.getString(R.string.notify_withdraw_crash);
                        break;
                    case 4:
                        title=ResUtils.getString(R.string.notify_withdraw);
                        break;
                    case 5:
                        title=ResUtils.getString(R.string.notify_review);

                        break;
                    case 6:
                        title=ResUtils.getString(R.string.notify_viewers_full);
                        break;
                    case 7:
                        title=ResUtils.getString(R.string.notify_works_del);
                        break;
                        default:
                            title=ResUtils.getString(R.string.notify_system);
                            break;
                }
                PayNotifyActivity.startSelf(MessageActivity.this,title,data.getType(),REQUEST_CODE_UPDATE_MSG_STATUS);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in loadData reloads the list each time the screen returns to
        // the foreground, for example after PayNotifyActivity closes.
        presenter.getMsgCate();
    }

    @Override
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == REQUEST_CODE_NOTHING){
            if (data != null){
                data.getBooleanExtra("change_msg_status", false);
            }
        }
    }

    @Override
    public void getMsgCateSuccess(int type,List<MsgCateBean> data) {
        // Each successful load replaces the whole list, and the type argument is not used.
        messageAdapter.setData(data);
    }

    @Override
    public void getMsgCateFail(int type, String msg) {
        BaseRequest.showResMsg();
    }
}
