/*
 * Callbacks for the works location screen: the device fix, the result of saving a work's new
 * position, and an address lookup.
 */
package com.dm.dsh.mvp.view;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.mvp.module.bean.UpdateWorksLocationBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.lib.core.mvp.MvpView;

public interface WorksLocationView extends MvpView {

    void getLocationSuccess(LocationEntity locationEntity, CenterEntity centerEntity, AMapLocation aMapLocation);

    void getLocationFail();

    void updateWorksLocationSuccess(int code, UpdateWorksLocationBean data);

    void updateWorksLocationFail(int code, String msg);

    /**
     * Only the address text arrives; the failure carries no detail.
     */
    void getLaLnToAddSuccess(String address);

    void getLaLnToAddFail();
}
