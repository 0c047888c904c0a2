/*
 * Checks the chant list screen under Robolectric: that the launcher start leaves it connected, and
 * that its seven rows show their names, images and font. It also covers the action bar colour,
 * taps that open a chant only while the network is up, the about, licences and exit menu items,
 * and a banner as wide as the screen. Started screens are read from the activity's shadow, and
 * dialogs from the latest one Robolectric recorded.
 */
package com.zalrera.energyvortex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test starts from its own newly set-up
     * list screen.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void startOpensTheListConnected() throws ClassNotFoundException {
        // Start.launch sends the sticky connectivity broadcast before launching, so the launcher,
        // a MainActivity by this cast, sees the network up as it starts.
        MainActivity launched = (MainActivity) Start.launch();
        assertTrue(launched.isConnected);
    }

    @Test
    public void listShowsSevenChantsInTheFontAndColoursTheActionBar() {
        ListView list = activity.findViewById(R.id.listView1);
        ResourceLists resources = new ResourceLists();
        // All seven rows are laid out, so each can be read as a child; row i matches entry i of
        // the names and backgrounds lists.
        assertEquals(7, list.getChildCount());
        for (int row = 0; row < 7; row++) {
            View item = list.getChildAt(row);
            TextView text = item.findViewById(R.id.text);
            ImageView image = item.findViewById(R.id.image_id);
            assertEquals(activity.getString(resources.getNames().get(row)), text.getText().toString());
            assertEquals(resources.getBackgrounds().get(row).intValue(),
                    shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals("fonts/EmilysCandy-Regular.ttf",
                    shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
        }
        // The action bar container keeps its background in the private field mBackground, read by
        // reflection.
        View bar = activity.findViewById(androidx.appcompat.R.id.action_bar_container);
        assertEquals(R.drawable.actionbar_color,
                shadowOf(ReflectionHelpers.<android.graphics.drawable.Drawable>getField(bar, "mBackground"))
                        .getCreatedFromResId());
    }

    @Test
    public void tapOpensTheChantOnlyWhileTheNetworkIsUp() {
        ListView list = activity.findViewById(R.id.listView1);
        // With the active network as Robolectric gives it, this broadcast and idle leave the
        // screen connected, so tapping row 3 opens chant 3.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChantingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, MainActivity.selectedIndex);

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the rebroadcast marks it down: the tap still records index 5
        // but opens nothing and shows the network error toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(5), 5, 5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.network_conn_error), ShadowToast.getTextOfLatestToast());
        assertEquals(5, MainActivity.selectedIndex);
    }

    @Test
    public void aboutOpensContactUs() {
        shadowOf(activity).clickMenuItem(R.id.about);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactUs.class.getName(), started.getComponent().getClassName());
        ContactUs about = Robolectric.buildActivity(ContactUs.class, started).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        // ContactUs's content root holds a group whose first child is the app-name text.
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void licensesShowsTheAppsNotices() {
        shadowOf(activity).clickMenuItem(R.id.license);
        // Idling lets the dialog show and its web view get its notice HTML, which must name
        // KenBurnsView and the Apache License.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView notices = findWebView(dialog.getWindow().getDecorView());
        String html = shadowOf(notices).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("KenBurnsView") && html.contains("Apache License"));
    }

    @Test
    public void exitAsksAndNoOnlyClosesTheDialog() {
        shadowOf(activity).clickMenuItem(R.id.exit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.exit_msg), shadowOf(dialog).getMessage().toString());
        // No dismisses the dialog after idle and must leave the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bannerFillsTheScreenWidth() {
        assertBanner(activity);
    }

    /** The banner in ad_view_container is as wide as the screen's width in dp. */
    static void assertBanner(android.app.Activity screen) {
        FrameLayout container = screen.findViewById(R.id.ad_view_container);
        AdView banner = (AdView) container.getChildAt(0);
        android.util.DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        // Expected width is the screen width in whole dp, turned back into pixels: 1080 px at
        // density 2.625 is 411.43 dp, so 411 dp and 1078.875 px expected. The banner measures
        // round(411 × 2.625) = 1079, within the delta of 1. A height above 0 shows a size was set,
        // since an AdView without one measures 0.
        assertEquals((int) (metrics.widthPixels / metrics.density) * metrics.density, banner.getWidth(), 1);
        assertTrue(banner.getHeight() > 0);
    }

    private static WebView findWebView(View view) {
        // Searches depth first and returns the first web view in child order, or null if there is
        // none; the loop's instanceof test lets a plain view fall through.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
