/*
 * Withdrawal account response; carries only BaseBean fields.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class WithdrawalAccountBean extends BaseBean {
}
