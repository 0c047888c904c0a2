/*
 * Drives the chant player screen under Robolectric and checks what it shows and does: title,
 * images and times, the play and repeat toggles, moving between the seven chants, releasing the
 * player, seeking, the info dialog, the image switch, the map of sites and going back. Each test
 * picks a chant through the static MainActivity.selectedIndex before the screen is built. It reads
 * the private media player by reflection and plays time forward by advancing the main looper's
 * clock. Ads are seen only through the log lines the ad classes write under the tag Ads.
 */
package com.zalrera.energyvortex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChantingActivityTest {

    /** Every song lasts 65 s under the media player's shadow, which plays no file. */
    @Before
    public void giveEachSongItsLength() {
        // Entries 7 to 13 of the names list are taken as the seven songs' resource ids; each gets
        // a 65 000 ms length and no preparation delay, so a chant ends after 65 s of looper time.
        for (int song : new ResourceLists().getNames().subList(7, 14)) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.zalrera.energyvortex/" + song),
                    new ShadowMediaPlayer.MediaInfo(65_000, 0));
        }
    }

    private static ChantingActivity open(int chant) {
        // The screen is created inside setupActivity, so the chant must be chosen before that
        // call.
        MainActivity.selectedIndex = chant;
        return Robolectric.setupActivity(ChantingActivity.class);
    }

    private static MediaPlayer player(ChantingActivity activity) {
        // The player is a private field, read by reflection so tests can check its playing,
        // looping and end state.
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    private static void play(Duration time) {
        // Advances the main looper's clock by the given time and runs every task that falls due,
        // which drives elapsed-time updates and the song's end.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static void assertOpened(ChantingActivity from, Class<?> screen) {
        // Takes and removes the next queued start from the activity's shadow; if nothing was
        // started it is null and the test fails on getComponent.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void chantPlaysWithItsTitleImagesAndTimes() {
        ChantingActivity activity = open(3);
        assertEquals(activity.getString(R.string.name_03), activity.titleLabel.getText().toString());
        assertEquals(R.drawable.img3a, shadowOf(((ImageView) activity.imageA).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.img3b, shadowOf(((ImageView) activity.imageB).getDrawable()).getCreatedFromResId());
        assertEquals("01:05", activity.totalLabel.getText().toString());
        assertTrue(player(activity).isPlaying());
        // 65 000 ms is 1 min 5 s, hence 01:05 above; 2050 ms shows as 00:02 and progress 2, so
        // both count whole seconds and drop the 50 ms, and the bar's maximum is the length in
        // seconds, 65.
        play(Duration.ofMillis(2050));
        assertEquals("00:02", activity.elapsedLabel.getText().toString());
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        assertEquals(2, seekBar.getProgress());
        assertEquals(65, seekBar.getMax());
        MainActivityTest.assertBanner(activity);
    }

    @Test
    public void playToggleAndRepeatToggle() {
        ChantingActivity activity = open(1);
        View toggle = activity.findViewById(R.id.tb);
        toggle.performClick();
        assertFalse(player(activity).isPlaying());
        // While paused the toggle shows the play icon, and while playing the pause icon.
        assertEquals(R.drawable.icon_play, shadowOf(toggle.getBackground()).getCreatedFromResId());
        toggle.performClick();
        assertTrue(player(activity).isPlaying());
        assertEquals(R.drawable.icon_pause, shadowOf(toggle.getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.repeat).performClick();
        assertTrue(player(activity).isLooping());
        activity.findViewById(R.id.repeat).performClick();
        assertFalse(player(activity).isLooping());
    }

    @Test
    public void replayPreviousAndNext() {
        ChantingActivity activity = open(2);
        // Replay restarts the same chant as a new screen, so the index stays 2 and the old screen
        // finishes.
        activity.replayButton.performClick();
        assertOpened(activity, ChantingActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(2, MainActivity.selectedIndex);

        activity = open(0);
        assertEquals(View.GONE, activity.previousButton.getVisibility());
        activity.nextButton.performClick();
        assertOpened(activity, ChantingActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(1, MainActivity.selectedIndex);

        activity = open(6);
        assertEquals(View.GONE, activity.nextButton.getVisibility());
        assertEquals(View.VISIBLE, activity.previousButton.getVisibility());
        activity.previousButton.performClick();
        assertOpened(activity, ChantingActivity.class);
        assertEquals(5, MainActivity.selectedIndex);
    }

    @Test
    public void aChangedChantsScreenReleasesItsPlayerAndStopsUpdating() {
        MainActivity.selectedIndex = 3;
        ActivityController<ChantingActivity> screen = Robolectric.buildActivity(ChantingActivity.class).setup();
        screen.get().nextButton.performClick();
        // Next has already queued a new screen; this one is then taken through to destroy, after
        // which its player must be released (state END).
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(screen.get())).getState());
        // Clearing the label and running a second of looper time shows that no elapsed-time update
        // is still posted after destroy.
        screen.get().elapsedLabel.setText("");
        play(Duration.ofSeconds(1));
        assertEquals("", screen.get().elapsedLabel.getText().toString());
    }

    @Test
    public void songEndMovesOnAndTheLastClosesThePlayer() {
        ChantingActivity activity = open(5);
        // 66 s passes the 65 s length, so the song completes: chant 5 opens chant 6, while chant
        // 6, the last, opens nothing and only finishes.
        play(Duration.ofSeconds(66));
        assertOpened(activity, ChantingActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(6, MainActivity.selectedIndex);

        activity = open(6);
        play(Duration.ofSeconds(66));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seekBarDragSeeksInSeconds() {
        ChantingActivity activity = open(4);
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // A user drag to 30 on a bar that counts seconds seeks to 30 × 1000 = 30 000 ms; idling
        // runs any work the seek posts.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30_000, player(activity).getCurrentPosition());
    }

    @Test
    public void infoShowsTheChantsTitleAndText() {
        ChantingActivity activity = open(4);
        activity.findViewById(R.id.info).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.title04), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.info04), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void everyThirdTransitionEndShowsTheOtherImage() {
        ChantingActivity activity = open(0);
        ViewSwitcher switcher = activity.findViewById(R.id.viewSwitcher);
        // Called directly with no transition: the first two ends leave image A (child 0), and the
        // third switches to image B.
        activity.onTransitionEnd(null);
        activity.onTransitionEnd(null);
        assertEquals(0, switcher.getDisplayedChild());
        activity.onTransitionEnd(null);
        assertEquals(1, switcher.getDisplayedChild());
    }

    @Test
    public void mapButtonOpensTheChantsSites() {
        ChantingActivity activity = open(0);
        activity.mapButton.performClick();
        assertOpened(activity, MapsActivity.class);
        // Built on its own, not from the started intent; its map fragment's view is a text view
        // with one line per marker (position, then its text) and a last line with the camera's
        // target and zoom.
        MapsActivity maps = Robolectric.setupActivity(MapsActivity.class);
        String map = ((TextView) maps.getSupportFragmentManager().findFragmentById(R.id.map).getView())
                .getText().toString();
        assertEquals("34.817875, -111.82981: Sedona Red Rock\n"
                + "34.817875, -111.82981: 4050 Red Rock Loop Rd Sedona, AZ 86336, USA\n"
                + "34.896813, -111.784838: Seven Sacred Pools\n"
                + "34.896813, -111.784838: 2531 Pipe Creek Dr Cottonwood, AZ 86326, USA\n"
                + "34.836376, -111.779582: Cathedral Rock Trail\n"
                + "34.836376, -111.779582: 25 Castle Rock Trail Sedona, AZ 86336, USA\n"
                + "camera: 34.836376, -111.779582, zoom 5.0", map);
    }

    @Test
    public void backStopsPlaybackReturnsToTheListAndShowsTheInterstitialOnChant0() {
        ChantingActivity activity = open(0);
        // Back on chant 0 stops the player, returns to the list with CLEAR_TOP set (masked, so
        // other flags may also be set), finishes, and logs one interstitial show and two loads.
        activity.onBackPressed();
        assertFalse(player(activity).isPlaying());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(activity.isFinishing());
        assertEquals(1, interstitial("show"));
        assertEquals(2, interstitial("load"));

        // Clearing the log makes the next count see chant 1's back press alone, which shows no
        // interstitial.
        ShadowLog.clear();
        open(1).onBackPressed();
        assertEquals(0, interstitial("show"));
    }

    private static long interstitial(String what) {
        // InterstitialAd logs "interstitial <unit id> load" or "… show" under Ads; matching the
        // prefix and suffix counts those and leaves out the banner's lines.
        return ShadowLog.getLogsForTag("Ads").stream()
                .filter(item -> item.msg.startsWith("interstitial") && item.msg.endsWith(what)).count();
    }
}
