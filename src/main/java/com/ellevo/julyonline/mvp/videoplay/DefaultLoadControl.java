/*
 * Decides how far ahead the player loads media and when playback may start or resume, and adds
 * adjustable buffer limits and a buffering callback to the library's load control. The player
 * calls onPrepared, then onTracksSelected, then shouldContinueLoading and shouldStartPlayback
 * repeatedly, and finally onStopped or onReleased. Between those calls the class keeps the buffer
 * limits, the byte budget and the isBuffering flag. The start thresholds are fixed when the object
 * is built, while the minimum and maximum buffer can be replaced later through setters. A
 * registered callback hears when the buffered amount runs low, or once after changeProgress when
 * it nearly runs out.
 */
package com.ellevo.julyonline.mvp.videoplay;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Util;

/**
 * The default {@link com.google.android.exoplayer2.LoadControl} implementation.
 */
public class DefaultLoadControl extends com.google.android.exoplayer2.DefaultLoadControl {

    /**
     * Collects settings starting from the class defaults. Nothing is checked until
     * createDefaultLoadControl passes them to the full constructor, so a bad ordering surfaces
     * there as an IllegalArgumentException.
     */
    public static final class Builder {

        /**
         * Null means createDefaultLoadControl creates an allocator when it builds the control.
         */
        private @Nullable DefaultAllocator allocator;
        private int minBufferMs;
        private int maxBufferMs;
        private int bufferForPlaybackMs;
        private int bufferForPlaybackAfterRebufferMs;
        private int targetBufferBytes;
        private boolean prioritizeTimeOverSizeThresholds;
        private @Nullable
        PriorityTaskManager priorityTaskManager;

        public Builder() {
            allocator = null;
            minBufferMs = DEFAULT_MIN_BUFFER_MS;
            maxBufferMs = DEFAULT_MAX_BUFFER_MS;
            bufferForPlaybackMs = DEFAULT_BUFFER_FOR_PLAYBACK_MS;
            bufferForPlaybackAfterRebufferMs = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS;
            targetBufferBytes = DEFAULT_TARGET_BUFFER_BYTES;
            prioritizeTimeOverSizeThresholds = DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS;
            priorityTaskManager = null;
        }

        public Builder setAllocator(DefaultAllocator allocator) {
            this.allocator = allocator;
            return this;
        }

        public Builder setBufferDurationsMs(
                int minBufferMs,
                int maxBufferMs,
                int bufferForPlaybackMs,
                int bufferForPlaybackAfterRebufferMs) {
            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            this.bufferForPlaybackMs = bufferForPlaybackMs;
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
            return this;
        }

        public Builder setTargetBufferBytes(int targetBufferBytes) {
            this.targetBufferBytes = targetBufferBytes;
            return this;
        }

        public Builder setPrioritizeTimeOverSizeThresholds(boolean prioritizeTimeOverSizeThresholds) {
            this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
            return this;
        }

        public Builder setPriorityTaskManager(PriorityTaskManager priorityTaskManager) {
            this.priorityTaskManager = priorityTaskManager;
            return this;
        }

        public DefaultLoadControl createDefaultLoadControl() {
            if (allocator == null) {
                // The true flag lets the allocator trim its memory when it is reset, and the
                // segment size is the library default.
                allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
            }
            return new DefaultLoadControl(
                    allocator,
                    minBufferMs,
                    maxBufferMs,
                    bufferForPlaybackMs,
                    bufferForPlaybackAfterRebufferMs,
                    targetBufferBytes,
                    prioritizeTimeOverSizeThresholds,
                    priorityTaskManager);
        }
    }

    /**
     * The default minimum duration of media that the player will attempt to ensure is buffered at all
     * times, in milliseconds.
     */
    public static final int DEFAULT_MIN_BUFFER_MS = 15000;
    /**
     * The default maximum duration of media that the player will attempt to buffer, in milliseconds.
     */
    public static final int DEFAULT_MAX_BUFFER_MS = 50000;
    /**
     * The default duration of media that must be buffered for playback to start or resume following a
     * user action such as a seek, in milliseconds.
     */
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2500;
    /**
     * The default duration of media that must be buffered for playback to resume after a rebuffer, in
     * milliseconds. A rebuffer is defined to be caused by buffer depletion rather than a user action.
     */
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;
    /**
     * The default target buffer size in bytes. {@link C#LENGTH_UNSET} means that the target buffer
     * size will be calculated by summing the buffer sizes for all renderers.
     */
    public static final int DEFAULT_TARGET_BUFFER_BYTES = C.LENGTH_UNSET;
    /**
     * The default for whether buffer time constraints take priority over buffer size constraints.
     */
    public static final boolean DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS = true;

    private final DefaultAllocator allocator;
    /**
     * These start thresholds are stored in microseconds, converted once from the millisecond
     * settings, and never change after construction.
     */
    private final long bufferForPlaybackUs;
    private final long bufferForPlaybackAfterRebufferUs;
    /**
     * C.LENGTH_UNSET means the byte budget is computed from the selected tracks in
     * onTracksSelected; any other value is used as the budget directly.
     */
    private final int targetBufferBytesOverwrite;
    private final boolean prioritizeTimeOverSizeThresholds;
    private final @Nullable
    PriorityTaskManager priorityTaskManager;

    /**
     * These fields are not final: setMinBufferUs and setMaxBufferUs replace them, and
     * shouldContinueLoading reads them on every call.
     */
    private long minBufferUs;
    private long maxBufferUs;
    /**
     * The byte budget that the allocator's total is compared against. It is zero after every reset
     * until onTracksSelected sets it again.
     */
    private int targetBufferSize;
    /**
     * Whether loading is currently wanted. It is carried between calls so that the band between
     * the minimum and maximum buffer acts as hysteresis.
     */
    private boolean isBuffering;

    public DefaultLoadControl() {
        this(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE));
    }

    /**
     * @deprecated Use {@link DefaultLoadControl.Builder} instead.
     */
    @Deprecated
    public DefaultLoadControl(DefaultAllocator allocator) {
        // Fills every other setting with the class defaults.
        this(
                allocator,
                DEFAULT_MIN_BUFFER_MS,
                DEFAULT_MAX_BUFFER_MS,
                DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
                DEFAULT_TARGET_BUFFER_BYTES,
                DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS);
    }

    /**
     * @deprecated Use {@link DefaultLoadControl.Builder} instead.
     */
    @Deprecated
    public DefaultLoadControl(
            DefaultAllocator allocator,
            int minBufferMs,
            int maxBufferMs,
            int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs,
            int targetBufferBytesOverwrite,
            boolean prioritizeTimeOverSizeThresholds) {
        // A null manager means buffering changes are not reported to any priority task manager.
        this(
                allocator,
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs,
                targetBufferBytesOverwrite,
                prioritizeTimeOverSizeThresholds,
                /* priorityTaskManager= */ null);
    }

    /**
     * @deprecated Use {@link DefaultLoadControl.Builder} instead.
     */
    @Deprecated
    public DefaultLoadControl(
            DefaultAllocator allocator,
            int minBufferMs,
            int maxBufferMs,
            int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs,
            int targetBufferBytesOverwrite,
            boolean prioritizeTimeOverSizeThresholds,
            @Nullable PriorityTaskManager priorityTaskManager) {
        // The checks run in this order: both start thresholds must be non-negative, the minimum
        // must be at least each of them, and the maximum must be at least the minimum. The
        // defaults pass: 2500 and 5000 are at most 15000, which is at most 50000. Any failure
        // throws from Assertions.checkArgument with the two names in the message.
        assertGreaterOrEqual(bufferForPlaybackMs, 0, "bufferForPlaybackMs", "0");
        assertGreaterOrEqual(
                bufferForPlaybackAfterRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
        assertGreaterOrEqual(minBufferMs, bufferForPlaybackMs, "minBufferMs", "bufferForPlaybackMs");
        assertGreaterOrEqual(
                minBufferMs,
                bufferForPlaybackAfterRebufferMs,
                "minBufferMs",
                "bufferForPlaybackAfterRebufferMs");
        assertGreaterOrEqual(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs");
        this.allocator = allocator;
        // Multiplying by 1000L does the arithmetic in long, so 50000 ms becomes 50,000,000 µs
        // without any intermediate int result.
        this.minBufferUs = minBufferMs * 1000L;
        this.maxBufferUs = maxBufferMs * 1000L;
        this.bufferForPlaybackUs = bufferForPlaybackMs * 1000L;
        this.bufferForPlaybackAfterRebufferUs = bufferForPlaybackAfterRebufferMs * 1000L;
        this.targetBufferBytesOverwrite = targetBufferBytesOverwrite;
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
        this.priorityTaskManager = priorityTaskManager;
    }

    @Override
    public void onPrepared() {
        // Preparing clears the byte budget and the buffering state but keeps the allocator's
        // memory.
        reset(false);
    }

    @Override
    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups,
                                 TrackSelectionArray trackSelectionArray) {
        // With the default C.LENGTH_UNSET, the budget is the sum of the library's default sizes
        // for the selected renderers; otherwise it is the fixed value. Either way the allocator is
        // given the same target.
        targetBufferSize =
                targetBufferBytesOverwrite == C.LENGTH_UNSET
                        ? calculateTargetBufferSize(renderers, trackSelectionArray)
                        : targetBufferBytesOverwrite;
        allocator.setTargetBufferSize(targetBufferSize);
    }

    @Override
    public void onStopped() {
        // Stopping also resets the allocator, unlike onPrepared.
        reset(true);
    }

    @Override
    public void onReleased() {
        reset(true);
    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public long getBackBufferDurationUs() {
        // Zero means no media is kept behind the playback position.
        return 0;
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return false;
    }

    /**
     * The last buffered duration reported to the callback. The low-buffer report fires only when
     * the amount changes, and the field starts at 0.
     */
    private long lastDuration;

    @Override
    public boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed) {
        // The byte budget counts as reached once the allocator's total allocation meets
        // targetBufferSize. After a reset that budget is 0, so any allocation reaches it.
        boolean targetBufferSizeReached = allocator.getTotalBytesAllocated() >= targetBufferSize;
        boolean wasBuffering = isBuffering;
        long minBufferUs = this.minBufferUs;
        // Faster playback consumes media faster, so the minimum grows with speed. At 2x, 15 s
        // becomes 30 s of media; at 4x it would be 60 s but is capped at the 50 s maximum. Speeds
        // of 1 or below leave it unchanged.
        if (playbackSpeed > 1) {
            // Scale the minimum buffer to the playback speed, capped at the maximum buffer.
            minBufferUs = Math.min(Util.getMediaDurationForPlayoutDuration(minBufferUs, playbackSpeed),
                    maxBufferUs);
        }
        // This is hysteresis: below the minimum, loading turns on when time is prioritized or
        // bytes remain; above the maximum, or once the byte budget is reached, it turns off; in
        // between the previous state stands. With 15 s and 50 s limits, loading that started at 10
        // s continues through 30 s and stops only past 50 s.
        if (bufferedDurationUs < minBufferUs) {
            isBuffering = prioritizeTimeOverSizeThresholds || !targetBufferSizeReached;
        } else if (bufferedDurationUs > maxBufferUs || targetBufferSizeReached) {
            isBuffering = false;
        }
        // Else don't change the buffering state
        if (priorityTaskManager != null && isBuffering != wasBuffering) {
            if (isBuffering) {
                priorityTaskManager.add(C.PRIORITY_PLAYBACK);
            } else {
                priorityTaskManager.remove(C.PRIORITY_PLAYBACK);
            }
        }

        // Reports a low buffer whenever at most 1,000,000 µs (1 s) is buffered and the amount
        // differs from the last report. For example, 800000 followed by 800000 reports once, and a
        // later 600000 reports again.
        if(callback != null && bufferedDurationUs <= 1000000 && lastDuration != bufferedDurationUs ){
            lastDuration = bufferedDurationUs;
            callback.playerBufferEnd();
        }

        // After changeProgress, reports once when the buffer is at most 150,000 µs (0.15 s) and
        // then disarms. This check is independent of the one above, so playerBufferEnd can run
        // twice in a single call.
        if(isChangeProgress && callback != null && bufferedDurationUs <= 150000){
            isChangeProgress = false;
            callback.playerBufferEnd();
        }

        return isBuffering;
    }

    @Override
    public boolean shouldStartPlayback(
            long bufferedDurationUs, float playbackSpeed, boolean rebuffering) {
        // Converts buffered media into playout time by dividing by the speed: 5 s of media at 2x
        // is 2.5 s, which meets the default 2500 ms start threshold.
        bufferedDurationUs = Util.getPlayoutDurationForMediaDuration(bufferedDurationUs, playbackSpeed);
        // Resuming after the buffer ran dry uses the rebuffer threshold, which by default is 5000
        // ms against 2500 ms for a normal start.
        long minBufferDurationUs = rebuffering ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs;
        // A threshold of zero or less allows playback at once. When size is preferred over time, a
        // full byte budget also allows playback even if the time threshold is not met.
        return minBufferDurationUs <= 0
                || bufferedDurationUs >= minBufferDurationUs
                || (!prioritizeTimeOverSizeThresholds && allocator.getTotalBytesAllocated() >= targetBufferSize);
    }

    /**
     * Computes the target buffer size for the given renderers and track selection array.
     */
    @Override
    protected int calculateTargetBufferSize(
            Renderer[] renderers, TrackSelectionArray trackSelectionArray) {
        // The renderer and selection arrays are read by the same index, and only renderers with a
        // selection contribute. For example, with audio and video selected, the two default sizes
        // are summed; with nothing selected, the result is 0.
        int targetBufferSize = 0;
        for (int i = 0; i < renderers.length; i++) {
            if (trackSelectionArray.get(i) != null) {
                targetBufferSize += Util.getDefaultBufferSize(renderers[i].getTrackType());
            }
        }
        return targetBufferSize;
    }

    /**
     * Removes the playback priority only when it was held, which keeps it paired with the add in
     * shouldContinueLoading.
     */
    private void reset(boolean resetAllocator) {
        targetBufferSize = 0;
        if (priorityTaskManager != null && isBuffering) {
            priorityTaskManager.remove(C.PRIORITY_PLAYBACK);
        }
        isBuffering = false;
        if (resetAllocator) {
            allocator.reset();
        }
    }

    private static void assertGreaterOrEqual(int value1, int value2, String name1, String name2) {
        Assertions.checkArgument(value1 >= value2, name1 + " cannot be less than " + name2);
    }

    /**
     * Takes microseconds; the new value applies from the next shouldContinueLoading call.
     */
    public void setMaxBufferUs(long maxBufferUs) {
        this.maxBufferUs = maxBufferUs;
    }

    public void setMinBufferUs(long minBufferUs) {
        this.minBufferUs = minBufferUs;
    }

    /**
     * Replaces the state that the next shouldContinueLoading call compares against. A value set
     * here persists while the buffer stays between the minimum and maximum.
     */
    public void setBuffering(boolean buffering) {
        isBuffering = buffering;
    }

    public long getMinBufferUs() {
        return minBufferUs;
    }

    public long getMaxBufferUs() {
        return maxBufferUs;
    }

    /**
     * May stay null; every use checks for null before calling it.
     */
    private GetBufferTimeCallback callback;

    public void setCallback(GetBufferTimeCallback callback) {
        this.callback = callback;
    }

    public interface GetBufferTimeCallback {
        void playerBufferEnd();
    }

    private boolean isChangeProgress;
    /**
     * Arms the one-shot report that shouldContinueLoading makes when the buffer is nearly empty.
     */
    public void changeProgress(){
        isChangeProgress = true;
    }
}
