package com.dm.dsh.utils;

import android.os.Handler;
import android.os.Looper;

import com.dm.dsh.common.Config;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches a file (a work's sound) by its absolute url. The body is read in full off the main
 * thread and handed to the callback on the main thread; the caller writes it to disk.
 */
public class LoadFileModel {

    interface FileService {
        @GET
        Call<ResponseBody> load(@Url String url);
    }

    private static FileService sService;

    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        if (sService == null) {
            // The base url only completes the builder; an absolute @Url replaces it.
            sService = new Retrofit.Builder().baseUrl(Config.HTTP_HOST)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build().create(FileService.class);
        }
        sService.load(url).enqueue(callback);
    }
}
