package com.google.android.exoplayer2.util;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: argument checks. */
public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
