package com.dm.dsh.mvp.module.bean;

import java.math.BigDecimal;

public class UserWalletBean {

    private BigDecimal wallet;

    public BigDecimal getWallet() {
        return wallet;
    }
}
