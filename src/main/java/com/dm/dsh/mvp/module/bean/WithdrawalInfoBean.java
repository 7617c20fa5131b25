/*
 * Holds a user's money, account name and account, plus a withdrawal minimum kept twice: once as an
 * int and once as a string.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class WithdrawalInfoBean extends BaseBean {

    private String user_money;
    private String user_account_name;
    private String user_account;
    /**
     * Defaults to 0 when unset, and nothing keeps it in step with withdraw_low_str; each setter
     * changes only its own field, so the two values can disagree.
     */
    private int withdraw_low;
    private String withdraw_low_str;

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getUser_account_name() {
        return user_account_name;
    }

    public void setUser_account_name(String user_account_name) {
        this.user_account_name = user_account_name;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public int getWithdraw_low() {
        return withdraw_low;
    }

    public void setWithdraw_low(int withdraw_low) {
        this.withdraw_low = withdraw_low;
    }

    public String getWithdraw_low_str() {
        return withdraw_low_str;
    }

    public void setWithdraw_low_str(String withdraw_low_str) {
        this.withdraw_low_str = withdraw_low_str;
    }
}
