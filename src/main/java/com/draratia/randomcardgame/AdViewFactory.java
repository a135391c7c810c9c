/*
 * Builds the medium-rectangle ad used in the quit dialog and fits it into the dialog when the
 * dialog is shown. createAdView starts loading an ad, and createPlaceholderView makes an empty
 * full-size view that the caller sets as the dialog content. attachAdToDialog then registers a
 * show listener that measures the placeholder, swaps it for the main ad or a smaller secondary ad
 * if there is room, and detaches that ad again on dismiss. QuitDialogConfig carries the ads and
 * the switches between these paths.
 */
package com.draratia.randomcardgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdViewFactory
{
    /**
     * Options for building the quit dialog; the defaults are an AppCompat dialog, the ad shown,
     * the ad set directly as the dialog view rather than through the placeholder, and no secondary
     * ad.
     */
    public static final class QuitDialogConfig
    {
        public final Activity activity;
        public final AdView adView;
        public boolean useAppCompat;
        public boolean useCustomView;
        public boolean showAd;
        /**
         * Fallback ad, used only when the space is under 300x250 dp but at least 320x100 dp; null
         * turns the fallback off.
         */
        public AdView secondaryAdView;

        public QuitDialogConfig(final Activity activity, final AdView adView) {
            this.useAppCompat = true;
            this.useCustomView = false;
            this.showAd = true;
            this.activity = activity;
            this.adView = adView;
        }
    }

    /**
     * Loading starts before the view is attached anywhere, so the ad can be ready when a dialog
     * shows it; the view is returned at once, not after the load finishes.
     */
    public static AdView createAdView(final Context context, final String adUnitId, final AdRequest adRequest) {
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(adRequest);
        return adView;
    }

    static View createPlaceholderView(final Activity activity) {
        final View contentView = new View(activity);
        // MATCH_PARENT in both directions, so the placeholder's size equals the space the
        // dialog gives its content.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    // Once the dialog is shown, replaces the placeholder with the ad that fits the available space
    static View attachAdToDialog(final View contentView, final QuitDialogConfig config, final Dialog dialog) {
        final AdView adView = config.adView;
        final AdView secondaryAdView = config.secondaryAdView;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(final DialogInterface di) {
                // The placeholder only has a parent after show has built the dialog layout, which
                // is why this waits for onShow; a parent that is not a ViewGroup leaves everything
                // unchanged.
                final ViewParent viewParent = contentView.getParent();
                if (viewParent instanceof ViewGroup) {
                    final ViewGroup group = (ViewGroup)viewParent;
                    if (config.useAppCompat) {
                        group.setPadding(0, contentView.getResources().getDimensionPixelSize(R.dimen.quit_dialog_padding_top), 0, 0);
                    }
                    group.removeView(contentView);
                    // The placeholder's laid-out pixel size is compared with dp limits scaled by
                    // density: at density 2.0 the main ad needs at least 600x500 px and the
                    // secondary ad at least 640x200 px.
                    final int width = contentView.getWidth();
                    final int height = contentView.getHeight();
                    final float density = contentView.getResources().getDisplayMetrics().density;
                    boolean b;
                    if (width >= 300.0f * density && height >= density * 250.0f) {
                        b = true;
                    } else {
                        b = false;
                    }
                    if (b) {
                        group.addView(adView);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            public void onDismiss(final DialogInterface dialog) {
                                // Removing the ad on dismiss leaves it without a parent, since a
                                // view that still has a parent cannot be added to another
                                // container.
                                group.removeView(adView);
                            }
                        });
                    }
                    else {
                        boolean b2;
                        if (width >= 320.0f * density && height >= density * 100.0f) {
                            b2 = true;
                        } else {
                            b2 = false;
                        }
                        // If neither size fits, or no secondary ad is set, the container stays
                        // empty and the dialog shows without an ad.
                        if (b2 && secondaryAdView != null) {
                            group.addView(secondaryAdView);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(final DialogInterface dialog) {
                                    group.removeView(secondaryAdView);
                                }
                            });
                        }
                    }
                }
            }
        });
        return contentView;
    }
}
