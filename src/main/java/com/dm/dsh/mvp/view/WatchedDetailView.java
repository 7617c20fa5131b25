/*
 * Watch detail callbacks: the bean on success, code and message on failure.
 */
package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.WatchedDetailBean;
import com.dm.lib.core.mvp.MvpView;

public interface WatchedDetailView extends MvpView {

    void getWatchedDetailSuccess(int code, WatchedDetailBean data);

    void getWatchedDetailFail(int code, String msg);
}
