/*
 * Screen opened through startSelf, which packs the service page and phone into the intent;
 * initView reads them back and wires the clicks. The version line joins the app name, " v" and the
 * version name, so name App with version 1.2.0 shows "App v1.2.0". The back image finishes the
 * screen, and the two setting bars are handled by onClickWithoutLogin.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.lib.core.mvp.MvpPresenter;
import com.dm.lib.utils.AppInfoUtils;
import com.dm.lib.utils.IntentUtils;
import com.dm.lib.utils.SettingBar;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * 关于我们: the app name and version, the service page (opened in WebActivity) and the customer-service
 * phone (dialled on tap).
 */
public class AboutUsActivity extends BaseActivity implements OnLeftImageClickListener {

    /**
     * Read from the intent in initView; null when the caller passed no extra, and then passed on
     * unchanged.
     */
    private String service;
    private String servicePhone;

    /**
     * The extra keys must match those initView reads back: service and service_phone.
     */
    public static void startSelf(Activity activity, String service, String servicePhone) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        intent.putExtra("service", service);
        intent.putExtra("service_phone", servicePhone);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter, since this screen sends no request.
        return null;
    }

    @Override
    protected void initView() {
        service = getIntent().getStringExtra("service");
        servicePhone = getIntent().getStringExtra("service_phone");
        SimpleActionBar actionBar = findViewById(R.id.aau_simple_action_bar);
        actionBar.setOnLeftImageClickListener(this);
        TextView versionTv = findViewById(R.id.aau_version_tv);
        versionTv.setText(getString(R.string.app_name) + " v" + AppInfoUtils.getVersionName());
        SettingBar serviceSb = findViewById(R.id.aau_service_sb);
        // The activity is the click listener for both bars; onClickWithoutLogin tells them apart
        // by view id.
        serviceSb.setOnClickListener(this);
        SettingBar servicePhoneSb = findViewById(R.id.aau_service_phone_sb);
        // The phone shown here is the same value dialled on tap.
        servicePhoneSb.setRightText(servicePhone);
        servicePhoneSb.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    /**
     * The action bar's left image closes the screen.
     */
    @Override
    public void onClick() {
        finish();
    }

    /**
     * Returns true for the two bars handled here and false for any other view.
     */
    @Override
    public boolean onClickWithoutLogin(View v) {
        switch (v.getId()) {
            case R.id.aau_service_sb:
                // WebActivity gets the service string as it was passed in.
                WebActivity.startSelf(this, service);
                break;
            case R.id.aau_service_phone_sb:
                IntentUtils.dialingPhone(this, servicePhone);
                break;
            default:
                return false;
        }
        return true;
    }
}
