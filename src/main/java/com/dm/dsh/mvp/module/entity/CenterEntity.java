/*
 * Holds a longitude and latitude pair as strings, built either from strings or from doubles via
 * String.valueOf; both getters return an empty string in place of a null field.
 */
package com.dm.dsh.mvp.module.entity;

import com.dm.dsh.base.BaseEntity;

public class CenterEntity extends BaseEntity {
    private String lon;
    private String lat;

    public CenterEntity(String lon, String lat) {
        this.lon = lon;
        this.lat = lat;
    }

    public CenterEntity(double longitude, double latitude) {
        this.lon = String.valueOf(longitude);
        this.lat = String.valueOf(latitude);
    }

    public String getLon() {
        return lon == null ? "":lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat == null ? "":lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
