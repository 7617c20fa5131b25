// Stand-in for the RxHttp library (per.goweii.rxhttp), written from the app's calls: holds the
// request setting that Api builds its Retrofit service from.
package per.goweii.rxhttp.core;

import per.goweii.rxhttp.request.setting.DefaultRequestSetting;

public class RxHttp {
    private static DefaultRequestSetting sRequestSetting;

    /**
     * Called once by the app before its first request. A later call replaces the setting, and the
     * next Api.api call builds its client from the new one.
     */
    public static void initRequest(DefaultRequestSetting setting) {
        sRequestSetting = setting;
    }

    public static DefaultRequestSetting getRequestSetting() {
        return sRequestSetting;
    }
}
