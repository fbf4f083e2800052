/*
 * Entry point that the directory view calls to reload lessons from a bundle.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.os.Bundle;

public interface DirPresenter {

    void refreshWhenLogin(Bundle bundle);
}
