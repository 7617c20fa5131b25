/*
 * Callbacks for the home screen view. Results for home page items, message counts, red packages,
 * location, collection updates and voice file downloads each arrive as a success and failure pair.
 * Most failures pass an int tag and a message string, but the location and voice download failures
 * pass no details.
 */
package com.dm.dsh.module.login.view;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.HomePageBean;
import com.dm.dsh.mvp.module.bean.MsgNumBean;
import com.dm.dsh.mvp.module.bean.RedPackageBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.utils.audio.PlayEvent;
import com.dm.lib.core.mvp.MvpView;

import java.io.File;
import java.util.List;

public interface HomeView extends MvpView {

    void getHomePageSuccess(int tag, List<HomePageBean> beans, String type);

    void getHomePageFail(int tag, String msg);

    void getMsgNumSuccess(int tag, MsgNumBean msgNum);

    void getMsgNumFail(int tag, String msg);

    void getRedPackageSuccess(int tag, RedPackageBean redPackage);

    void getRedPackageFail(int tag, String msg);

    void getLocationSuccess(LocationEntity location, CenterEntity center, AMapLocation aMapLocation);

    void getLocationFail();

    void updateCollectionSuccess(int tag, CancelCollectBean cancelCollectBean);

    void updateCollectionFail(int tag, String msg);

    void downLoadVoiceSuccess(File file, PlayEvent playEvent);

    void downLoadVoiceFailed();

    /**
     * A second voice download pair that, like the first, hands over the downloaded file together
     * with its PlayEvent.
     */
    void downLoadVoiceDDPSuccess(File file, PlayEvent playEvent);

    void downLoadVoiceDDPFailed();
}
