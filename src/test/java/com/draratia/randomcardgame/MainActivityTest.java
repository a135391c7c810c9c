/*
 * Robolectric tests that drive MainActivity through its launch, its JavaScript bridge, its
 * back-press quit dialog, its WebChromeClient and its lifecycle. Each test acts on the activity
 * through the WebView's shadow, the bridge object or the controller. It then calls idle() so that
 * posted callbacks, such as the stub AdView's load report, have run before anything is asserted.
 * The helpers pressBack, click and find open the quit dialog, press a labelled button and search a
 * view tree.
 */
package com.draratia.randomcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a fresh test instance for each test method, so each test gets its own activity,
     * already taken through create, start and resume by setup().
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    /**
     * This is looked up after setup, so it is the WebView inflated into the activity's layout.
     */
    private final WebView webView = activity.findViewById(R.id.main_webview);

    @Test
    public void launchLoadsTheGamePageFullScreen() {
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals("file:///android_asset/index.html", shadowWebView.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowWebView.getJavascriptInterface("AndroidBridge") instanceof MainActivity.GameBridge);
        int flags = activity.getWindow().getAttributes().flags;
        // Masking keeps just these two bits, so the check passes whatever other window flags are
        // set and fails if either one is missing.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
    }

    @Test
    public void eachGameStartLeavesOneLoadedBanner() {
        MainActivity.GameBridge bridge = (MainActivity.GameBridge) shadowOf(webView).getJavascriptInterface("AndroidBridge");
        // Two starts in a row must still leave one banner, so a second start replaces the first
        // rather than adding to it.
        bridge.game_start();
        bridge.game_start();
        // The stub AdView reports its load through a main-looper post, so the banner's state is
        // only final after idling.
        idle();
        LinearLayout bottomAd = activity.findViewById(R.id.main_bottom_ad);
        assertEquals(1, bottomAd.getChildCount());
        assertTrue(bottomAd.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, bottomAd.getVisibility());
    }

    @Test
    public void backAsksBeforeQuittingWithoutAnAdWhereItDoesNotFit() {
        // With the default screen qualifiers the dialog must carry no AdView.
        android.support.v7.app.AlertDialog dialog = pressBack();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.quit_ad_dialog_title_text), title.getText().toString());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertNull(find(dialog.getWindow().getDecorView(), AdView.class));

        // No only closes the dialog; a second back press then opens a new dialog whose Yes
        // finishes the activity.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), activity.getString(R.string.no));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        click(pressBack().getButton(DialogInterface.BUTTON_POSITIVE), activity.getString(R.string.yes));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void quitDialogCarriesAFreshAdWhereItFits() {
        android.support.v7.app.AlertDialog dialog = pressBack();
        AdView ad = find(dialog.getWindow().getDecorView(), AdView.class);
        assertNotNull(ad);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(300 * density), ad.getWidth());
        assertEquals(Math.round(250 * density), ad.getHeight());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.quit_dialog_padding_top),
                ((View) ad.getParent()).getPaddingTop());

        // After No and an idle the old ad is detached, and the next quit dialog must hold a
        // different AdView object.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(ad.getParent());
        AdView next = find(pressBack().getWindow().getDecorView(), AdView.class);
        assertNotNull(next);
        assertNotSame(ad, next);
    }

    @Test
    public void pageDialogsCompleteTheirResults() {
        // Each JsResult is built with completed::add as its receiver, so the list records every
        // result completed through it.
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        List<JsResult> completed = new ArrayList<>();

        JsResult alert = new JsResult(completed::add);
        // Returning true means the client shows its own dialog for the page's alert.
        assertTrue(client.onJsAlert(webView, "file:///android_asset/index.html", "알림", alert));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE), "확인");
        assertTrue(alert.getResult());

        JsResult confirmed = new JsResult(completed::add);
        client.onJsConfirm(webView, "file:///android_asset/index.html", "계속?", confirmed);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE), "확인");
        assertTrue(confirmed.getResult());

        JsResult cancelled = new JsResult(completed::add);
        client.onJsConfirm(webView, "file:///android_asset/index.html", "계속?", cancelled);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE), "취소");
        // The cancel is checked through the shadow's wasCancelled flag; it is not among the three
        // receiver calls counted at the end.
        assertTrue(shadowOf(cancelled).wasCancelled());

        JsPromptResult prompt = new JsPromptResult(completed::add);
        client.onJsPrompt(webView, "file:///android_asset/index.html", "이름?", "기본", prompt);
        AlertDialog promptDialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = find(promptDialog.getWindow().getDecorView(), EditText.class);
        assertEquals("기본", field.getText().toString());
        // Emptying the field must give an empty string, not the default value, as the prompt's
        // result.
        field.setText("");
        click(promptDialog.getButton(DialogInterface.BUTTON_POSITIVE), "확인");
        assertEquals("", prompt.getStringResult());
        assertEquals(3, completed.size());
    }

    @Test
    public void locationIsGrantedForTheOriginWithoutRetaining() {
        List<Object> granted = new ArrayList<>();
        // The lambda stands for the permission callback and records its origin, allow and retain
        // arguments in order.
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
                (origin, allow, retain) -> { granted.add(origin); granted.add(allow); granted.add(retain); });
        assertEquals(List.of("https://example.com", true, false), granted);
    }

    @Test
    public void lifecycleReachesTheQuitAdAndTheWebView() throws Exception {
        StringBuilder calls = new StringBuilder();
        // Swaps the private quitAd field for an AdView that logs resume and pause; renaming the
        // field makes this throw NoSuchFieldException. Calls made during setup() came before the
        // swap and are not logged.
        Field quitAd = MainActivity.class.getDeclaredField("quitAd");
        quitAd.setAccessible(true);
        quitAd.set(activity, new AdView(activity) {
            @Override
            public void resume() {
                calls.append("resume ");
            }

            @Override
            public void pause() {
                calls.append("pause ");
            }
        });
        controller.pause().resume();
        assertEquals("pause resume ", calls.toString());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    /**
     * Idles so the back press's posted work has run, then takes the latest dialog; the cast fails
     * unless that dialog is an appcompat AlertDialog.
     */
    private android.support.v7.app.AlertDialog pressBack() {
        activity.onBackPressed();
        idle();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Checks the label first, so the test fails if Yes and No sit on the wrong buttons, then
     * clicks and runs what the click posted.
     */
    private static void click(TextView button, String label) {
        assertEquals(label, button.getText().toString());
        button.performClick();
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that counts the start view itself and returns the first match in child
     * order, or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
