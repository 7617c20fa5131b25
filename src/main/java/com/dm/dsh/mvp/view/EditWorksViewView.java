/*
 * Audio list request callbacks: the list on success, code and message otherwise.
 */
package com.dm.dsh.mvp.view;

import com.dm.dsh.mvp.module.bean.AudioBean;
import com.dm.lib.core.mvp.MvpView;

import java.util.List;

public interface EditWorksViewView extends MvpView {

    void getAudioSuccess(int code, List<AudioBean> data);

    void getAudioFail(int code, String msg);
}
