/*
 * Player states match ExoPlayer's values, but EventListener keeps only the state and error
 * callbacks.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.video.VideoListener;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: player states and callbacks. */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);
    }

    abstract class DefaultEventListener implements EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }
    }

    interface VideoComponent {
        void addVideoListener(VideoListener listener);
    }
}
