package com.ellevo.julyonline.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.ellevo.julyonline.App;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Storage paths: the built-in external storage or a removable SD card, and whether one is mounted.
 */
public class SDCardUtils {

    /**
     * The path of the removable storage when removable is true, else of the built-in external
     * storage; null when there is none.
     */
    public static String getStoragePath(boolean removable) {
        if (!removable) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        try {
            StorageManager sm = (StorageManager) App.getContext().getSystemService(Context.STORAGE_SERVICE);
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Object[] volumes = (Object[]) getVolumeList.invoke(sm);
            for (Object volume : volumes) {
                Class<?> c = volume.getClass();
                if ((Boolean) c.getMethod("isRemovable").invoke(volume)) {
                    Object path = c.getMethod("getPath").invoke(volume);
                    return path == null ? null : path.toString();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** True when path names a mounted, readable storage. */
    public static boolean checkMounted(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(file)) && file.canRead();
    }
}
