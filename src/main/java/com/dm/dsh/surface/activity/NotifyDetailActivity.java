/*
 * Shows one notification passed as a Serializable extra, with its title in bold black above the
 * content, rendered from HTML. Leaving through the toolbar back icon or the system back key
 * returns RESULT_OK, with the notification id as "index" and "system" as "type", to the activity
 * that started it with request code 1.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.mvp.module.bean.NotifyBean;
import com.dm.dsh.utils.SmartRefreshUtils;
import com.dm.lib.core.mvp.MvpPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class NotifyDetailActivity extends BaseActivity implements OnLeftImageClickListener {
    SimpleActionBar andActionbar;
    TextView andIsnTimeTv;
    TextView andIsnContentTv;
    LinearLayout andIsnLl;
    SmartRefreshLayout andSmartRefreshLayout;

    /**
     * A placeholder until loadData replaces it with the extra.
     */
    NotifyBean.ListBean data = new NotifyBean.ListBean();

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter; this screen only displays the data it is given.
        return null;
    }

    public static void startSelf(Activity activity, NotifyBean.ListBean data) {
        Intent intent = new Intent(activity, NotifyDetailActivity.class);
        intent.putExtra("data", data);
        // Request code 1 is what the caller's onActivityResult receives along with the id that
        // back() returns.
        activity.startActivityForResult(intent, 1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_detail;
    }

    @Override
    protected void initView() {
        SmartRefreshUtils.pureScrollMode(andSmartRefreshLayout);
        andActionbar.setOnLeftImageClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // back() sets the result before the activity finishes, which is why it runs ahead of
        // super.onBackPressed.
        back();
        super.onBackPressed();
    }

    @Override
    protected void loadData() {
        // The extra must be present; if it is null, the getters that follow throw.
        data = (NotifyBean.ListBean) getIntent().getSerializableExtra("data");
        andIsnTimeTv.setText(data.getNew_time());
        // Title and content are placed into the HTML unescaped, so any markup in either of them is
        // rendered.
        andIsnContentTv.setText(Html.fromHtml("<font color='#000000' ><strong>" + data.getTitle() + "</strong></font><br />"
                + data.getContent()));
    }

    @Override
    public void onClick() {
        back();
    }

    private void back() {
        Intent intent = new Intent();
        intent.putExtra("index", data.getId());
        intent.putExtra("type", "system");
        setResult(RESULT_OK, intent);
        finish();
    }
}
