package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: the selected track of each renderer, or null. */
public final class TrackSelectionArray {
    private final Object[] selections;

    public TrackSelectionArray(Object... selections) {
        this.selections = selections;
    }

    public Object get(int index) {
        return selections[index];
    }
}
