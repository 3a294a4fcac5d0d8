package com.game.basketballshoot.ui;

/**
 * Told by CCScrollView where a tap (a release without scrolling) landed.
 */
public interface IScrollViewListenner {
    /**
     * Not called when the release ends a scroll.
     */
    void onScroll(float x, float y);
}
