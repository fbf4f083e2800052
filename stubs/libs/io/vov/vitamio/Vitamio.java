package io.vov.vitamio;

import android.content.Context;

/**
 * Stand-in for Vitamio (io.vov.vitamio), because no registry here serves it. Vitamio's native
 * libraries need unpacking before use; the stand-in's MediaPlayer is Android's own, so it is
 * always ready.
 */
public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
