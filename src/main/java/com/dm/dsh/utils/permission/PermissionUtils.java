/*
 * Requests runtime permissions through AndPermission and reports the outcome to a
 * PermissionListener. RequestRationale can explain the request before the system prompt appears. A
 * grant calls onSucess, and a denial goes to checkAndShowDialog. There, permanently denied
 * permissions lead to a dialog that offers the app's system settings page, while other denials
 * show a toast and call onFailed. The class keeps no state, so getInstance simply creates a fresh
 * object.
 */
package com.dm.dsh.utils.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dm.lib.utils.ToastMaker;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class PermissionUtils {
    public static PermissionUtils getInstance() {
        return new PermissionUtils();
    }

    /**
     * All given permissions go in one request. The granted action calls onSucess, and the denied
     * action receives the refused permission names.
     */
    public void getPermissions(final Context context, String[] premissions, final PermissionListener permissionListener) {
        AndPermission.with(context)
                .runtime()
                .permission(premissions)
                .rationale(new RequestRationale())
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object data) {
                        permissionListener.onSucess();
                    }
                })//获取相应权限成功
                .onDenied(new Action() {
                    @Override
                    public void onAction(Object data) {
                        // AndPermission passes the denied permission names as this data; the cast
                        // is unchecked.
                        List<String> strings = (List<String>) data;
                        checkAndShowDialog(context, strings, permissionListener);
                    }
                })//获取相应权限失败
                .start();
    }

    /**
     * Same flow as getPermissions, but for a single permission.
     */
    public void getPermission(final Context context, String premission, final PermissionListener permissionListener) {
        AndPermission.with(context)
                .runtime()
                .permission(premission)
                .rationale(new RequestRationale())
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object data) {
                        permissionListener.onSucess();
                    }
                })//获取相应权限成功
                .onDenied(new Action() {
                    @Override
                    public void onAction(Object data) {
                        List<String> strings = (List<String>) data;
                        checkAndShowDialog(context, strings, permissionListener);
                    }
                })//获取相应权限失败
                .start();
    }

    private void checkAndShowDialog(final Context context, List<String> deniedPermissions, PermissionListener permissionListener) {
        // True when a denied permission can no longer be prompted for, for example after "don't
        // ask again", so only the settings page can grant it.
        if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
            StringBuilder permissionNameBuilder = new StringBuilder();
            for (String permissionName : deniedPermissions) {
                // Only four permissions get readable labels, and any other is shown by its raw
                // name. Reassigning the loop variable changes only the text, not the list.
                switch (permissionName) {
                    case Manifest.permission.CAMERA:
                        permissionName = "相机权限";
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        permissionName = "录音权限";
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        permissionName = "文件写入限权";
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        permissionName = "文件读取限权";
                        break;
                }
                // For example, denied CAMERA and RECORD_AUDIO produce two label lines, each ending
                // in \r\n, placed between the message's fixed prefix and suffix.
                permissionNameBuilder.append(permissionName + "\r\n");
            }
            // The dialog is not cancelable, so the user must press a button; on this path the
            // listener receives neither onSucess nor onFailed.
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle("点实惠")
                    .setMessage("获取以下权限失败：\r\n" + permissionNameBuilder + "将导致该功能无法正常使用！请到设置页面手动授权！")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system app details screen, addressed by a package URI
                            // built from this app's package name.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", context.getApplicationContext().getPackageName(), null));
                            context.startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // Ordinary denial: a short toast is shown, then onFailed is called.
            ToastMaker.showShort("您拒绝了该权限，导致该功能无法正常使用！");
            permissionListener.onFailed();
        }
    }
}
