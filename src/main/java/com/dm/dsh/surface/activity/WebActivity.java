/*
 * Loads the URL from the "web_url" extra into a WebView with JavaScript on. A WebChromeClient
 * drives the progress bar and the action bar title from page events. The action bar's back image
 * goes through onBackPressed, the same path as the system back key. That path steps back through
 * page history first and closes the screen only when no history is left. onDestroy tears the
 * WebView down before the activity ends.
 */
package com.dm.dsh.surface.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.lib.core.mvp.MvpPresenter;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * In-app browser for the URL in the "web_url" extra. The bar shows the page title, the progress bar the
 * loading progress; back goes back in the page history before it closes the screen.
 */
public class WebActivity extends BaseActivity implements OnLeftImageClickListener {
    SimpleActionBar actionBar;
    ProgressBar progressBar;
    WebView webView;

    public static void startSelf(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        actionBar.setOnLeftImageClickListener(this);
        // Pages may run their scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden; the next load reports progress below 100 and shows it
                // again.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title replaces the bar's title each time one is received.
                actionBar.getTitleTextView().setText(title);
            }
        });
    }

    @Override
    protected void loadData() {
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public void onClick() {
        // Routes the bar's back image through the same history-aware path as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView before super.onDestroy releases its resources while the activity
        // is still valid.
        webView.destroy();
        super.onDestroy();
    }
}
