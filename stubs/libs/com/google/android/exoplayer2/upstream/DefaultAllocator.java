package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it:
 * buffer memory. Android's MediaPlayer holds the stand-in player's buffer, so nothing is
 * allocated here.
 */
public final class DefaultAllocator implements Allocator {
    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    }

    public void setTargetBufferSize(int targetBufferSize) {
    }

    public void reset() {
    }

    @Override
    public int getTotalBytesAllocated() {
        return 0;
    }
}
