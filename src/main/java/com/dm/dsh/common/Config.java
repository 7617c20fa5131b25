package com.dm.dsh.common;

import android.os.Environment;

/**
 * Addresses and paths the app reads. HTTP_HOST comes from the system property dsh.host, read
 * once when this class loads, so the property must be set before the first request. It ends in
 * "/".
 */
public class Config {
    public static final String HTTP_HOST = System.getProperty("dsh.host", "http://localhost:8765/");

    /**
     * Downloaded voice files are kept here. It ends in "/", as callers append the file name.
     */
    public static final String DOWNLOAD_FILE_PATH_MP3 =
            Environment.getExternalStorageDirectory().getPath() + "/dsh/mp3/";

    /**
     * The two pages linked from the code login screen: the user agreement and the privacy policy.
     */
    public static final String USER_AGREEMENT_URL = HTTP_HOST + "pages/agreement.html";
    public static final String USER_AGREEMENT_URL2 = HTTP_HOST + "pages/privacy.html";
}
