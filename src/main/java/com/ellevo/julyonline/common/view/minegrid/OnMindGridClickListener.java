/*
 * Callback fired when a grid row's top area is tapped; it receives that row view.
 */
package com.ellevo.julyonline.common.view.minegrid;

import android.view.View;

public interface OnMindGridClickListener {
    void onMineGridClick(View view);
}
