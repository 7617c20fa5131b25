/*
 * Binds the action bar, progress bar and web view of a WebActivity to its fields on construction,
 * and nulls them on unbind, which may run only once.
 */
package com.dm.dsh.surface.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import per.goweii.actionbarex.SimpleActionBar;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // Needs the activity's content view to be set already, because the lookups search the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.wda_simple_action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second call hit the null check above and throw.
    this.target = null;

    target.actionBar = null;
    target.progressBar = null;
    target.webView = null;
  }
}
