package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK: how a client locates. By default it reports once per
 * start; with an interval, and not set to once, it reports every interval until stopped.
 */
public class AMapLocationClientOption {
    boolean onceLocation = false;
    long interval = 0;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /**
     * @param interval milliseconds between fixes
     */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
