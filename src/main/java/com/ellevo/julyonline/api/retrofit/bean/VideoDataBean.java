/*
 * Holds one folder of lesson files: its name, an auth int, and FilesBean entries that each pair a
 * file name with a path. No constructor or setter assigns the fields, so they are filled from
 * outside by reflection.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** A folder of lesson files. */
public class VideoDataBean {
    private String dir_name;
    private int auth;
    private List<FilesBean> files;

    public String getDir_name() {
        return dir_name;
    }

    public int getAuth() {
        return auth;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class FilesBean {
        private String file_name;
        private String path;

        public String getFile_name() {
            return file_name;
        }

        public String getPath() {
            return path;
        }
    }
}
