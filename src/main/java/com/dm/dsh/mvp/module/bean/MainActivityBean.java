/*
 * Tracks two pieces of tab state: the last fragment key, which starts as "home", and the click
 * flag, which starts true, so both have values before any setter runs.
 */
package com.dm.dsh.mvp.module.bean;

public class MainActivityBean {

    private String beforeFragment;//记录上一个点击的fragment
    private boolean clickTab;//tab选择是否点击

    public MainActivityBean() {
        beforeFragment = "home";
        clickTab = true;
    }

    public String getBeforeFragment() {
        return beforeFragment;
    }

    public void setBeforeFragment(String beforeFragment) {
        this.beforeFragment = beforeFragment;
    }

    public boolean getClickTab() {
        return clickTab;
    }

    public void setClickTab(boolean clickTab) {
        this.clickTab = clickTab;
    }
}
