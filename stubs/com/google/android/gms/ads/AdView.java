// Stand-in for Google Mobile Ads' AdView (an ad service that is not run here): a plain,
// empty view of the banner size that it is given. No ad is fetched; what it is asked to do is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    static final String TAG = "Ads";

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void loadAd(AdRequest adRequest) {
        Log.i(TAG, "banner " + adUnitId + " load");
    }

    public void destroy() {
        Log.i(TAG, "banner " + adUnitId + " destroy");
    }

    public void pause() {
        Log.i(TAG, "banner " + adUnitId + " pause");
    }

    public void resume() {
        Log.i(TAG, "banner " + adUnitId + " resume");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : Math.round(adSize.width * density),
                adSize == null ? 0 : Math.round(adSize.height * density));
    }
}
