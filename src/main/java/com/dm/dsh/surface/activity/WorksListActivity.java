/*
 * Shows a paged list chosen by the "type" extra: watch history (0), collected works (1) or the
 * user's own works (2). Each list is fed through a SmartRefreshHelper whose page requests go to
 * WorksListPresenter. The presenter answers through the WorksListView callbacks below, which add
 * pages, remove rows or update a row's collect checkbox and count. Row taps store a position and
 * row views in fields (delPos, cancelCollectPos, index, mCollect, collect) that the later callback
 * or onActivityResult reads, so each reply acts on the most recently tapped row. initView must run
 * before loadData, because loadData uses the helper and adapters that initView builds.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.CollectWatchWorksBean;
import com.dm.dsh.mvp.module.bean.DelWorksBean;
import com.dm.dsh.mvp.module.bean.WorksListBean;
import com.dm.dsh.mvp.presenter.WorksListPresenter;
import com.dm.dsh.mvp.view.WorksListView;
import com.dm.dsh.surface.adapter.CollectWatchAdapter;
import com.dm.dsh.surface.adapter.MyCreationAdapter;
import com.dm.dsh.utils.RepErrorUtils;
import com.dm.dsh.utils.SmartRefreshHelper;
import com.dm.dsh.widgat.SlideRecyclerView;
import com.dm.lib.core.adapter.rv.OnClickListener;
import com.dm.lib.core.dialog.TipDialog;
import com.dm.lib.core.listener.SimpleCallback;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class WorksListActivity extends BaseActivity<WorksListPresenter> implements WorksListView {

    /**
     * Filled from the layout by WorksListActivity_ViewBinding, which assigns these package-private
     * fields directly.
     */
    SimpleActionBar awlActionbar;
    SlideRecyclerView awlSlidRecyclerView;
    TextView awlEmptyTv;
    SmartRefreshLayout awlSmartrefreshlayout;

    // 0 观看记录, 1 我的收藏, 其他 我的作品
    private int type;

    /**
     * Adapter position of the row whose delete was last tapped; both delete callbacks remove this
     * row, so a second tap before the reply arrives changes which row is removed.
     */
    private int delPos;
    /**
     * Position of the last row whose collect toggle or cancel button was tapped, removed by the
     * cancel callbacks and, in the collect list, by an un-collect reply.
     */
    private int cancelCollectPos;
    private MyCreationAdapter mMyCreationAdapter;
    private CollectWatchAdapter mCollectWatchAdapter;
    /**
     * Only one of the two helpers is created, depending on type; the other stays null.
     */
    private SmartRefreshHelper<WorksListBean> refreshWorksHelper;
    private SmartRefreshHelper<CollectWatchWorksBean> refreshCollectHistoryHelper;
    /**
     * Checkbox and count label of the row last toggled in the list, set by the Collect listener
     * before its request and read in updateCollectionSuccess.
     */
    private CheckBox mCollect;
    private TextView mCollectText;
    /**
     * Id of the last row whose delete was tapped; the works delete dialog reads it when confirmed,
     * not when shown.
     */
    private String worksId;
    /**
     * Second argument to delWroks: "1" for the user's own works, "2" for a watch history row.
     */
    private final String DEL_MY_WORK = "1";
    private final String DEL_WATCHED_WORK = "2";
    /**
     * Mode values passed to updateCollection and cancelCollection: 0 removes the collection, 1
     * adds it.
     */
    private final int CANCEL_COLLECT = 0;
    private final int COLLECT = 1;
    /**
     * Replaced, not appended to, by each works page that arrives.
     */
    private List<WorksListBean> mData = new ArrayList<>();

    /**
     * Puts the list type in the "type" extra that initView reads; no value is rejected here.
     */
    public static void startSelf(Activity mActivity, int type) {
        Intent intent = new Intent(mActivity, WorksListActivity.class);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    // 收藏回调
    @Override
    public void updateCollectionSuccess(int requestCode, CancelCollectBean cancelCollectBean) {
        // The reply's type, not the checkbox, decides the new state: 1 means the work is now
        // collected.
        boolean isCollection = cancelCollectBean.getType() == 1;
        String collectNum;
        if (isCollection) {
            ToastMaker.showShort(R.string.collection_success);
            mCollect.setChecked(true);
        } else {
            // In the collect list an un-collect also drops the row at cancelCollectPos.
            if (type == 1)
                mCollectWatchAdapter.removeData(cancelCollectPos);
            ToastMaker.showShort(R.string.cancel_collection_success);
            mCollect.setChecked(false);
        }
        // An empty count is read as 0, and quotes are stripped before parsing, so "\"12\"" parses
        // to 12. The label shows the stripped text, so onActivityResult can parse it again, and is
        // blanked when the count is 0 or less. A non-numeric value throws NumberFormatException.
        collectNum = cancelCollectBean.getCollect().equals("") ? "0" : cancelCollectBean.getCollect().replace("\"", "");
        int count = Integer.parseInt(collectNum);
        if (count > 0) {
            mCollectText.setText(collectNum);
        } else {
            mCollectText.setText("");
        }
    }

    @Override
    public void updateCollectionFail(int requestCode, String errMsg) {
        BaseRequest.showResMsg();
    }

    // 作品列表
    @Override
    public void getWorksListSuccess(int requestCode, List<WorksListBean> list) {
        mData = list;
        refreshWorksHelper.onSuccess(requestCode, mData);
    }

    @Override
    public void getWorksListFail(int requestCode, String errMsg) {
        refreshWorksHelper.onFailed();
        BaseRequest.showResMsg();
    }

    /**
     * Watch history (type 0) rows live in the collect/watch adapter; any other type removes from
     * the works adapter.
     */
    @Override
    public void delWorksSuccess(int requestCode, DelWorksBean delWorksBean) {
        // 删除是点item删除的下标,没刷新
        if (type == 0)
            mCollectWatchAdapter.removeData(delPos);
        else
            mMyCreationAdapter.removeData(delPos);
    }

    @Override
    public void delWorksListFail(int requestCode, String errMsg) {
        // The failure body is taken from RepErrorUtils rather than errMsg and parsed as JSON with
        // "message" and "code" fields; the message is toasted first.
        String err = RepErrorUtils.getInstance().getResponseErrorReq().getData();
        try {
            JSONObject jsonObject = new JSONObject(err);
            ToastMaker.showShort(jsonObject.getString("message"));
            // Code 2000 still counts as deleted, so the row is removed as on success; any other
            // code only shows the toast.
            if (jsonObject.getInt("code") == 2000) {
                if (type == 0)
                    mCollectWatchAdapter.removeData(delPos);
                else
                    mMyCreationAdapter.removeData(delPos);
            }
        } catch (JSONException e) {
            // A body that is not JSON, or lacks "message" or "code", ends up here and no row is
            // removed.
            e.printStackTrace();
        }

    }

    @Override
    public void cancelCollectionSuccess(int requestCode, CancelCollectBean collectBean) {
        // The row is the one stored by the CancelCollect listener.
        mCollectWatchAdapter.removeData(cancelCollectPos);
        ToastMaker.showShort(R.string.cancel_collection_success);
    }

    @Override
    public void cancelCollectionFail(int requestCode, String errMsg) {
        String err = RepErrorUtils.getInstance().getResponseErrorReq().getData();
        try {
            JSONObject jsonObject = new JSONObject(err);
            ToastMaker.showShort(jsonObject.getString("message"));
            // As with deletes, code 2000 is treated as already cancelled and the row is removed;
            // other codes add the generic response message after the toast.
            if (jsonObject.getInt("code") == 2000) {
                mCollectWatchAdapter.removeData(cancelCollectPos);
            } else {
                BaseRequest.showResMsg();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    // 观看记录/收藏列表
    @Override
    public void getCollectWatchSuccess(int requestCode, List<CollectWatchWorksBean> list) {
        refreshCollectHistoryHelper.onSuccess(requestCode, list);
    }

    @Override
    public void getCollectWatchFail(int requestCode, String errMsg) {
        refreshCollectHistoryHelper.onFailed();
        BaseRequest.showResMsg();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_works_list;
    }

    @Override
    protected WorksListPresenter initPresenter() {
        return new WorksListPresenter();
    }

    private int index = -1;
    private CheckBox collect;
    private TextView collectNum;
    private String title = "";

    @Override
    protected void initView() {
        // -1 when the extra is missing, which takes the last title branch but the collect/watch
        // list below, since only 2 selects the works list.
        type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            title = "观看记录";
            awlActionbar.getTitleTextView().setText(ResUtils.getString(R.string.users_watched_history));
        } else if (type == 1) {
            title = "我的收藏";
            awlActionbar.getTitleTextView().setText(ResUtils.getString(R.string.users_collect));
        } else {
            title = "我的作品";
            awlActionbar.getTitleTextView().setText(ResUtils.getString(R.string.users_works));
        }
        awlSlidRecyclerView.setHasFixedSize(true);
        awlSlidRecyclerView.setNestedScrollingEnabled(false);
        awlSlidRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built for every type because loadData sets its listeners whatever the type is.
        mMyCreationAdapter = new MyCreationAdapter(this);
        if (type == 2) {
            awlSlidRecyclerView.setAdapter(mMyCreationAdapter);
            // Both helpers ask for 10 rows per page and pass on the page number that the helper
            // supplies.
            refreshWorksHelper = SmartRefreshHelper.with(awlSmartrefreshlayout, mMyCreationAdapter)
                    .setPerPageCount(10)
                    .init(new SmartRefreshHelper.RefreshCallback() {
                        @Override
                        public void doRequestData(int page) {
                            presenter.getWorksList(page, 10);
                        }
                    });
        } else {
            mCollectWatchAdapter = new CollectWatchAdapter(this, type);
            refreshCollectHistoryHelper = SmartRefreshHelper.with(awlSmartrefreshlayout, mCollectWatchAdapter)
                    .setPerPageCount(10)
                    .init(new SmartRefreshHelper.RefreshCallback() {
                        @Override
                        public void doRequestData(int page) {
                            presenter.getCollectWatch(page, 10, type);
                        }
                    });
            awlSlidRecyclerView.setAdapter(mCollectWatchAdapter);
            mCollectWatchAdapter.setOnItemClickListener(new OnClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // 记下点击的条目，从详情返回时更新收藏状态
                    index = position;
                    // Looked up by the history row ids; in a collect list row these can be null,
                    // which onActivityResult checks before use.
                    collect = view.findViewById(R.id.item_iwh_collection_cb);
                    collectNum = view.findViewById(R.id.item_iwh_collect_num_iv);
                    WorksDetailActivity.startSelf(WorksListActivity.this,
                            mCollectWatchAdapter.getData(position).getWorks_id(), WorksDetailActivity.TYPE_COLLECT_HISTORY_WORKS, false,
                            -1, title);
                }
            });
            mCollectWatchAdapter.setDelHistory(new CollectWatchAdapter.DelHistory() {
                @Override
                public void setDelHistory(View view, final CollectWatchWorksBean item, int position) {
                    // The item is captured by the dialog, so the confirmed delete uses this row's
                    // id even if worksId changes later.
                    delPos = position;
                    worksId = item.getWorks_id();
                    TipDialog.with(WorksListActivity.this)
                            .message(ResUtils.getString(R.string.confirm_del))
                            .onYes(new SimpleCallback<Void>() {
                                @Override
                                public void onResult(Void data) {
                                    presenter.delWroks(item.getWorks_id(), DEL_WATCHED_WORK);
                                }
                            })
                            .show();
                }
            });
            mCollectWatchAdapter.setCollect(new CollectWatchAdapter.Collect() {
                @Override
                public void setCollect(View view, CollectWatchWorksBean bean, int position) {
                    cancelCollectPos = position;
                    mCollect = view.findViewById(R.id.item_iwh_collection_cb);
                    mCollectText = view.findViewById(R.id.item_iwh_collect_num_iv);
                    // 收藏列表的条目布局不同
                    if (mCollect == null) {
                        mCollect = view.findViewById(R.id.item_ic_collection_cb);
                        mCollectText = view.findViewById(R.id.item_ic_collection_num_tv);
                    }
                    // The checkbox state read here picks the request: checked sends COLLECT (1),
                    // unchecked CANCEL_COLLECT (0); the box and count are set again from the reply
                    // in updateCollectionSuccess.
                    if (mCollect.isChecked()) {
                        mCollect.setChecked(true);
                        // A works_id that is not an integer throws NumberFormatException here,
                        // before any request is sent.
                        presenter.updateCollection(Integer.parseInt(bean.getWorks_id()), COLLECT);
                    } else {
                        mCollect.setChecked(false);
                        presenter.updateCollection(Integer.parseInt(bean.getWorks_id()), CANCEL_COLLECT);
                    }
                }
            });
            mCollectWatchAdapter.setCancelCollect(new CollectWatchAdapter.CancelCollect() {
                @Override
                public void setCancelCollect(View view, CollectWatchWorksBean bean, int position) {
                    cancelCollectPos = position;
                    // Sends the same CANCEL_COLLECT mode; the row is removed only when the success
                    // reply or a code 2000 failure arrives.
                    presenter.cancelCollection(Integer.parseInt(bean.getWorks_id()), CANCEL_COLLECT);
                }
            });
        }
        awlActionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        if (type == 2) {
            // Rows appear later through getWorksListSuccess or getCollectWatchSuccess.
            refreshWorksHelper.requestFirstPage(true);
        } else {
            refreshCollectHistoryHelper.requestFirstPage(true);
        }
        mMyCreationAdapter.setDelWorks(new MyCreationAdapter.DelWorks() {
            @Override
            public void setDelWorks(View view, WorksListBean bean, int position) {
                delPos = position;
                worksId = bean.getWorks_id();
                // The message joins the del_creation string, the work's money value and a fixed
                // suffix.
                TipDialog.with(WorksListActivity.this)
                        .title(R.string.confirm_del)
                        .message(ResUtils.getString(R.string.del_creation) + bean.getMoney()
                                + "元，其他人也将无法看到本作品")
                        .onYes(new SimpleCallback<Void>() {
                            @Override
                            public void onResult(Void data) {
                                // Reads worksId at confirm time, so if another row's delete is
                                // tapped before this dialog is answered, that row's id is sent,
                                // and delPos points at it too.
                                presenter.delWroks(worksId, DEL_MY_WORK);
                            }
                        })
                        .show();
            }
        });
        // Rows in the works list do nothing on tap.
        mMyCreationAdapter.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View view, int position) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 that come back OK with data are handled; anything else
        // stops after the super call.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            boolean upDateCollect = data.getBooleanExtra("update_collect", false);
            boolean isUpDateCollect = data.getBooleanExtra("is_update_collect", false);
            LogUtils.e("--------------", "从作品详情返回作品列表");
            LogUtils.e("--------------", "type==" + type);
            LogUtils.e("--------------", "upDateCollect==" + upDateCollect);
            LogUtils.e("--------------", "isupDateCollect==" + isUpDateCollect);
            LogUtils.e("--------------", "index==" + index);
            // Nothing changes unless is_update_collect is true; update_collect then chooses
            // between untick (false) and tick (true).
            if (!isUpDateCollect) {
                return;
            }
            // 在收藏列表里取消了收藏，直接移除该条目
            if (type == 1 && !upDateCollect && index != -1) {
                mCollectWatchAdapter.removeData(index);
                return;
            }
            // In history, an un-collect unticks the row and lowers its count without going below
            // 0, and a count of 0 shows blank. For example, "3" becomes "2" and "1" becomes "".
            // A row already in the returned state keeps its count.
            if (type == 0 && !upDateCollect && index != -1) {
                if (collect != null && collectNum != null && collect.isChecked()) {
                    collect.setChecked(false);
                    String text = collectNum.getText().toString();
                    int num = Integer.parseInt(text.equals("") ? "0" : text);
                    if (num > 0) {
                        num--;
                    }
                    collectNum.setText(num != 0 ? "" + num : "");
                }
            } else if (upDateCollect && index != -1) {
                if (collect != null && collectNum != null && !collect.isChecked()) {
                    collect.setChecked(true);
                    String text = collectNum.getText().toString();
                    int num = Integer.parseInt(text.equals("") ? "0" : text) + 1;
                    collectNum.setText(num != 0 ? "" + num : "");
                }
            }
        }
    }
}
