/*
 * Callbacks for the publish screen: the factor request and the device location, split into area,
 * coordinates and the raw AMapLocation.
 */
package com.dm.dsh.mvp.view;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.lib.core.mvp.MvpView;

public interface PublishView extends MvpView {

    void getFactorSuccess(int code, RedbackageFactorBean data);

    void getFactorFail(int code, String msg);

    void getLocationSuccess(LocationEntity locationEntity, CenterEntity centerEntity, AMapLocation aMapLocation);

    void getLocationFail();
}
