/*
 * Callbacks signalling that the navigation bar was shown or hidden.
 */
package com.ellevo.julyonline.mvp.poster;

public interface NavigationListener {
    void showBar();

    void hideBar();
}
