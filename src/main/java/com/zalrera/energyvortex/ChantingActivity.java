/*
 * Plays one of seven chant audio tracks, chosen by the static index MainActivity.selectedIndex (0
 * to 6), with two slowly panning images that a ViewSwitcher alternates between, plus an adaptive
 * banner ad and an interstitial ad. onCreate picks the track, title and images from the index,
 * starts playback and wires the controls. A Runnable reposted every 100 ms on the Handler keeps
 * the elapsed label and seek bar in step with the player. Previous, next, replay and track
 * completion change the index where needed, finish this activity and start a fresh instance, so
 * each instance plays the one track created in its onCreate.
 */
package com.zalrera.energyvortex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Both animated images report their transitions here, and the transition count decides when the
 * switcher flips between them.
 */
public class ChantingActivity extends Activity implements KenBurnsView.TransitionListener {

    /**
     * The two images are children of viewSwitcher; only one is shown at a time.
     */
    KenBurnsView imageA;
    KenBurnsView imageB;
    private ViewSwitcher viewSwitcher;

    private MediaPlayer mediaPlayer;
    private ToggleButton playToggle;
    private ToggleButton repeatToggle;
    private SeekBar seekBar;
    Button replayButton;
    Button nextButton;
    Button previousButton;

    TextView elapsedLabel;
    TextView totalLabel;
    TextView titleLabel;

    ImageButton mapButton;

    /**
     * Last playback position in milliseconds, refreshed on each progressUpdater tick.
     */
    private int currentPosition = 0;
    /**
     * Track length in milliseconds, read once in onCreate; the seek bar uses it converted to whole
     * seconds.
     */
    private long duration = 0;
    /**
     * Built during construction on the main thread, so the posted progressUpdater runs on the UI
     * thread and may update views directly.
     */
    private Handler handler = new Handler();

    // admob related variables
    private InterstitialAd interstitialAd;
    /**
     * Created in onCreate; the lifecycle methods null-check it before pausing, resuming or
     * destroying it.
     */
    private AdView adView;
    FrameLayout adContainer;

    /**
     * Counts calls to onTransitionEnd. It goes back to 0 each time it reaches 3.
     */
    private int transitionCount = 0;

    /**
     * Converts the screen width from pixels to density-independent units, which the adaptive
     * banner size expects. For example, 1080 px at density 2.625 gives 411.43, and the int cast
     * truncates it to 411.
     */
    private AdSize getAdSize(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Sets the framework's hidden sHasPermanentMenuKey flag to false through reflection. The flag
     * is static, so the instance passed to setBoolean is ignored. If the field is absent or
     * inaccessible, the exception is only printed and the screen carries on.
     */
    private void disablePermanentMenuKey() {
        try
        {
            ViewConfiguration config = ViewConfiguration.get(this);

            Field menuKeyFlag = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");

            menuKeyFlag.setAccessible(true);
            menuKeyFlag.setBoolean(config, false);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Must run after adView has its unit id and sits in the container. The size is set before
     * loadAd, because the banner needs a size before it can request an ad.
     */
    private void loadBannerAd(){
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB"); // replace with your testdevice id
        AdRequest adRequest = builder.build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Its public signature taking a View matches what a layout onClick attribute needs. It shows
     * an OK-only dialog with the title and info text for the current index. The empty OK listeners
     * are enough because the positive button dismisses the dialog itself. For an index outside 0
     * to 6, nothing is shown.
     */
    public void InfoDialog(View view) {

        if(MainActivity.selectedIndex == 0)
            new AlertDialog.Builder(this).setTitle(getResources().getText(R.string.title00))
                    .setMessage(getResources().getText(R.string.info00))
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }

                            }).create().show();
        else if (MainActivity.selectedIndex == 1) {

            new AlertDialog.Builder(this).setTitle(getResources().getText(R.string.title01))
                    .setMessage(getResources().getText(R.string.info01))
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }

                            }).create().show();
        }
        else if (MainActivity.selectedIndex == 2) {

            new AlertDialog.Builder(this).setTitle(getResources().getText(R.string.title02))
                    .setMessage(getResources().getText(R.string.info02))
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }

                            }).create().show();
        }
        else if (MainActivity.selectedIndex == 3) {

            new AlertDialog.Builder(this).setTitle(getResources().getText(R.string.title03))
                    .setMessage(getResources().getText(R.string.info03))
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }

                            }).create().show();
        }
        else if (MainActivity.selectedIndex == 4) {

            new AlertDialog.Builder(this).setTitle(getResources().getText(R.string.title04))
                    .setMessage(getResources().getText(R.string.info04))
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }

                            }).create().show();
        }

        else if (MainActivity.selectedIndex == 5) {

            new AlertDialog.Builder(this).setTitle(getResources().getText(R.string.title05))
                    .setMessage(getResources().getText(R.string.info05))
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }

                            }).create().show();
        }

        else if (MainActivity.selectedIndex == 6) {
            new AlertDialog.Builder(this).setTitle(getResources().getText(R.string.title06))
                    .setMessage(getResources().getText(R.string.info06))
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }

                            }).create().show();
        }
    }

    /**
     * Opens the maps screen on top of this one. onPause here only pauses the banner, so the chant
     * keeps playing underneath.
     */
    public void Map01(View view) {
        Intent intent =new Intent(ChantingActivity.this, MapsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onTransitionStart(Transition transition) {

    }

    /**
     * Both images call this, so the count covers transitions from either view. With ends at counts
     * 1 and 2 nothing happens; at 3 the other image is shown and the count resets.
     */
    @Override
    public void onTransitionEnd(Transition transition) {

        // switch to the other image every third transition
        if (++transitionCount == 3) {
            viewSwitcher.showNext();
            transitionCount = 0;
        }
    }

    /**
     * Creates a new InterstitialAd on every call and loads one request. Whenever the listener's
     * onAdClosed runs, another request is loaded into the same object.
     */
    public void loadInterstitialAd(){

        // Replaces any earlier object. The listener reads the field when onAdClosed runs, so each
        // reload goes into whichever object the field holds at that time.
        interstitialAd = new InterstitialAd(this);
        // Defined in res/values/strings.xml
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ads));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                reloadAd();
            }

            private void reloadAd() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The chant is stopped before leaving, so no audio continues while the main screen comes
        // back.
        mediaPlayer.pause();
        mediaPlayer.stop();
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity in the task and removes the activities above
        // it, instead of stacking a new list screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // show is called only for chants 0 and 2.
        if (MainActivity.selectedIndex == 0 || MainActivity.selectedIndex == 2){
            // show the interstitial ad
            interstitialAd.show();
        }
        // super.onBackPressed already finishes the activity; the explicit finish follows it.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below. The player must be created
        // from the index before duration, labels and listeners use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chants);

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adView = new AdView(this); // replace activity with your Applications Activity
        adView.setAdUnitId(getString(R.string.banner_ads)); // replace with your ad unit id
        adContainer.addView(adView);
        loadBannerAd();
        // Runs right after the banner is queued; the reflection call does not depend on the ad.
        disablePermanentMenuKey();
        // makes the overflow menu (three vertical dots) show even on devices with a menu key

        mapButton=(ImageButton) findViewById(R.id.map01);
        previousButton = (Button) findViewById(R.id.previous);
        nextButton = (Button) findViewById(R.id.next);
        replayButton = (Button) findViewById(R.id.replay);
        repeatToggle = (ToggleButton) findViewById(R.id.repeat);
        playToggle = (ToggleButton) findViewById(R.id.tb);

        elapsedLabel = (TextView) findViewById(R.id.time_elap);
        totalLabel = (TextView) findViewById(R.id.time_total);

        imageA = (KenBurnsView) findViewById(R.id.imgA);
        imageA.setTransitionListener(this);

        imageB = (KenBurnsView) findViewById(R.id.imgB);
        imageB.setTransitionListener(this);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);

        titleLabel = (TextView) findViewById(R.id.title);
        // Loads the title font from the app's assets each time the screen is created.
        Typeface myCustomFont2 = Typeface.createFromAsset(getAssets(), "fonts/EmilysCandy-Regular.ttf");
        titleLabel.setTypeface(myCustomFont2);

        // seekbar stuff
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setEnabled(true);
        seekBar.setProgress(0);

        // media setup
        if(MainActivity.selectedIndex == 0){
            // MediaPlayer.create returns an already prepared player, so getDuration and start can
            // be called on it without a separate prepare step.
            mediaPlayer = MediaPlayer.create(this, R.raw.song00);
            titleLabel.setText(getResources().getText(R.string.name_00));
            imageA.setImageResource(R.drawable.img0a);
            imageA.setTransitionListener(this);
            imageB.setImageResource(R.drawable.img0b);
            imageB.setTransitionListener(this);
        }
        else if(MainActivity.selectedIndex == 1){
            mediaPlayer = MediaPlayer.create(this, R.raw.song01);
            titleLabel.setText(getResources().getText(R.string.name_01));
            imageA.setImageResource(R.drawable.img1a);
            imageA.setTransitionListener(this);
            imageB.setImageResource(R.drawable.img1b);
            imageB.setTransitionListener(this);
        }
        else if(MainActivity.selectedIndex == 2){
            mediaPlayer = MediaPlayer.create(this, R.raw.song02);
            titleLabel.setText(getResources().getText(R.string.name_02));
            imageA.setImageResource(R.drawable.img2a);
            imageA.setTransitionListener(this);
            imageB.setImageResource(R.drawable.img2b);
            imageB.setTransitionListener(this);
        }
        else if(MainActivity.selectedIndex == 3){
            mediaPlayer = MediaPlayer.create(this, R.raw.song03);
            titleLabel.setText(getResources().getText(R.string.name_03));
            imageA.setImageResource(R.drawable.img3a);
            imageA.setTransitionListener(this);
            imageB.setImageResource(R.drawable.img3b);
            imageB.setTransitionListener(this);
        }
        else if(MainActivity.selectedIndex == 4){
            mediaPlayer = MediaPlayer.create(this, R.raw.song04);
            titleLabel.setText(getResources().getText(R.string.name_04));
            imageA.setImageResource(R.drawable.img4a);
            imageA.setTransitionListener(this);
            imageB.setImageResource(R.drawable.img4b);
            imageB.setTransitionListener(this);
        }
        else if(MainActivity.selectedIndex == 5){
            mediaPlayer = MediaPlayer.create(this, R.raw.song05);
            titleLabel.setText(getResources().getText(R.string.name_05));
            imageA.setImageResource(R.drawable.img5a);
            imageA.setTransitionListener(this);
            imageB.setImageResource(R.drawable.img5b);
            imageB.setTransitionListener(this);
        }
        else if(MainActivity.selectedIndex == 6){
            mediaPlayer = MediaPlayer.create(this, R.raw.song06);
            titleLabel.setText(getResources().getText(R.string.name_06));
            imageA.setImageResource(R.drawable.img6a);
            imageA.setTransitionListener(this);
            imageB.setImageResource(R.drawable.img6b);
            imageB.setTransitionListener(this);
        }

        // The total label below shows this as MM:SS: whole minutes, then total seconds minus those
        // minutes' seconds. For example, 245,000 ms gives 4 minutes and 245 − 240 = 5 seconds,
        // shown as 04:05.
        duration = mediaPlayer.getDuration();

        // displaying labels
        totalLabel.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));

        // Starts at zero; progressUpdater overwrites it within about 100 ms once playback runs.
        elapsedLabel.setText("00:00");

        // The first chant has no predecessor, so its previous button is disabled and set to GONE,
        // which also frees its space in the layout.
        if(MainActivity.selectedIndex == 0) {
            previousButton.setEnabled(false);
            previousButton.setVisibility(View.GONE);
        }
        else
            previousButton.setEnabled(true);

        // Index 6 is the last chant, so next is disabled and removed from the layout in the same
        // way.
        if(MainActivity.selectedIndex == 6) {
            nextButton.setEnabled(false);
            nextButton.setVisibility(View.GONE);
        }
        else
            nextButton.setEnabled(true);

        // enable replay/repeat and start playback
        if (mediaPlayer.getCurrentPosition() == 0) {
            // A freshly created player sits at position 0, so on creation this branch enables the
            // controls and starts the track.
            replayButton.setEnabled(true);
            repeatToggle.setEnabled(true);
            mediaPlayer.start();
            seekBar.setEnabled(true);
            // Starts the progress loop; progressUpdater reposts itself, so this is the only place
            // the loop is started.
            handler.postDelayed(progressUpdater, 100);
        }

        // ToggleButton stuff (play and pause)
        playToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBar.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()));
                // A checked toggle means paused: checking pauses and shows the play icon, while
                // unchecking resumes and shows the pause icon. onResume reads the same state to
                // decide whether to restart.
                if (playToggle.isChecked()) {
                    mediaPlayer.pause();
                    playToggle.setBackgroundResource(R.drawable.icon_play);

                } else {
                    mediaPlayer.start();
                    playToggle.setBackgroundResource(R.drawable.icon_pause);
                }
            }
        });

        repeatToggle = (ToggleButton) findViewById(R.id.repeat);
        repeatToggle.setTextColor(getResources().getColor(R.color.colorAccent));
        repeatToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()));
                // While looping is on, the player restarts the track at its end instead of
                // reaching the completion listener that advances to the next chant.
                if (repeatToggle.isChecked()) {

                    mediaPlayer.setLooping(true);
                } else {

                    mediaPlayer.setLooping(false);
                }
                pausePlayback();
            }
        });

        // the replay button facility
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops and re-prepares the current player, then replaces this activity with a new
                // instance. With the index unchanged, the new instance rebuilds the same chant
                // from position 0. The old player is released in this instance's onDestroy.
                mediaPlayer.stop();
                try {
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish();
                Intent i = new Intent(getApplicationContext(), ChantingActivity.class);
                startActivity(i);
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.stop();
                // The guard keeps the index at 0 or above even though the button is hidden at
                // index 0.
                if (MainActivity.selectedIndex != 0)
                    MainActivity.selectedIndex--;

                try {
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish();
                Intent i = new Intent(getApplicationContext(), ChantingActivity.class);
                startActivity(i);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.stop();

                // The guard keeps the index at 6 or below, matching the seven chants.
                if (MainActivity.selectedIndex < 6)
                    MainActivity.selectedIndex++;

                try {
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish();
                Intent i = new Intent(getApplicationContext(), ChantingActivity.class);
                startActivity(i);
            }
        });

        //autoplay of next chant on completion
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                // Advances through the chants in order. For example, when chant 3 ends, the index
                // becomes 4 and a new instance plays it. After chant 6, the screen just closes
                // without starting another.
                if (MainActivity.selectedIndex < 6) {
                    MainActivity.selectedIndex++;
                    mediaPlayer.stop();
                    finish();
                    Intent intent = new Intent(getApplicationContext(), ChantingActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                    onStop();
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in whole seconds and is converted to milliseconds, so dragging to 65
                // seeks to 65,000 ms. The updater's own setProgress calls arrive with fromUser
                // false, so they never trigger a seek.
                if (fromUser) {
                    mediaPlayer.seekTo((int) TimeUnit.SECONDS.toMillis(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Loads the interstitial that onBackPressed may show for chants 0 and 2.
        loadInterstitialAd();
    }

    // updater for the seekBar
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

            // Reads the player position on every tick, so the label and bar follow seeks, pauses
            // and loops.
            currentPosition = mediaPlayer.getCurrentPosition();
            elapsedLabel.setText(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds(currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))));

            // The max is set again on each tick in whole seconds, so max and progress share one
            // unit. For example, 245,000 ms gives a max of 245.
            seekBar.setMax((int) TimeUnit.MILLISECONDS.toSeconds(duration));

            int time = (int) TimeUnit.MILLISECONDS.toSeconds(currentPosition);

            seekBar.setProgress(time);

            // Reposts itself every 100 ms until onDestroy removes the callback.
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void onDestroy(){
        if(adView != null){
            adView.destroy();
        }
        // The callback is removed before release, because a later tick calling getCurrentPosition
        // on a released player would fail.
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onPause(){
        // Only the banner is paused here; the audio keeps playing while the activity is in the
        // background.
        if(adView != null){
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume(){
        if(adView != null){
            adView.resume();
        }
        super.onResume();
        // Restarts the player on every resume, including the first one right after onCreate,
        // unless the play toggle holds it paused.
        if (!playToggle.isChecked())
            mediaPlayer.start();
    }

    /**
     * Adds nothing beyond the framework's own onStop.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Called after the repeat toggle changes. It snaps the seek bar to the current whole second,
     * then calls pause only when the player reports that it is not playing, so a running track
     * keeps going.
     */
    protected void pausePlayback() {
        seekBar.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()));
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

}
