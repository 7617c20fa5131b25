package com.dm.dsh.base;

import com.dm.dsh.http.RxHttpRequestSetting;
import com.dm.lib.core.common.BaseApp;

import per.goweii.rxhttp.core.RxHttp;

/**
 * The Application: RxHttp gets the app's request setting at start-up.
 */
public class App extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        RxHttp.initRequest(new RxHttpRequestSetting());
    }
}
