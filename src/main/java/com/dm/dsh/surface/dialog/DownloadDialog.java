/*
 * The constructor prepares the target apk file in the cache, an OkHttp call for the url and a
 * horizontal progress dialog. with() shows the dialog and enqueues the call. The callback streams
 * the response into the file while updating the percentage. It then reports through done(), which
 * runs on the UI thread and either installs the file or shows a failure toast. Cancelling the
 * dialog cancels the call, and done() then stays silent because the call reports itself cancelled.
 */
package com.dm.dsh.surface.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.dm.lib.utils.ToastMaker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App update: downloads the apk at the url while showing its progress, then hands it to the
 * installer through ApkProvider. A mandatory update can't be cancelled; otherwise back or
 * "取消" stops the download.
 */
public class DownloadDialog {

    private final Activity activity;
    private final File apk;
    private final ProgressDialog dialog;
    private final Call call;

    private DownloadDialog(Activity activity, boolean isMust, String url) {
        this.activity = activity;
        // The same file name is used on every update, so each download overwrites the previous
        // one.
        apk = new File(activity.getCacheDir(), "update.apk");
        call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        dialog = new ProgressDialog(activity);
        dialog.setTitle("正在下载新版本");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A maximum of 100 makes the progress value a percentage.
        dialog.setMax(100);
        // A mandatory update ignores the back key, and the outside-touch setting below keeps a tap
        // beside the dialog from closing it.
        dialog.setCancelable(!isMust);
        dialog.setCanceledOnTouchOutside(false);
        if (!isMust) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    // cancel(), not dismiss(), is used so that the cancel listener below runs and
                    // stops the download.
                    d.cancel();
                }
            });
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Cancelling makes the pending read or request fail, and done() then returns
                // without a toast because isCanceled is true.
                call.cancel();
            }
        });
    }

    /**
     * Shows the dialog and starts the download at once.
     */
    public static DownloadDialog with(Activity activity, boolean isMust, String url) {
        DownloadDialog downloadDialog = new DownloadDialog(activity, isMust, url);
        downloadDialog.dialog.show();
        // enqueue runs the request on OkHttp's own thread, so the callback does not run on the UI
        // thread.
        downloadDialog.call.enqueue(downloadDialog.callback);
        return downloadDialog;
    }

    private final Callback callback = new Callback() {
        @Override
        public void onFailure(Call c, IOException e) {
            done(false);
        }

        @Override
        public void onResponse(Call c, Response response) {
            // The body, its stream and the file are all closed when the block ends. The file is
            // opened before the status check, so a failed response still ends in done(false).
            try (ResponseBody body = response.body();
                 InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(apk)) {
                // A non-success status is turned into an IOException so that it takes the same
                // failure path as a network error.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the size is unknown; the bar then stays at 0 while the
                // file is still written.
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // The multiplication is done in long, so large files do not overflow; for
                        // example, 4096 of 8192 bytes gives 50.
                        dialog.setProgress((int) (done * 100 / total));
                    }
                }
            } catch (IOException e) {
                done(false);
                return;
            }
            done(true);
        }
    };

    private void done(final boolean downloaded) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A cancelled download has already closed its dialog and ends here without a
                // message.
                if (call.isCanceled()) {
                    return;
                }
                dialog.dismiss();
                if (downloaded) {
                    install();
                } else {
                    ToastMaker.showShort("下载失败");
                }
            }
        });
    }

    private void install() {
        // The authority is the package name plus ".apkprovider", which must match the provider
        // declared for the app.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".apkprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
