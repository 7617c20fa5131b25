/*
 * Callbacks for the work detail screen: the detail from either of two requests, changing
 * collection, the device location and two voice downloads. Each voice success hands back a File
 * with its PlayEvent, and the voice failures carry nothing.
 */
package com.dm.dsh.mvp.view;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.CollectOrHistoryDetailBean;
import com.dm.dsh.mvp.module.bean.WorksDetailBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.utils.audio.PlayEvent;
import com.dm.lib.core.mvp.MvpView;

import java.io.File;

public interface WorksDetailView extends MvpView {

    void getWorksDetailSuccess(int code, WorksDetailBean data);

    void getWorksDetailFail(int code, String msg);

    /**
     * A second detail shape, CollectOrHistoryDetailBean, with its own failure callback.
     */
    void getCollectOrHistoryDetailSuccess(int code, CollectOrHistoryDetailBean data);

    void getCollectOrHistoryFail(int code, String msg);

    void updateCollectionSuccess(int code, CancelCollectBean data);

    void updateCollectionFail(int code, String msg);

    void getLocationSuccess(LocationEntity locationEntity, CenterEntity centerEntity, AMapLocation aMapLocation);

    void getLocationFail();

    /**
     * The voice file, cached or just downloaded, with the event that asked for it.
     */
    void downLoadVoiceSuccess(File file, PlayEvent playEvent);

    void downLoadVoiceFailed();

    /**
     * Same shape as downLoadVoiceSuccess, but for the second download, so the screen can tell the
     * two results apart.
     */
    void downLoadVoiceDDPSuccess(File file, PlayEvent playEvent);

    void downLoadVoiceDDPFailed();
}
