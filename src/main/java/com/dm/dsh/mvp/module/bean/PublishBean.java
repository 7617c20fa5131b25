/*
 * Extends BaseBean with no fields or methods of its own, so it adds nothing beyond its parent.
 */
package com.dm.dsh.mvp.module.bean;

import per.goweii.rxhttp.request.base.BaseBean;

public class PublishBean extends BaseBean {
}
