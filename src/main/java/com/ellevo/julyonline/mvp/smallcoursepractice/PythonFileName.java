package com.ellevo.julyonline.mvp.smallcoursepractice;

/**
 * The name under which the code runner stored a submitted program.
 */
public class PythonFileName {
    private String filename;

    public String getFilename() {
        return filename;
    }
}
