package com.torridex.commonlib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils
{
    /**
     * True when the package manager knows packageName, i.e. that app is installed.
     */
    public static boolean isAppInstalled(Context context, String packageName)
    {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
