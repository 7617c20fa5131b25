/*
 * Shows a publisher's real spending on one work, with a summary header above a paged list of
 * viewers. startSelf passes the work id and platform type as extras. In initView a
 * SmartRefreshHelper is set up for pages of 10, and its callback asks WatchedDetailPersenter for a
 * page with the work id. getWatchedDetailSuccess fills the header from the response amounts and
 * hands the list back to the helper with its page number. getWatchedDetailFail tells the helper
 * the load failed and shows the request message.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.mvp.module.bean.WatchedDetailBean;
import com.dm.dsh.mvp.presenter.WatchedDetailPersenter;
import com.dm.dsh.mvp.view.WatchedDetailView;
import com.dm.dsh.surface.adapter.WatchedDetailAdapter;
import com.dm.dsh.utils.SmartRefreshHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * 发布者实际支出详情
 */
public class WatchedDetailActivity extends BaseActivity<WatchedDetailPersenter> implements WatchedDetailView {

    @BindView(R.id.amw_actionbar)
    SimpleActionBar amwActionbar;
    @BindView(R.id.awd_single_red_envelope_tv)
    TextView awdSingleRedEnvelopeTv;
    @BindView(R.id.awd_single_red_envelope_plat_tv)
    TextView awdSingleRedEnvelopePlatTv;
    @BindView(R.id.awd_total_money_tv)
    TextView awdTotalMoneyTv;
    @BindView(R.id.awd_watched_num_tv)
    TextView awdWatchedNumTv;
    @BindView(R.id.awd_recycler_view)
    RecyclerView awdRecyclerView;
    @BindView(R.id.awd_smart_refresh_layout)
    SmartRefreshLayout awdSmartRefreshLayout;
    private DecimalFormat df = new DecimalFormat("0.0000");

    private String worksId;
    private WatchedDetailAdapter mWatchedDetailAdapter;
    private SmartRefreshHelper<WatchedDetailBean.ListBean> mSmartRefreshHelper;

    /**
     * The extras "works_id" and "plat" are read back by the refresh callback and the success
     * callback.
     */
    public static void startSelf(Activity context, String workId, int platType) {
        Intent intent = new Intent(context, WatchedDetailActivity.class);
        intent.putExtra("works_id", workId);
        intent.putExtra("plat", platType);
        context.startActivity(intent);
    }

    @Override
    protected WatchedDetailPersenter initPresenter() {
        return new WatchedDetailPersenter();
    }

    @Override
    protected void initView() {
        awdRecyclerView.setHasFixedSize(true);
        awdRecyclerView.setNestedScrollingEnabled(false);
        awdRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mWatchedDetailAdapter = new WatchedDetailAdapter(this);
        awdRecyclerView.setAdapter(mWatchedDetailAdapter);

        amwActionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Each request, first page or more, goes through this callback; it reads the work id from
        // the intent again and sends the page number as a string.
        mSmartRefreshHelper = SmartRefreshHelper.<WatchedDetailBean.ListBean>with(awdSmartRefreshLayout, mWatchedDetailAdapter)
                .setPerPageCount(10)
                .init((SmartRefreshHelper.RefreshCallback) page -> {
                    worksId = getIntent().getStringExtra("works_id");
                    presenter.getWatchedDetail(page + "", worksId);
                });
    }

    @Override
    protected void loadData() {
        // Loads the first page through the refresh callback set in initView.
        mSmartRefreshHelper.requestFirstPage(true);
    }

    @Override
    public void getWatchedDetailSuccess(int page, WatchedDetailBean watchedDetailBean) {
        int platType = getIntent().getIntExtra("plat", -1);

        awdTotalMoneyTv.setVisibility(View.VISIBLE);


        // The amounts are parsed as BigDecimal so the products below stay exact until they are
        // turned into double for display.
        BigDecimal tatalAllMoney = new BigDecimal(watchedDetailBean.getPay());
        BigDecimal singleRedEnvelope = new BigDecimal(watchedDetailBean.getUser_red_pay());
        BigDecimal platMoney = new BigDecimal(watchedDetailBean.getCompensate());
        BigDecimal watchNum = new BigDecimal(watchedDetailBean.getWatched());
        BigDecimal expectNum = new BigDecimal(watchedDetailBean.getExpect());
        BigDecimal watchTotal = new BigDecimal(watchedDetailBean.getNum());

        awdSingleRedEnvelopeTv.setText(Html.fromHtml("单个红包" + "<font color='#f52a67'>&nbsp;&nbsp;&nbsp;&nbsp;" + PublishPayDetailActivity.subZeroAndDot(watchedDetailBean.getUser_red_pay()) + " 元</font>"));
        // The check is a text match, so only a compensate of exactly "0.00" hides the subsidy
        // line; "0" would still show it.
        if (!watchedDetailBean.getCompensate().equals("0.00")) {
            awdSingleRedEnvelopePlatTv.setVisibility(View.VISIBLE);
            // divide(x, 2) rounds with mode 2 (ROUND_CEILING) at the dividend's scale: a
            // compensate of 10.00 over 3 expected viewers gives 3.34 per person; an expected count
            // of 0 throws ArithmeticException.
            awdSingleRedEnvelopePlatTv.setText(Html.fromHtml("<font color='#f52a67'> (含平台补贴 " + PublishPayDetailActivity.subZeroAndDot(platMoney.divide(expectNum, 2).doubleValue() + "") + " 元)<font>"));
        } else {
            awdSingleRedEnvelopePlatTv.setVisibility(View.GONE);
        }
        awdWatchedNumTv.setText(Html.fromHtml("已观看/总人数" + "<font color='#f52a67'>&nbsp;&nbsp;&nbsp;&nbsp;" + watchedDetailBean.getWatched() + "</font>/" + watchedDetailBean.getExpect()));
        // Received is single red envelope × watched and total is single red envelope × expected;
        // for example 0.50 × 12 = 6.00 and 0.50 × 20 = 10.00, shown as "6.00/10.00" after
        // subZeroAndDot.
        awdTotalMoneyTv.setText(Html.fromHtml("已领取的钱/总钱数" + "<font color='#f52a67'>&nbsp;&nbsp;&nbsp;&nbsp;" + PublishPayDetailActivity.subZeroAndDot(singleRedEnvelope.multiply(watchNum).doubleValue() + "") + "</font>/" + PublishPayDetailActivity.subZeroAndDot(singleRedEnvelope.multiply(expectNum).doubleValue() + "")));
        // The header is filled before the list rows are passed on, so the helper gets the page
        // this response belongs to.
        mSmartRefreshHelper.onSuccess(page, watchedDetailBean.getList());
    }

    @Override
    public void getWatchedDetailFail(int page, String msg) {
        // Only the helper's state is reset here; the failure text in msg is not shown, and
        // BaseRequest.showResMsg is called instead.
        mSmartRefreshHelper.onFailed();
        BaseRequest.showResMsg();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watched_detail;
    }
}
