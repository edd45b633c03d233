/*
 * Hides the HelpActivity's ad placeholder view once the banner request finishes, whether it loaded
 * or failed.
 */
package com.evvivan.defaultrouterpassword;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class PreLoadAdListener extends AdListener {
    final HelpActivity activity;

    PreLoadAdListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Callbacks may arrive after the activity is destroyed; returning early avoids touching
        // its views then.
        if(activity.isDestroyed()) return;
        activity.findCachedView(R.id.adPreLoad).setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if(activity.isDestroyed()) return;
        activity.findCachedView(R.id.adPreLoad).setVisibility(View.GONE);
    }
}
