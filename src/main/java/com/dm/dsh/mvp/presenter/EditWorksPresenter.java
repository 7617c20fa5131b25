/*
 * Binds EditWorksView to MvpPresenter and adds no requests or state of its own.
 */
package com.dm.dsh.mvp.presenter;

import com.dm.dsh.mvp.view.EditWorksView;
import com.dm.lib.core.mvp.MvpPresenter;

public class EditWorksPresenter extends MvpPresenter<EditWorksView> {
}
