package com.dm.dsh.mvp.module.entity;

import com.dm.dsh.base.BaseEntity;

/**
 * The address part of a location fix: province, city and district.
 */
public class LocationEntity extends BaseEntity {
    private String province;
    private String city;
    private String district;

    public LocationEntity(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }
}
