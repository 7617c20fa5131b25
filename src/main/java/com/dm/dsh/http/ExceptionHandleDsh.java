package com.dm.dsh.http;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * The exception handle RxHttpRequestSetting hands out.
 */
public class ExceptionHandleDsh extends ExceptionHandle {
}
