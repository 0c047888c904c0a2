/*
 * Home screen that lists the seven chants. Tapping a row stores its position in the static
 * selectedIndex that the chant screen reads. The chant screen opens only while the last
 * connectivity broadcast reported an active network; otherwise a toast appears. The activity also
 * initializes the mobile ads SDK, shows an adaptive banner, keeps a connectivity receiver
 * registered for its lifetime, and offers an options menu with about, licenses and exit entries.
 */
package com.zalrera.energyvortex;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import de.psdev.licensesdialog.LicensesDialog;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{

    FrameLayout adContainer;
    /**
     * Static and package-visible so the chant screen can read and change it. Valid values are 0 to
     * 6, matching getCount. It outlives activity instances but resets when the process restarts.
     */
    static int selectedIndex = 0;
    /**
     * False until the receiver handles a broadcast; before that, a tap on a row shows the error
     * toast.
     */
    public boolean isConnected;
    private AdView adView;
    private BroadcastReceiver networkStateReceiver;

    /**
     * Same pixel-to-dp conversion as the chant screen. For example, 720 px at density 2.0 gives an
     * adaptive banner width of 360.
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
     * Same reflective flag change as the chant screen; any exception is only printed.
     */
    private void disablePermanentMenuKey() {
        try
        {
            android.view.ViewConfiguration config = android.view.ViewConfiguration.get(this);

            java.lang.reflect.Field menuKeyFlag = android.view.ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");

            menuKeyFlag.setAccessible(true);
            menuKeyFlag.setBoolean(config, false);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Called only after adView has its unit id and has been added to the container.
     */
    private void loadBannerAd(){
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB"); // replace with your test device id
        AdRequest adRequest = builder.build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed finishes this activity; the explicit finish follows it.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Starts SDK initialization before the first banner request. The completion callback is
        // empty, so nothing here waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }

        });

        // Load an ad into the AdMob banner view.
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adView = new AdView(this); // replace activity with your Applications Activity
        adView.setAdUnitId(getString(R.string.banner_ads)); // replace with your ad unit id
        adContainer.addView(adView);
        loadBannerAd();
        disablePermanentMenuKey();
        // makes the overflow menu (three vertical dots) show even on devices with a menu key

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_color));
        Log.d("tag", "on create");
        final ListView lv = (ListView) findViewById(R.id.listView1);
        // The adapter supplies seven fixed rows, and this activity handles their clicks through
        // onItemClick.
        lv.setAdapter(new ItemAdapter(this));
        lv.setOnItemClickListener(this);

        // Any non-null active network counts as connected; a null one, with no network at all,
        // sets the flag to false.
        networkStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm =
                        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

                if (activeNetwork == null)
                {
                    isConnected = false;
                    Log.d("Tag","Not Connected");
                }
                else
                {
                    isConnected = true;
                    Log.d("Tag","Connected");
                }
            }
        };
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The menu for this activity is as follows:
        /*
         Menu:
         |---> About (Contact Us Activity)
         |---> Licenses (Pop up of Licenses)
         |---> Exit (Exit the app)
         */

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy(){
        if(adView != null){
            adView.destroy();
        }
        // Pairs with the registration in onCreate.
        unregisterReceiver(networkStateReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // intent to the chants page will go here
        selectedIndex = position;
        // The index is stored before this check, so a tap while offline still updates the
        // selection even though no screen opens.
        if(isConnected){
            Intent i = new Intent(getApplicationContext(), ChantingActivity.class);
            startActivity(i);
        }else {
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.network_conn_error),
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.about) {
            Intent i = new Intent(this,ContactUs.class);
            startActivity(i);
            return true;
        }else if (id == R.id.license) {
            // Builds the licenses dialog from the raw notices resource.
            final LicensesDialog.Builder notices = new LicensesDialog.Builder(this);
            notices.setNotices(R.raw.notices);
            notices.build().show();
            return true;
        }else if (id == R.id.exit) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.exit_title);
            dialog.setMessage(R.string.exit_msg);
            dialog.setPositiveButton(R.string.exit_yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Ends the whole process immediately rather than finishing activities
                            // one by one.
                            System.exit(0);
                        }
                    });
            dialog.setNegativeButton(R.string.exit_no,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Dismisses the dialog and leaves the app running.
                            dialog.cancel();
                        }
                    });
            dialog.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Serves seven fixed rows. Each row's image and name come from ResourceLists by position, so
     * those lists need at least seven entries. getItem and getItemId both return the position
     * itself.
     */
    private class ItemAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private ResourceLists chantResources;

        ItemAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            chantResources = new ResourceLists();
        }

        @Override
        public int getCount() {
            return 7; // number of items in the listview
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when the list passes one in, and inflates a new row only
            // when it is null.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_layout, parent, false);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.image_id);
            iv.setImageResource(chantResources.getBackgrounds().get(position));
            TextView tv = (TextView) convertView.findViewById(R.id.text);
            tv.setText(chantResources.getNames().get(position));
            // Loads the font from assets on every getView call, including for recycled rows.
            Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/EmilysCandy-Regular.ttf");
            tv.setTypeface(myCustomFont);
            return convertView;
        }
    }

    @Override
    public void onPause(){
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
    }

}
