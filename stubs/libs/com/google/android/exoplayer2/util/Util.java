package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.C;

import java.util.Locale;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: media type and duration helpers. */
public final class Util {
    private Util() {
    }

    /** The media type a file name or URL path suggests by its ending. */
    public static int inferContentType(String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (name.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        } else if (name.contains(".ism")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }

    public static long getMediaDurationForPlayoutDuration(long playoutDuration, float speed) {
        return speed == 1f ? playoutDuration : Math.round((double) playoutDuration * speed);
    }

    public static long getPlayoutDurationForMediaDuration(long mediaDuration, float speed) {
        return speed == 1f ? mediaDuration : Math.round((double) mediaDuration / speed);
    }

    /** Buffer bytes for one track type: more for video than for audio. */
    public static int getDefaultBufferSize(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_AUDIO:
                return 2 * 1024 * 1024;
            case C.TRACK_TYPE_VIDEO:
                return 16 * 1024 * 1024;
            default:
                return 128 * 1024;
        }
    }
}
