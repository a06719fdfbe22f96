/*
 * Static helpers for searching lists, formatting durations and byte counts, and building storage
 * paths for new files. getStoragePath returns a directory ending in a slash, which
 * createUniqueFilePath needs. scanMediaFile can then announce a written file to the media scanner.
 */
package com.torridex.commonlib.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileUtils
{
    /**
     * Returns the first index whose element, unboxed, equals key, or -1 when none does or the list
     * is empty.
     */
    public static int indexOfInt(List list, int key)
    {
        int i = 0;
        for (i = 0; i < list.size(); i++) {
            if ((Integer)list.get(i) == key) {
                return i;
            }
        }
        return -1;
    }

    /**
     * duration is in seconds. For example, 3725 is 1 h, 2 min and 5 s, shown as 01:02:05, while
     * 125 gives 02:05 with no hour field.
     */
    public static String formatDuration(int duration)
    {
        int sec, min, hour;
        sec = duration % 60;
        min = (duration / 60) % 60;
        hour = duration / 3600;
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, min, sec);
        } else {
            return String.format("%02d:%02d", min, sec);
        }
    }

    public static String formatFileSize(long size)
    {
        if (size < 1024) {
            return size + "B";
        }
        // The base-1024 logarithm selects the unit. For example, 1536 gives a ratio of 1.06, so
        // index 0 and K, and prints 1.5K. 3145728 gives 2.16, so index 1 and M, and prints 3.0M.
        String unit = "" + "KMGTPE".charAt( (int)(Math.log(size) / Math.log(1024)) - 1);
        int pow = 0;
        if (unit.equals("K")) {
            pow = 1;
        } else if (unit.equals("M")) {
            pow = 2;
        } else {
            pow = "KMGTPE".indexOf(unit) + 1;
        }
        return String.format("%.1f%s", size / Math.pow(1024, pow), unit);
    }

    public static String getStoragePath(Context context)
    {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        }
        return context.getFilesDir().getAbsolutePath() + "/";
    }

    /**
     * dir is concatenated directly, so it must end with a separator. Names are prefix plus a
     * per-second timestamp plus suffix, then _1, _2 and so on until unused. The file itself is not
     * created.
     */
    public static String createUniqueFilePath(String dir, String prefix, String suffix)
    {
        String filePath;
        int num = 0;
        File file;

        file = new File(dir);
        if (file.exists() == false) {
            file.mkdirs();
        }
        // The time is taken once, so all candidates share one timestamp and differ only by the
        // counter.
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        Date date = new Date();
        while (true) {
            String number = (num > 0) ? "_" + num : "";
            filePath = dir + prefix + format.format(date) + number + suffix;
            file = new File(filePath);
            if (file.exists() == false) {
                break;
            }
            num++;
        }

        return filePath;
    }

    public static void scanMediaFile(Context context, String filename)
    {
        // MediaScannerConnection.scanFile exists from API 8, so older systems skip the scan; no
        // MIME type or callback is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] { filename}, null, null);
        }
    }
}
