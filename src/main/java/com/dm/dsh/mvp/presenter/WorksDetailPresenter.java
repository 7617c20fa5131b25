/*
 * Presenter for a works-detail screen that sends requests through PublicRequest, registers each
 * with addToRxLife, and passes results to the attached WorksDetailView. It also starts a location
 * lookup and downloads voice files into a local cache. For the three request methods, onStart
 * shows loading and onFinish dismisses it. The detail requests also dismiss loading in onSuccess
 * and onFailed. Each view call first checks isAttachView, except the cache-hit return in the two
 * download methods. Both download methods share one cache path per URL file name, so a file
 * fetched by either is reused by the other.
 */
package com.dm.dsh.mvp.presenter;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.dm.dsh.common.Config;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.mvp.module.PublicRequest;
import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.CollectOrHistoryDetailBean;
import com.dm.dsh.mvp.module.bean.WorksDetailBean;
import com.dm.dsh.mvp.module.entity.CenterEntity;
import com.dm.dsh.mvp.module.entity.LocationEntity;
import com.dm.dsh.mvp.view.WorksDetailView;
import com.dm.dsh.utils.AMapLocationUtils;
import com.dm.dsh.utils.LoadFileModel;
import com.dm.dsh.utils.audio.PlayEvent;
import com.dm.lib.core.mvp.MvpPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorksDetailPresenter extends MvpPresenter<WorksDetailView> {
    /**
     * 作品详情
     *
     * @param type
     * @param worksId
     */
    public void getWorksDetail(String worksId, String type) {
        // Success and failure each dismiss loading and then forward the code and body to the view.
        // onError and onNoNet are empty, so those outcomes reach the view through no callback
        // here.
        addToRxLife(PublicRequest.getWorksDetail(worksId, type, new RequestBackListener<WorksDetailBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, WorksDetailBean response) {
                dismissLoading();
                // The view is touched only while isAttachView reports it attached, because the
                // reply can arrive after the screen has gone.
                if (isAttachView()) {
                    getBaseView().getWorksDetailSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().getWorksDetailFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 收藏或者查看历史详情
     *
     * @param worksId
     * @param type
     */
    public void getCollectHistoryDetail(String worksId, String type) {
        // Same flow as getWorksDetail, but the result is reported through
        // getCollectOrHistoryDetailSuccess or getCollectOrHistoryFail.
        addToRxLife(PublicRequest.getCollectHistoryDetail(worksId, type, new RequestBackListener<CollectOrHistoryDetailBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, CollectOrHistoryDetailBean response) {
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().getCollectOrHistoryDetailSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoading();
                if (isAttachView()) {
                    getBaseView().getCollectOrHistoryFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 收藏或者取消收藏
     *
     * @param to_obj_id
     * @param status
     */
    public void updateCollection(int to_obj_id, int status) {
        // Unlike the two detail requests, onSuccess and onFailed do not dismiss loading here. The
        // spinner from onStart is cleared only in onFinish. status is passed to PublicRequest
        // unchanged.
        addToRxLife(PublicRequest.UpdateCollection(to_obj_id, status, new RequestBackListener<CancelCollectBean>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int code, CancelCollectBean response) {
                if (isAttachView()) {
                    getBaseView().updateCollectionSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttachView()) {
                    getBaseView().updateCollectionFail(code, msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onNoNet() {

            }
        }));
    }

    /**
     * 获取定位信息
     */
    public void getLocation() {
        // Shows no loading. On success the raw location is split into an administrative
        // LocationEntity and a coordinate CenterEntity, and all three go to the view.
        AMapLocationUtils.start(new AMapLocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation location) {
                LocationEntity locationEntity = new LocationEntity(location.getProvince(), location.getCity(),
                        location.getDistrict());

                // Longitude is passed before latitude, so keep this order in step with the
                // CenterEntity constructor.
                CenterEntity center = new CenterEntity(location.getLongitude(), location.getLatitude());

                if (isAttachView()) {
                    getBaseView().getLocationSuccess(locationEntity,center,location);
                }
            }

            @Override
            public void onLocationFail(String errText) {
                // errText is dropped, and the view only learns that the lookup failed.
                if (isAttachView()) {
                    getBaseView().getLocationFail();
                }
            }
        });
    }

    /**
     * Downloads the voice for the first queue item only. The queue must be non-empty, or get(0)
     * throws before any request starts. A cached file that exists and is non-empty counts as
     * complete and is handed to the view with no network call.
     */
    public void downLoadVoice(PlayEvent playEvent) {
        String url = playEvent.getQueue().get(0).getPath();
        File localCacheFile = getCacheFile(url);
        if (localCacheFile.exists() && localCacheFile.length() > 0) {
            getBaseView().downLoadVoiceSuccess(localCacheFile,playEvent);
            return;
        }
        // loadPdfFile is used here as a general file download for the audio URL. The file is
        // cached at Config.DOWNLOAD_FILE_PATH_MP3 plus the URL's last path segment, so two URLs
        // ending in the same file name share one cache file.
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("FileDisplayPresenter", "下载文件-->onResponse");
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // contentLength() can be -1 when the length is unknown. The progress value
                    // then goes negative, but it is only logged.
                    final long total = response.body().contentLength();
                    long sum = 0;
                    // The directory must exist before createNewFile and FileOutputStream, or they
                    // throw IOException and the download is reported as failed.
                    File dir = getCacheDir(url);
                    if (!dir.exists()) {
                        dir.mkdirs();
                        Log.d("FileDisplayPresenter", "创建缓存目录： " + dir.toString());
                    }
                    final File file = getCacheFile(url);
                    Log.d("FileDisplayPresenter", "创建缓存文件： " + file.toString());

                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // FileOutputStream truncates any existing file, so stale bytes at this path
                    // are overwritten rather than appended to.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is a whole percentage computed in float. For example, sum 1024
                        // of total 4096 gives 0.25 * 100 = 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        Log.d("FileDisplayPresenter", "写入缓存文件" + file.getName() + "进度: " + progress);
                    }
                    fos.flush();
                    Log.d("FileDisplayPresenter", "文件下载成功,准备展示文件。");

                    // Loading is dismissed on every download outcome, although nothing in the
                    // download paths calls showLoading.
                    dismissLoading();
                    if (isAttachView()) {
                        // The view receives the file before the streams close in finally. The
                        // bytes are already written, because FileOutputStream has no buffer of its
                        // own.
                        getBaseView().downLoadVoiceSuccess(file,playEvent);
                    }
                } catch (Exception e) {
                    // Deleting the partial file keeps the non-empty check at the start from taking
                    // a truncated download as complete next time.
                    getCacheFile(url).delete();
                    if (isAttachView()) {
                        getBaseView().downLoadVoiceFailed();
                    }
                    dismissLoading();
                    Log.d("FileDisplayPresenter", "文件下载异常 = " + e.toString());
                } finally {
                    // Both streams are closed even after an exception. Close errors are ignored so
                    // they cannot replace the outcome already reported.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("FileDisplayPresenter", "文件下载失败");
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
     * Runs the same steps as downLoadVoice: a cache check on queue item 0, download, and delete on
     * error. Results go through downLoadVoiceDDPSuccess and downLoadVoiceDDPFailed. An empty queue
     * makes get(0) throw before any request starts.
     */
    public void downLoadVoiceDDP(PlayEvent playEvent) {
        String url = playEvent.getQueue().get(0).getPath();
        File localCacheFile = getCacheFile(url);
        if (localCacheFile.exists() && localCacheFile.length() > 0) {
            getBaseView().downLoadVoiceDDPSuccess(localCacheFile,playEvent);
            return;
        }
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("FileDisplayPresenter", "下载文件-->onResponse");
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    final long total = response.body().contentLength();
                    long sum = 0;
                    File dir = getCacheDir(url);
                    if (!dir.exists()) {
                        dir.mkdirs();
                        Log.d("FileDisplayPresenter", "创建缓存目录： " + dir.toString());
                    }
                    final File file = getCacheFile(url);
                    Log.d("FileDisplayPresenter", "创建缓存文件： " + file.toString());

                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                        Log.d("FileDisplayPresenter", "写入缓存文件" + file.getName() + "进度: " + progress);
                    }
                    fos.flush();
                    Log.d("FileDisplayPresenter", "文件下载成功,准备展示文件。");

                    dismissLoading();
                    if (isAttachView()) {
                        getBaseView().downLoadVoiceDDPSuccess(file,playEvent);
                    }
                } catch (Exception e) {
                    getCacheFile(url).delete();
                    if (isAttachView()) {
                        getBaseView().downLoadVoiceDDPFailed();
                    }
                    dismissLoading();
                    Log.d("FileDisplayPresenter", "文件下载异常 = " + e.toString());
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("FileDisplayPresenter", "文件下载失败");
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
     * The file name is appended to Config.DOWNLOAD_FILE_PATH_MP3 with no separator added. That
     * path must end with one for the file to land inside the directory that getCacheDir returns.
     * Each call logs the path, and a single download calls this several times.
     */
    private File getCacheFile(String url) {
        File cacheFile = new File(Config.DOWNLOAD_FILE_PATH_MP3 +getFileName(url));
        Log.d("FileDisplayPresenter", "缓存文件 = " + cacheFile.toString());
        return cacheFile;
    }

    private String getFileName(String url) {
        // lastIndexOf gives the position of the last slash, and the name is everything after it.
        // For "a/b/voice.mp3" the index is 3 and substring(4) is "voice.mp3". A URL with no slash
        // gives -1 + 1 = 0, so the whole URL becomes the name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private File getCacheDir(String url) {
        // The url argument is ignored, and every URL maps to the same cache directory.
        return new File(Config.DOWNLOAD_FILE_PATH_MP3);
    }
}
