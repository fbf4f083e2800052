package com.google.android.exoplayer2;

import android.content.Context;

/** Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), because no registry here serves it: hands the Context to the player; Android's MediaPlayer does the rendering. */
public class DefaultRenderersFactory {
    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
