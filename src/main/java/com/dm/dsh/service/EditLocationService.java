/*
 * A started, unbound service. onCreate requests the interval once, and that request's success
 * starts an Rx timer; on each tick the service asks AMapLocationUtils for one fix and posts the
 * result. The interval request and the timer share one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.dm.dsh.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.EditLngLatBean;
import com.dm.dsh.mvp.module.bean.GetLocationIntervalBean;
import com.dm.dsh.utils.AMapLocationUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 定位上传: asks the server for the location interval (获取定位间隔), then uploads the user's location
 * ("lng,lat", "0,0" without a fix) at once and after every interval, until the service stops.
 */
public class EditLocationService extends Service {

    /**
     * Holds the interval request and the timer. A disposable added after dispose is disposed at
     * once, so a late interval reply starts no timer.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is offered, so the service runs only by being started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the silent Listener, so if this request fails no timer starts and nothing is
        // uploaded for the life of this instance.
        mDisposables.add(PublicRequest.getLocationInterval(new Listener<GetLocationIntervalBean>() {
            @Override
            public void onSuccess(int code, GetLocationIntervalBean data) {
                // A delay of 0 makes the first upload immediate, so an interval of 30 gives
                // uploads at 0 s, 30 s, 60 s and so on. Ticks come on a computation thread and are
                // moved to the main thread before the location call.
                mDisposables.add(Observable.interval(0, data.getInterval(), TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long tick) {
                                // The tick count is ignored; each tick starts a fresh fix.
                                uploadLocation();
                            }
                        }));
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Stops the timer so no new uploads start once the service is gone.
        mDisposables.dispose();
        super.onDestroy();
    }

    private void uploadLocation() {
        AMapLocationUtils.start(new AMapLocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation location) {
                // Longitude first, the same "lng,lat" order as the works location update.
                editLnglat(location.getLongitude() + "," + location.getLatitude());
            }

            @Override
            public void onLocationFail(String errorInfo) {
                editLnglat("0,0");
            }
        });
    }

    private void editLnglat(String lnglat) {
        // This request is not added to mDisposables, so onDestroy does not cancel one already in
        // flight.
        PublicRequest.editLnglat(lnglat, new Listener<EditLngLatBean>());
    }

    /**
     * Failures are silent here: the next interval simply tries again.
     */
    private static class Listener<T> implements RequestBackListener<T> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(int code, T data) {
        }

        @Override
        public void onFailed(int code, String message) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onNoNet() {
        }
    }
}
