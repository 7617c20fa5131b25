/*
 * Request-side fence held in PublishReqBean's ele_fence list: an int type, a LnglatBean of up to
 * four numbered point lists, and a double radius.
 */
package com.dm.dsh.mvp.module.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorksFencesReqBean {

    /**
     * Primitive fields default to 0 and 0.0, so a fence left unset reads as type 0 with zero
     * radius.
     */
    private int type;// 0:POLYGON,1:CIRCLE
    private LnglatBean lnglat;
    private double radius;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LnglatBean getLnglat() {
        return lnglat;
    }

    public void setLnglat(LnglatBean lnglat) {
        this.lnglat = lnglat;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * Uses the same "0" to "3" key mapping as WorksDetailBean's LnglatBean but is not
     * Serializable; accessors run 1, 2, 3, then 0, which changes nothing for Gson since it reads
     * fields, not methods.
     */
    public static class LnglatBean {

        @SerializedName("0")
        private List<Double> _$0;
        @SerializedName("1")
        private List<Double> _$1;
        @SerializedName("2")
        private List<Double> _$2;
        @SerializedName("3")
        private List<Double> _$3;

        public List<Double> get_$1() {
            return _$1;
        }

        public void set_$1(List<Double> _$1) {
            this._$1 = _$1;
        }

        public List<Double> get_$2() {
            return _$2;
        }

        public void set_$2(List<Double> _$2) {
            this._$2 = _$2;
        }

        public List<Double> get_$3() {
            return _$3;
        }

        public void set_$3(List<Double> _$3) {
            this._$3 = _$3;
        }

        public List<Double> get_$0() {
            return _$0;
        }

        public void set_$0(List<Double> _$0) {
            this._$0 = _$0;
        }
    }
}
