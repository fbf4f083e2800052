package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: the player's buffering policy. The stand-in
 * player asks it whether to keep loading each time Android's MediaPlayer reports buffering
 * progress; this base keeps loading until 50 s are buffered.
 */
public class DefaultLoadControl {
    private final DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);

    public void onPrepared() {
    }

    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    public void onStopped() {
    }

    public void onReleased() {
    }

    public Allocator getAllocator() {
        return allocator;
    }

    public long getBackBufferDurationUs() {
        return 0;
    }

    public boolean retainBackBufferFromKeyframe() {
        return false;
    }

    public boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed) {
        return bufferedDurationUs < 50000000L;
    }

    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering) {
        return true;
    }

    protected int calculateTargetBufferSize(Renderer[] renderers, TrackSelectionArray trackSelectionArray) {
        return 0;
    }
}
