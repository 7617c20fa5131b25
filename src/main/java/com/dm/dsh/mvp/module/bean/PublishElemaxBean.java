/*
 * Pairs an int elemax, 0 by default, with a platPerson string that starts empty rather than null;
 * setPlatPerson still accepts null.
 */
package com.dm.dsh.mvp.module.bean;

public class PublishElemaxBean {

    private int elemax;
    private String platPerson = "";

    public int getElemax() {
        return elemax;
    }

    public void setElemax(int elemax) {
        this.elemax = elemax;
    }

    public String getPlatPerson() {
        return platPerson;
    }

    public void setPlatPerson(String platPerson) {
        this.platPerson = platPerson;
    }
}
