/*
 * Entry point the view calls to reload its lesson list from a Bundle.
 */
package com.ellevo.julyonline.mvp.videoplay.fragment.dir;

import android.os.Bundle;

public interface DirPresenter {

    void refreshWhenLogin(Bundle bundle);
}
