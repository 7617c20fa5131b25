/*
 * Lists wallet records page by page with pull-to-refresh and shows a total that animates to the
 * number in each response. initView has to run before loadData, because loadData uses the refresh
 * helper built there. The helper asks for pages through a callback that calls the presenter. The
 * presenter's success or failure callbacks then hand results back to the helper and update the
 * total.
 */
package com.dm.dsh.module.login;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.mvp.module.bean.WalletDetailBean;
import com.dm.dsh.mvp.presenter.WalletDetailPresenter;
import com.dm.dsh.mvp.view.WalletDetailView;
import com.dm.dsh.surface.activity.PublishPayDetailActivity;
import com.dm.dsh.surface.adapter.WalletDetailAdapter;
import com.dm.dsh.utils.AmountUtils;
import com.dm.dsh.utils.SmartRefreshHelper;
import com.dm.lib.utils.AnimatorUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class WalletDetailActivity extends BaseActivity<WalletDetailPresenter> implements WalletDetailView {

    @BindView(R.id.awd_simple_action_bar)
    SimpleActionBar amwActionbar;
    @BindView(R.id.awd_wallet_smartRefreshLayout)
    SmartRefreshLayout awdWalletSmartRefreshLayout;
    @BindView(R.id.awd_all_num_tv)
    TextView awdAllNumTv;
    @BindView(R.id.awd_wallet_recyclerView)
    RecyclerView awdWalletRecyclerView;
    /**
     * Never reassigned here, so the first total shown is always built from this value.
     */
    private BigDecimal num = AmountUtils.ZERO;
    private DecimalFormat df = new DecimalFormat("0.00");
    private SmartRefreshHelper<WalletDetailBean.ListBean> mSmartRefreshHelper;
    WalletDetailAdapter mWalletDetailAdapter;

    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, WalletDetailActivity.class));
    }

    @Override
    protected WalletDetailPresenter initPresenter() {
        return new WalletDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void initView() {
        awdWalletRecyclerView.setHasFixedSize(true);
        awdWalletRecyclerView.setNestedScrollingEnabled(false);
        awdWalletRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mWalletDetailAdapter = new WalletDetailAdapter();
        awdWalletRecyclerView.setAdapter(mWalletDetailAdapter);
        amwActionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Ten items per page; each page request passes its number to the presenter as a string, so
        // page 2 becomes "2".
        mSmartRefreshHelper = SmartRefreshHelper.with(awdWalletSmartRefreshLayout, mWalletDetailAdapter)
                .setPerPageCount(10)
                .init(new SmartRefreshHelper.RefreshCallback() {
                    @Override
                    public void doRequestData(int page) {
                        presenter.getWalletDetail(page + "");
                    }
                });
    }


    @Override
    protected void loadData() {
        // Starts the first-page request, then writes a starting total so that the later animation
        // has a number to parse.
        mSmartRefreshHelper.requestFirstPage(true);
        // Two decimals rounding toward zero, so 12.349 would become 12.34 before subZeroAndDot
        // gets the string.
        awdAllNumTv.setText(PublishPayDetailActivity.subZeroAndDot(num.setScale(2, BigDecimal.ROUND_DOWN).toString()));
    }

    @Override
    public void getWalletDetailSuccess(int code, WalletDetailBean bean) {
        // The list goes to the helper, which does the paging; the total is updated from every
        // page's response, not just the first one.
        mSmartRefreshHelper.onSuccess(code, bean.getList());
        setWalletNum(bean.getNum());
    }
    private void setWalletNum(BigDecimal wallet) {
        // The shown text is parsed back, so the animation starts from the last displayed total.
        BigDecimal decimal = AmountUtils.toBigDecimal(awdAllNumTv.getText().toString());
        AnimatorUtils.doBigDecimalAnimEx(awdAllNumTv, decimal, wallet, 2, 300);
    }
    @Override
    public void getWalletDetailFail(int code, String msg) {
        // The helper is told of the failure before the message is shown.
        mSmartRefreshHelper.onFailed();
        BaseRequest.showResMsg();
    }


}
