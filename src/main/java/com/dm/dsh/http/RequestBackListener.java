/*
 * Callbacks for a request's start, success, failure, error, finish and no-network cases.
 */
package com.dm.dsh.http;

public interface RequestBackListener<T> {
    void onStart();

    void onSuccess(int code, T data);

    void onFailed(int code, String message);

    void onError(Throwable e);

    void onFinish();

    void onNoNet();
}
