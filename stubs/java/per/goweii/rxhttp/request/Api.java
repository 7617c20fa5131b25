// Stand-in for the RxHttp library (per.goweii.rxhttp): builds the Retrofit service over OkHttp,
// with Gson and RxJava 2, from the setting given to RxHttp.initRequest.
package per.goweii.rxhttp.request;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import per.goweii.rxhttp.core.RxHttp;
import per.goweii.rxhttp.request.setting.DefaultRequestSetting;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    private static DefaultRequestSetting sBuiltFrom;
    private static Retrofit sRetrofit;

    /**
     * The client is built on the first call and again after the setting changes. Interceptors run
     * in array order; the timeout is in milliseconds. The services' calls run on the thread that
     * subscribes to them.
     */
    protected static synchronized <T> T api(Class<T> serviceClass) {
        DefaultRequestSetting setting = RxHttp.getRequestSetting();
        if (sRetrofit == null || sBuiltFrom != setting) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(setting.getTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(setting.getTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(setting.getTimeout(), TimeUnit.MILLISECONDS);
            for (Interceptor interceptor : setting.getInterceptors()) {
                client.addInterceptor(interceptor);
            }
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(setting.getBaseUrl())
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sBuiltFrom = setting;
        }
        return sRetrofit.create(serviceClass);
    }
}
