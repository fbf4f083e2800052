/*
 * Deletes a folder tree depth first: files are deleted as they are met, subfolders recurse, and
 * each folder is deleted last, once it is empty.
 */
package com.ellevo.julyonline.common.utils.io;

import java.io.File;
import java.io.IOException;

/**
 * Folder helpers.
 */
public class FileUtils {
    /** Deletes the folder with all it holds; a missing folder is no error. */
    public static void deleteDirectory(File directory) throws IOException {
        if (!directory.exists()) {
            return;
        }
        File[] files = directory.listFiles();
        // listFiles returns null when the path is not a readable folder, a plain file for one;
        // then only the final delete runs.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else if (!file.delete()) {
                    throw new IOException("Unable to delete file: " + file);
                }
            }
        }
        if (!directory.delete()) {
            throw new IOException("Unable to delete directory: " + directory);
        }
    }
}
