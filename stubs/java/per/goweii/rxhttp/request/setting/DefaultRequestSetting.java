// Stand-in for the RxHttp library (per.goweii.rxhttp): what the app's request setting provides.
package per.goweii.rxhttp.request.setting;

import okhttp3.Interceptor;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public abstract class DefaultRequestSetting {

    public abstract String getBaseUrl();

    /**
     * Result codes that count as success besides getSuccessCode.
     */
    public abstract int[] getMultiSuccessCode();

    /**
     * Added to the client in array order.
     */
    public abstract Interceptor[] getInterceptors();

    public abstract <E extends ExceptionHandle> E getExceptionHandle();

    public abstract int getSuccessCode();

    /**
     * Connect, read and write timeout, in milliseconds.
     */
    public abstract long getTimeout();
}
