// Stand-in for the Google Mobile Ads SDK's AdSize (an ad service, not to be had here).
package com.google.android.gms.ads;

/**
 * Real smart banners change height with the screen; this one is always 50 dp.
 */
public final class AdSize {
    /** Width in dp; -1 takes the full width that the parent gives. */
    final int width;
    /** Height in dp. */
    final int height;

    /** The 300x250 dp ad. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** A full-width banner, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
