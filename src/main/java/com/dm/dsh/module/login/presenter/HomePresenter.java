/*
 * Drives the home screen by starting network requests, location lookups and audio downloads, and
 * passing each outcome back to HomeView. Requests go through PublicRequest with a
 * RequestBackListener, and the returned handle is registered with addToRxLife. Location comes from
 * AMapLocationUtils instead. Audio for the first song in a PlayEvent queue is served from a file
 * under Config.DOWNLOAD_FILE_PATH_MP3 when a non-empty one exists; otherwise LoadFileModel
 * downloads it and streams it into that file. The cache file is named after the last path segment
 * of the URL, so two URLs ending in the same segment share one file.
 */
package com.dm.dsh.module.login.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.common.Config;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.module.login.view.HomeView;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.HomePageBean;
import com.dm.dsh.mvp.module.bean.MsgNumBean;
import com.dm.dsh.mvp.module.bean.RedPackageBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.utils.AMapLocationUtils;
import com.dm.dsh.utils.LoadFileModel;
import com.dm.dsh.utils.audio.PlayEvent;
import com.dm.dsh.utils.audio.Song;
import com.dm.lib.core.mvp.MvpPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields of its own. Its state is the attached view and rx lifecycle inherited from
 * MvpPresenter, plus the audio files on disk.
 */
public class HomePresenter extends MvpPresenter<HomeView> {
    /**
     * 领取红包
     */
    public void getRedPackage(String worksId) {
        // The loading indicator shown in onStart is hidden in onFinish. The server code is passed
        // on with both the success data and the failure message.
        addToRxLife(PublicRequest.getRedPacket(worksId, new RequestBackListener<RedPackageBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, RedPackageBean data) {
                // The view may have detached while the request was running, so the result is
                // dropped instead of being delivered to it.
                if (isAttachView()) {
                    getBaseView().getRedPackageSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getRedPackageFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 收藏取消收藏
     */
    public void updateCollection(int id, int state) {
        // id and state go to PublicRequest.UpdateCollection exactly as given; this presenter does
        // not interpret either value.
        addToRxLife(PublicRequest.UpdateCollection(id, state, new RequestBackListener<CancelCollectBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, CancelCollectBean data) {
                if (isAttachView()) {
                    getBaseView().updateCollectionSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().updateCollectionFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 获取首页
     */
    public void getHomePage(String limit, String type, String lnglat) {
        // Runs without a loading indicator, since onStart and onFinish are empty. The listener
        // captures type and hands it back with the list, so each result carries the type from its
        // own call even if several requests overlap.
        addToRxLife(PublicRequest.getHomePage(limit, type, lnglat, new RequestBackListener<List<HomePageBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, List<HomePageBean> data) {
                if (isAttachView()) {
                    getBaseView().getHomePageSuccess(code, data, type);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getHomePageFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 获取未读消息
     */
    public void getMsgNum() {
        // onStart shows no loading indicator, but onFinish still calls dismissLoading.
        addToRxLife(PublicRequest.getMsgNum(new RequestBackListener<MsgNumBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, MsgNumBean data) {
                if (isAttachView()) {
                    getBaseView().getMsgNumSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().getMsgNumFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 获取定位
     */
    public void getLocation() {
        // This goes through AMapLocationUtils and not the network layer, so nothing is registered
        // with addToRxLife and no loading indicator is shown.
        AMapLocationUtils.start(new AMapLocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // The address parts and the coordinates are split into two entities, and the raw
                // AMapLocation is passed alongside them for any fields these do not carry.
                LocationEntity location = new LocationEntity(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
                // CenterEntity takes longitude first, then latitude.
                CenterEntity center = new CenterEntity(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                if (isAttachView()) {
                    getBaseView().getLocationSuccess(location, center, aMapLocation);
                }
            }

            @Override
            public void onLocationFail(String errorMsg) {
                // The error message is not passed on; the view only learns that locating failed.
                if (isAttachView()) {
                    getBaseView().getLocationFail();
                }
            }
        });
    }


    /**
     * Only the first song of the event's queue is used, and get(0) throws on an empty queue. The
     * event is handed back to the view unchanged, together with the file.
     */
    public void downLoadVoice(final PlayEvent event) {
        final String url = event.getQueue().get(0).getPath();
        //先从缓存查找
        File cacheFile = getCacheFile(url);
        // A zero-length file counts as missing and is downloaded again. On a cache hit the view is
        // called at once and no request is made.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            getBaseView().downLoadVoiceSuccess(cacheFile, event);
            return;
        }
        // LoadFileModel.loadPdfFile is used here for audio. It reports through a Retrofit Callback
        // that carries the raw response body.
        LoadFileModel.loadPdfFile(url, new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("FileDisplayPresenter", "下载文件-->onResponse");
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    ResponseBody body = response.body();
                    is = body.byteStream();
                    // For OkHttp, contentLength is -1 when the length is unknown, and it is used
                    // only for the logged progress.
                    long total = body.contentLength();
                    File cacheFileDir = getCacheDir(url);
                    // Every URL uses the same directory, and mkdirs also creates any missing
                    // parent directories.
                    if (!cacheFileDir.exists()) {
                        cacheFileDir.mkdirs();
                        Log.d("FileDisplayPresenter", "创建缓存目录： " + cacheFileDir.toString());
                    }
                    File file = getCacheFile(url);
                    Log.d("FileDisplayPresenter", "创建缓存文件： " + file.toString());
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // Opening the stream truncates any existing content, so the copy always starts
                    // from an empty file.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    // Copies the body in chunks of up to 2048 bytes until read returns -1 at end
                    // of stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is a percentage used only for logging. For example, 4096 of
                        // 8192 bytes gives (int)(0.5 * 100) = 50. With an unknown length of -1,
                        // the result is negative.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        Log.d("FileDisplayPresenter", "写入缓存文件" + file.getName() + "进度: " + progress);
                    }
                    // Flushes before the view is told, so the file holds every byte when it is
                    // handed over.
                    fos.flush();
                    //下载完成
                    Log.d("FileDisplayPresenter", "文件下载成功,准备展示文件。");
                    dismissLoading();
                    if (isAttachView()) {
                        getBaseView().downLoadVoiceSuccess(file, event);
                    }
                } catch (Exception e) {
                    // Any exception while opening, reading or writing removes the partial file.
                    // The cache check only tests length > 0, so a short file left behind would
                    // otherwise be served on the next call.
                    getCacheFile(url).delete();
                    if (isAttachView()) {
                        getBaseView().downLoadVoiceFailed();
                    }
                    dismissLoading();
                    Log.d("FileDisplayPresenter", "文件下载异常 = " + e.toString());
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input still
                    // lets the output be closed.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("FileDisplayPresenter", "文件下载失败");
                // By this point the file is absent or empty, because a non-empty one would have
                // been returned from the cache. Removing it keeps the path clear for the next
                // attempt.
                File file = getCacheFile(url);
                if (file.exists()) {
                    Log.d("FileDisplayPresenter", "删除下载失败文件");
                    file.delete();
                }
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().downLoadVoiceFailed();
                }
            }
        });
    }

    /**
     * Follows the same steps as downLoadVoice and uses the same cache path from getCacheFile(url),
     * but reports through the DDP view callbacks. A file cached by either method is served by
     * both.
     */
    public void downLoadVoiceDDP(final PlayEvent event) {
        final String url = event.getQueue().get(0).getPath();
        //先从缓存查找
        File cacheFile = getCacheFile(url);
        // As in downLoadVoice, an empty file is treated as missing, and a hit reports to the view
        // without a request.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            getBaseView().downLoadVoiceDDPSuccess(cacheFile, event);
            return;
        }
        LoadFileModel.loadPdfFile(url, new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("FileDisplayPresenter", "下载文件-->onResponse");
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    ResponseBody body = response.body();
                    is = body.byteStream();
                    long total = body.contentLength();
                    File cacheFileDir = getCacheDir(url);
                    if (!cacheFileDir.exists()) {
                        cacheFileDir.mkdirs();
                        Log.d("FileDisplayPresenter", "创建缓存目录： " + cacheFileDir.toString());
                    }
                    File file = getCacheFile(url);
                    Log.d("FileDisplayPresenter", "创建缓存文件： " + file.toString());
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        Log.d("FileDisplayPresenter", "写入缓存文件" + file.getName() + "进度: " + progress);
                    }
                    fos.flush();
                    //下载完成
                    Log.d("FileDisplayPresenter", "文件下载成功,准备展示文件。");
                    dismissLoading();
                    if (isAttachView()) {
                        getBaseView().downLoadVoiceDDPSuccess(file, event);
                    }
                } catch (Exception e) {
                    // Removes the partial file so that a short file is never served from the cache
                    // later.
                    getCacheFile(url).delete();
                    if (isAttachView()) {
                        getBaseView().downLoadVoiceDDPFailed();
                    }
                    dismissLoading();
                    Log.d("FileDisplayPresenter", "文件下载异常 = " + e.toString());
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("FileDisplayPresenter", "文件下载失败");
                // The file here is absent or empty, so deleting it only clears a leftover from a
                // failed attempt.
                File file = getCacheFile(url);
                if (file.exists()) {
                    Log.d("FileDisplayPresenter", "删除下载失败文件");
                    file.delete();
                }
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().downLoadVoiceDDPFailed();
                }
            }
        });
    }

    /**
     * 获取缓存文件
     */
    private File getCacheFile(String url) {
        // The directory constant and the name are joined with no separator, so the constant must
        // end with one for the file to land inside the directory that getCacheDir creates.
        File file = new File(Config.DOWNLOAD_FILE_PATH_MP3 + getFileName(url));
        Log.d("FileDisplayPresenter", "缓存文件 = " + file.toString());
        return file;
    }

    private String getFileName(String paramString) {
        String nameWithType = paramString + "." + getFileType(paramString);
        // Returns the text after the last '/'. For example, a/b/voice.mp3 gives voice.mp3. With no
        // '/', lastIndexOf returns -1, so substring(0) returns the whole string. Any query string
        // stays part of the name.
        return paramString.substring(paramString.lastIndexOf("/") + 1);
    }

    /**
     * 获取文件类型
     */
    private String getFileType(String paramString) {
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            Log.d("FileDisplayPresenter", "paramString---->null");
            return str;
        }
        Log.d("FileDisplayPresenter", "paramString:" + paramString);
        // Takes the text after the last dot. For example, voice.mp3 gives mp3, while empty input
        // or input with no dot gives an empty string.
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("FileDisplayPresenter", "i <= -1");
            return str;
        }
        str = paramString.substring(i + 1);
        Log.d("FileDisplayPresenter", "paramString.substring(i + 1)------>" + str);
        return str;
    }

    /**
     * 获取缓存目录
     */
    private File getCacheDir(String url) {
        // url is not used; every file shares the one directory that getCacheFile also builds its
        // paths on.
        return new File(Config.DOWNLOAD_FILE_PATH_MP3);
    }
}
