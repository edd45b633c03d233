/*
 * Shows the help layout with a banner ad and an interstitial ad. onCreate inflates the layout,
 * attaches a banner whose size is chosen and whose request is sent on the first layout pass, and
 * starts loading an interstitial that back navigation shows if it is ready. A placeholder view is
 * hidden by PreLoadAdListener once the banner loads or fails, or by a timer after five seconds.
 * The banner view is created in onCreate, so the pause, resume and destroy hooks rely on it
 * existing.
 */
package com.evvivan.defaultrouterpassword;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HelpActivity extends AppCompatActivity {

    private final String tag = "HelpActivity";
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * True once the banner request has been sent.
     */
    private boolean adLoaded;
    /**
     * Id-to-view cache filled by findCachedView; lookups go by key, so insertion order plays no
     * part.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels of the container; it is zero before the container has been measured.
        float adWidthPixels = findCachedView(R.id.adViewContainer).getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units and truncates, e.g. 1080 px at density
        // 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void setupBannerAd() {
        adView = new AdView(this);
        ((FrameLayout) findCachedView(R.id.adViewContainer)).addView(adView);

        // Load the banner once, after the container has been laid out so its width is known.
        findCachedView(R.id.adViewContainer).getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Layout callbacks fire on every layout pass and the listener stays registered, so the
            // flag makes only the first one build and send the request.
            if(!adLoaded) {
                adLoaded = true;
                adView.setAdUnitId(getString(R.string.ads_banner));
                adView.setAdSize(computeAdSize());

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdListener(new PreLoadAdListener(this));
                adView.loadAd(adRequest);
            }

        });

        // After five seconds the placeholder is hidden even if the banner has neither loaded nor
        // failed; the isDestroyed check skips the views of a finished activity.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if(isDestroyed()) return;
            if(findCachedView(R.id.adPreLoad).getVisibility() == View.VISIBLE){
                runOnUiThread(() -> findCachedView(R.id.adPreLoad).setVisibility(View.GONE));
            }
        }, 5000);
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.ads_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Logger.INSTANCE.log(getTag(), "Ad was loaded.");
                        // Stores the loaded ad in the activity field, making it available to
                        // onBackPressed.
                        HelpActivity.this.interstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Logger.INSTANCE.log(getTag(), loadAdError.getMessage());
                        // On failure the field stays null, so back navigation falls through to the
                        // default behaviour.
                        interstitialAd = null;
                    }
                });
    }

    private void showInterstitialAd() {
        if (interstitialAd != null) {
            // The callback clears the field once the ad is dismissed, fails to show or is shown,
            // so each loaded ad is shown at most once.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Logger.INSTANCE.log(getTag(), "Ad was dismissed.");
                    interstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Logger.INSTANCE.log(getTag(), "Ad failed to show.");
                    interstitialAd = null;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Logger.INSTANCE.log(getTag(), "Ad showed fullscreen content.");
                    interstitialAd = null;
                }
            });
        }

        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    // Looks up a view by id, caching it once found.
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        // Lookups that find no view are not cached and are retried on the next call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public final String getTag() {
        return tag;
    }

    @Override
    public void onBackPressed() {
        // With an interstitial ready, back shows it and closes this activity directly instead of
        // running the default back handling.
        if (interstitialAd != null) {
            showInterstitialAd();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        setupBannerAd();
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

}
