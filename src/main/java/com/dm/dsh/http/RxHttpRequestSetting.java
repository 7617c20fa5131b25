/*
 * Supplies the RxHttp library's request settings. These are the base URL from ProjectApi, one main
 * success code and two more, a timeout of 5000, and one exception handler instance reused for
 * every call. It also installs an interceptor array holding PublicHeadersInterceptor and then
 * PublicParamsInterceptor.
 */
package com.dm.dsh.http;

import android.util.Log;

import okhttp3.Interceptor;

import per.goweii.rxhttp.request.exception.ExceptionHandle;
import per.goweii.rxhttp.request.setting.DefaultRequestSetting;

public class RxHttpRequestSetting extends DefaultRequestSetting {

    ExceptionHandleDsh exceptionHandleDsh = new ExceptionHandleDsh();

    @Override
    public String getBaseUrl() {
        // Logs the base URL each time the library asks for it.
        Log.e("-----------", "BaseUrl="+ ProjectApi.ApiConfig.BASE_URL);
        return ProjectApi.ApiConfig.BASE_URL;
    }

    @Override
    public int[] getMultiSuccessCode() {
        return new int[]{ProjectApi.ApiCode.SUCCESS_NO_DATA, ProjectApi.ApiCode.SUCCESS_OLD};
    }

    @Override
    public Interceptor[] getInterceptors() {
        // A new interceptor pair is created on each call.
        return new Interceptor[]{
                new PublicHeadersInterceptor(),
                new PublicParamsInterceptor()
        };
    }

    @Override
    public <E extends ExceptionHandle> E getExceptionHandle() {
        // Unchecked cast: if a caller binds E to a type other than ExceptionHandleDsh, it fails
        // with ClassCastException where the value is used.
        return (E) exceptionHandleDsh;
    }

    @Override
    public int getSuccessCode() {
        return ProjectApi.ApiCode.SUCCESS;
    }

    @Override
    public long getTimeout() {
        return 5000;
    }

}
