/*
 * Wallet balance as a BigDecimal, which keeps the sent decimal digits exact.
 */
package com.dm.dsh.mvp.module.bean;

import java.math.BigDecimal;

import per.goweii.rxhttp.request.base.BaseBean;

public class UserWalletBean extends BaseBean {

    private BigDecimal wallet;

    public BigDecimal getWallet() {
        return wallet;
    }
}
