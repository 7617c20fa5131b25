package com.dm.dsh.mvp.view;

import com.dm.lib.core.mvp.MvpView;

/**
 * The editor screen makes no requests of its own.
 */
public interface EditWorksView extends MvpView {
}
