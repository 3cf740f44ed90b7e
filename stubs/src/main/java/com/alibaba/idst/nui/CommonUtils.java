/*
 * Stand-in for com.alibaba.idst.nui.CommonUtils (Alibaba NUI speech SDK): the SDK's workspace
 * folder. The stand-in needs no model files, so copyAssetsData only makes sure the folder exists.
 */
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public final class CommonUtils {

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui").getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }

    private CommonUtils() {
    }
}
