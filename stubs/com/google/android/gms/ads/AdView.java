package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

// Stand-in for the Google Mobile Ads SDK's banner: draws no ad; a load answers on the main looper.
public final class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * The id can be set again here; the SDK throws when the id is set twice.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // A missing id or size fails through the listener here; the SDK's loadAd throws instead.
        String missing = adUnitId == null ? "ad unit id" : adSize == null ? "ad size" : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (missing != null) {
                adListener.onAdFailedToLoad(new LoadAdError("No " + missing + " is set."));
            } else {
                adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
