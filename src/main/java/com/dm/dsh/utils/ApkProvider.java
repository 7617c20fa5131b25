/*
 * Inherits all file-sharing behaviour from FileProvider, adding none of its own.
 */
package com.dm.dsh.utils;

import android.support.v4.content.FileProvider;

public class ApkProvider extends FileProvider {

}
