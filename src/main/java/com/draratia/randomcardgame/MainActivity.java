/*
 * Runs a full-screen activity that shows a bundled HTML page in a WebView and adds native pieces
 * around it. onCreate sets up the window, the ads SDK and the WebView, and preloads a quit ad. The
 * page can call AndroidBridge.game_start to put a banner in the bottom container, and its alert,
 * confirm and prompt calls appear as native dialogs through JsDialogChromeClient. Pressing back
 * opens a quit confirmation built with AdViewFactory that holds the preloaded ad, and a new quit
 * ad is then loaded for the next press.
 */
package com.draratia.randomcardgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.ac;
import com.google.android.gms.internal.ads.ae;
import com.google.android.gms.internal.ads.bb;
import com.google.android.gms.internal.ads.bm;
import com.google.android.gms.internal.ads.dhe;
import com.google.android.gms.internal.ads.dhk;
import com.google.android.gms.internal.ads.dhn;
import com.google.android.gms.internal.ads.kx;
import com.google.android.gms.internal.ads.ld;
import com.google.android.gms.internal.ads.ye;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    private WebView webView;

    private AdRequest adRequest;
    /**
     * Ad preloaded for the next quit dialog; onBackPressed replaces it through loadQuitAd right
     * after each dialog is shown, so the field then refers to a fresh, unattached view.
     */
    private AdView quitAd;
    /**
     * Container at the bottom of the layout that holds the banner; it is made visible when a
     * banner finishes loading.
     */
    private LinearLayout main_bottom_ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //상태바 숨기기
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display on while this activity is in front, alongside the full-screen flag set
        // above.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Mobile Ads SDK initialization
        final ac settingManager = ac.a();
        // The setup below runs only while settingManager.b is still null, and entering under the
        // same lock keeps two threads from running it together.
        synchronized (ac.a) {
            if (settingManager.b == null) {
                try {
                    kx.a(this, "ca-app-pub-0000000000000000~0000000000");
                    dhe clientFactory = dhn.b();
                    settingManager.b = new dhk(clientFactory, this).a(this, false);
                    settingManager.b.a(new ld());
                    settingManager.b.a();
                    settingManager.b.a("ca-app-pub-0000000000000000~0000000000",
                            ObjectWrapper.wrap((Runnable) () -> settingManager.a(this)));
                    bm.a(this);
                    bb<Boolean> disableFlag = bm.cx;
                    // i ends as 1 only when the first flag reads false and the second reads true;
                    // in every other case the log line is written and c is assigned.
                    int i;
                    if (!dhn.e().a(disableFlag).booleanValue()) {
                        bb<Boolean> enableFlag = bm.cy;
                        if (dhn.e().a(enableFlag).booleanValue()) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                    } else {
                        i = 0;
                    }
                    if (i == 0) {
                        ye.c("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.c = new ae(settingManager);
                    }
                } catch (RemoteException e) {
                    ye.d("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        main_bottom_ad = findViewById(R.id.main_bottom_ad);

        webView = findViewById(R.id.main_webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for the page to run and for AndroidBridge to be callable at
        // all.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setGeolocationEnabled(true);
        // Geolocation data goes under the app's private files directory; with the grant in
        // onGeolocationPermissionsShowPrompt, this lets the page get location.
        webSettings.setGeolocationDatabasePath(getFilesDir().getPath());

        webView.setWebChromeClient(new JsDialogChromeClient());

        // Exposes GameBridge to page scripts as AndroidBridge; only its @JavascriptInterface
        // methods can be reached from the page.
        webView.addJavascriptInterface(new GameBridge(), "AndroidBridge");

        // Runs before onResume, so quitAd is non-null when onResume and onPause forward to it.
        loadQuitAd();

        webView.loadUrl("file:///android_asset/index.html");

    }

    /**
     * Each call builds a fresh request and AdView and overwrites both fields; any earlier AdView
     * stays with the dialog that holds it.
     */
    private void loadQuitAd() {
        adRequest = new AdRequest.Builder().build();
        quitAd = AdViewFactory.createAdView(this, getString(R.string.quit_ad_unit_id), adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the current quit ad follows the activity's pause and resume; banners added by
        // game_start are not forwarded.
        quitAd.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        quitAd.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 웹뷰 종료
        webView.destroy();
        webView = null;
    }

    @Override
    public void onBackPressed() {
        // Back opens a quit confirmation: its positive button dismisses it and finishes the
        // activity, and its negative button only closes it.
        Dialog dialog = null;
        AdViewFactory.QuitDialogConfig quitDialogConfig = new AdViewFactory.QuitDialogConfig(this, quitAd);
        quitDialogConfig.useAppCompat = true;
        // With both flags true, the AppCompat branch and the placeholder path run; no
        // secondaryAdView is set, so a content area under 300x250 dp gives a dialog with no ad.
        quitDialogConfig.useCustomView = true;

        Activity activity = quitDialogConfig.activity;
        if (quitDialogConfig.useAppCompat) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            // dialog title
            builder.setTitle(R.string.quit_ad_dialog_title_text);
            builder.setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    activity.finish();
                }
            });
            builder.setNegativeButton(activity.getString(R.string.no), null);
            android.support.v7.app.AlertDialog dialog2 = builder.create();
            if (quitDialogConfig.showAd) {
                if (quitDialogConfig.useCustomView) {
                    final View contentView = AdViewFactory.createPlaceholderView(activity);
                    dialog2.setView(contentView);
                    // The placeholder is set first, and attachAdToDialog returns that same view
                    // after registering the show listener that later swaps it for the ad.
                    dialog2.setView(AdViewFactory.attachAdToDialog(contentView, quitDialogConfig, dialog2));
                } else {
                    // Without the placeholder the ad becomes the content whatever space is
                    // available; only the top padding of its parent is changed on show.
                    dialog2.setView(quitDialogConfig.adView);
                    dialog2.setOnShowListener(new DialogInterface.OnShowListener() {
                        public void onShow(final DialogInterface dialog) {
                            final ViewParent viewParent = quitDialogConfig.adView.getParent();
                            if (viewParent instanceof ViewGroup) {
                                ((ViewGroup) viewParent).setPadding(0, activity.getResources().getDimensionPixelSize(R.dimen.quit_dialog_padding_top), 0, 0);
                            }
                        }
                    });
                }
            }
            // Touches outside the dialog are ignored, so it closes through its buttons or the back
            // key.
            dialog2.setCanceledOnTouchOutside(false);
            dialog = dialog2;
        } else {
            // Platform AlertDialog path, taken when useAppCompat is false; it mirrors the branch
            // above but adds no top padding when the ad is set directly.
            final AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
            builder2.setTitle(R.string.quit_ad_dialog_title_text);
            builder2.setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    activity.finish();
                }
            });
            builder2.setNegativeButton(activity.getString(R.string.no), null);
            AlertDialog alertDialog = builder2.create();
            if (quitDialogConfig.showAd) {
                if (quitDialogConfig.useCustomView) {
                    final View contentView2 = AdViewFactory.createPlaceholderView(activity);
                    alertDialog.setView(contentView2);
                    alertDialog.setView(AdViewFactory.attachAdToDialog(contentView2, quitDialogConfig, alertDialog));
                } else {
                    alertDialog.setView(quitDialogConfig.adView);
                }
            }
            alertDialog.setCanceledOnTouchOutside(false);
            dialog = alertDialog;
        }


        if (dialog != null) {
            dialog.show();
            // The shown ad now stays with this dialog, so a fresh one is loaded for the next back
            // press.
            loadQuitAd();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Turns the page's alert, confirm and prompt calls into native dialogs; each handler returns
     * true, which tells the WebView the app will report the outcome through the result object.
     */
    final class JsDialogChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled, so its single button is the only way out, and that
            // button always calls confirm, releasing the page script that is waiting.
            new AlertDialog.Builder(MainActivity.this)
                    .setMessage(message)
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();

            return true;
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
            // The positive button maps to confirm and the negative to cancel, so the script gets
            // true or false; cancelling is disabled, so one of the two always runs.
            new AlertDialog.Builder(MainActivity.this)
                    .setMessage(message)
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();

            return true;
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, final JsPromptResult result) {
            // The field is single-line and prefilled with defaultValue; the padding of 30 below is
            // in raw pixels, not dp.
            final EditText editText = new EditText(webView.getContext());
            editText.setSingleLine();
            editText.setText(defaultValue);

            LinearLayout layout = new LinearLayout(MainActivity.this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.setPadding(30, 30, 30, 0);
            layout.addView(editText);

            new AlertDialog.Builder(MainActivity.this)
                    .setMessage(message)
                    .setView(layout)
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only a confirm button exists, so the script always receives the
                            // field's text, which may be empty.
                            result.confirm(editText.getText().toString());
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();

            return true;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Defers to WebChromeClient, whose default returns false, so no new window is created
            // here.
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);

            // Grants location to the requesting origin with retain set to false, so the grant is
            // not remembered and later requests reach this method again.
            callback.invoke(origin, true, false);
        }

    }

    /**
     * Page scripts call these methods on a WebView thread rather than the UI thread, so view work
     * is posted with runOnUiThread.
     */
    final class GameBridge {
        @JavascriptInterface
        public void game_start() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each game_start replaces the earlier banner in main_bottom_ad with a new one.
                    final AdView adView = new AdView(MainActivity.this);
                    // SMART_BANNER sizes the banner to the screen width.
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // The container is shown only once an ad arrives; if loading fails,
                            // its visibility stays as it was.
                            main_bottom_ad.setVisibility(View.VISIBLE);
                        }
                    });
                    adView.loadAd(new AdRequest.Builder().build());
                    main_bottom_ad.removeAllViews();
                    main_bottom_ad.addView(adView);
                }
            });
        }
    }

}
