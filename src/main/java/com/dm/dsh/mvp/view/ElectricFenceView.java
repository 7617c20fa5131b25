/*
 * Callbacks for the electric fence screen from four operations: fence info, coordinates, the
 * device location and the factor. Each network failure carries a code and message, while a failed
 * location fix carries nothing.
 */
package com.dm.dsh.mvp.view;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.mvp.module.bean.GetLnglatBean;
import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.module.bean.WorksFencesBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.lib.core.mvp.MvpView;

public interface ElectricFenceView extends MvpView {

    void worksFencesSuccess(int code, WorksFencesBean data);

    void worksFencesFail(int code, String msg);

    void getLnglatSuccess(int code, GetLnglatBean data);

    void getLnglatFail(int code, String msg);

    /**
     * The same shape WorksLocationPresenter sends: area entity, coordinate entity with longitude
     * first, and the raw fix.
     */
    void getLocationSuccess(LocationEntity locationEntity, CenterEntity centerEntity, AMapLocation aMapLocation);

    void getLocationFail();

    void getFactorSuccess(int code, RedbackageFactorBean data);

    void getFactorFail(int code, String msg);
}
