/*
 * Builds the rationale dialog that AndPermission shows when it needs a rationale for a request. It
 * lists a readable label for each requested permission and then waits for the user. The dialog
 * cannot be dismissed by back or outside taps. Its buttons either resume the request with
 * executor.execute or abandon it with executor.cancel. Nothing else continues the request, so
 * every way out of the dialog must call one of these.
 */
package com.dm.dsh.utils.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dm.dsh.R;
import com.dm.lib.utils.ResUtils;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class RequestRationale implements Rationale<List<String>>{
    @Override
    public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
        StringBuilder permissionNameBuilder = new StringBuilder();
        for (String permissionName : data) {
            // Five permissions get labels, including fine location, which PermissionUtils does not
            // label; any other permission appears by its raw name.
            switch (permissionName) {
                case Manifest.permission.CAMERA:
                    permissionName = "相机权限";
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    permissionName = "录音权限";
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionName = "文件写入权限";
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    permissionName = "文件读取权限";
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    permissionName = "访问位置权限";
                    break;
            }
            // Each entry ends with \r\n, so, for example, CAMERA plus ACCESS_FINE_LOCATION gives
            // two label lines before the closing sentence.
            permissionNameBuilder.append(permissionName + "\r\n");
        }
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(ResUtils.getString(R.string.app_name))
                .setMessage("需要获取以下权限：\r\n" + permissionNameBuilder + "请您允许！否则将影响该功能的正常使用！")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Abandons the pending request.
                        executor.cancel();
                    }
                })
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continues the request so the system permission prompt can appear.
                        executor.execute();
                    }
                })
                .show();
    }
}
