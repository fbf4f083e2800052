package com.ellevo.julyonline.common.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {
    /** Creates the file and its missing parent folders; true when the file exists afterwards. */
    public static boolean makeFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            return false;
        }
    }
}
