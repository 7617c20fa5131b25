package com.dm.dsh.http;

import com.dm.dsh.http.model.SignBean;
import com.dm.dsh.utils.RepErrorUtils;
import com.dm.lib.utils.NetUtils;
import com.dm.lib.utils.ToastMaker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.rxhttp.core.RxHttp;
import per.goweii.rxhttp.request.setting.DefaultRequestSetting;

/**
 * Runs the ApiService calls and reports each one to its RequestBackListener on the main thread:
 * onStart, then onSuccess (a success code of the request setting), onFailed (any other code, with
 * the server's message), onError (a transport or decoding failure) or onNoNet, then onFinish.
 * Disposing the returned Disposable stops the callbacks.
 */
public class BaseRequest {

    public interface RequestCallback<T> {
        /**
         * refresh is false for the request itself and true for the repeat that follows a new sign.
         * Returning null on refresh means the request is not sent twice.
         */
        Observable<ResponseBean<T>> request(boolean refresh);
    }

    /**
     * Sends the call once as it is.
     */
    public static <T> Disposable request(Observable<ResponseBean<T>> observable,
                                         final RequestBackListener<T> listener) {
        listener.onStart();
        if (!NetUtils.doWithCheckNet()) {
            listener.onNoNet();
            listener.onFinish();
            return Disposables.disposed();
        }
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<T>>() {
                    @Override
                    public void accept(ResponseBean<T> bean) {
                        if (isSuccess(bean.getCode())) {
                            listener.onSuccess(bean.getCode(), bean.getData());
                        } else {
                            listener.onFailed(bean.getCode(), bean.getMessage());
                        }
                        listener.onFinish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        listener.onError(e);
                        listener.onFinish();
                    }
                });
    }

    /**
     * Sends callback.request(false). When the server answers TIME_OUT, the sign has gone stale:
     * a new token and time are fetched from public/get-sign, and callback.request(true) is sent
     * with them. If that is null, or the sign can't be had, the TIME_OUT reply is reported.
     */
    public static <T> Disposable requestWithSign(final RequestCallback<T> callback,
                                                 RequestBackListener<T> listener) {
        return request(callback.request(false).flatMap(
                new Function<ResponseBean<T>, ObservableSource<ResponseBean<T>>>() {
                    @Override
                    public ObservableSource<ResponseBean<T>> apply(ResponseBean<T> bean) {
                        Observable<ResponseBean<T>> again = bean.getCode() == ProjectApi.ApiCode.TIME_OUT
                                ? callback.request(true) : null;
                        return again == null ? Observable.just(bean) : signAgain(bean, again);
                    }
                }), listener);
    }

    private static <T> Observable<ResponseBean<T>> signAgain(final ResponseBean<T> stale,
                                                             final Observable<ResponseBean<T>> again) {
        return ProjectApi.api().getSign().flatMap(
                new Function<ResponseBean<SignBean>, ObservableSource<ResponseBean<T>>>() {
                    @Override
                    public ObservableSource<ResponseBean<T>> apply(ResponseBean<SignBean> sign) {
                        if (!isSuccess(sign.getCode())) {
                            return Observable.just(stale);
                        }
                        PublicHeadersInterceptor.updateToken(sign.getData().getToken());
                        PublicHeadersInterceptor.updateTime(sign.getData().getTime());
                        return again;
                    }
                });
    }

    /**
     * Sends callback.request(false) once, without the repeat on a stale sign.
     */
    public static <T> Disposable requestWithSign1(RequestCallback<T> callback,
                                                  RequestBackListener<T> listener) {
        return request(callback.request(false), listener);
    }

    /**
     * Toasts the "message" of the last reply, which PublicParamsInterceptor keeps in RepErrorUtils.
     * A reply that is not a JSON object shows nothing.
     */
    public static void showResMsg() {
        String data = RepErrorUtils.getInstance().getResponseErrorReq().getData();
        try {
            ToastMaker.showShort(new JSONObject(data).getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isSuccess(int code) {
        DefaultRequestSetting setting = RxHttp.getRequestSetting();
        if (code == setting.getSuccessCode()) {
            return true;
        }
        for (int multiCode : setting.getMultiSuccessCode()) {
            if (code == multiCode) {
                return true;
            }
        }
        return false;
    }
}
