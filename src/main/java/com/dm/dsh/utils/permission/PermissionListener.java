/*
 * Result callback for PermissionUtils: onSucess after a grant, and onFailed after a denial that is
 * not permanent.
 */
package com.dm.dsh.utils.permission;

public abstract class PermissionListener {
    public abstract void onSucess();
    public abstract void onFailed();
}
