/*
 * Robolectric tests drive HelpActivity with an ActivityController and check three things: its
 * adPreLoad placeholder hides on a banner answer or after five seconds; the banner is requested
 * once, with a width taken from its container; and back shows a loaded interstitial at most once
 * before finishing. The stub ads answer by posting to the main looper, so results appear only
 * after that looper runs.
 */
package com.evvivan.defaultrouterpassword;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /**
     * JUnit builds a new test object for each test method, so each test starts from an activity
     * that has not been created.
     */
    private final ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class);

    private int placeholder(ActivityController<HelpActivity> screen) {
        return screen.get().findViewById(R.id.adPreLoad).getVisibility();
    }

    private ViewGroup container() {
        return controller.get().findViewById(R.id.adViewContainer);
    }

    private long logged(String message) {
        return ShadowLog.getLogsForTag("HelpActivity").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void opensWithPlaceholderAndBanner() {
        controller.create();
        assertEquals(View.VISIBLE, placeholder(controller));
        assertEquals(1, container().getChildCount());
        assertTrue(container().getChildAt(0) instanceof AdView);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void requestsBannerOnceAfterLayout() {
        controller.setup();
        AdView banner = (AdView) container().getChildAt(0);
        assertEquals(controller.get().getString(R.string.ads_banner), banner.getAdUnitId());
        // The qualifiers give a 360dp-wide screen at xxhdpi, which is 3 px per dp, so the
        // container is 1080 px wide and the banner width asked is 1080 / 3 = 360.
        assertEquals(1080, container().getWidth());
        assertEquals(360, banner.getAdSize().getWidth());

        // If the banner were set up a second time after this layout, the id would come back, so a
        // null id shows it was requested only once.
        banner.setAdUnitId(null);
        container().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(banner.getAdUnitId());
        controller.pause().resume().destroy();
    }

    @Test
    public void hidesPlaceholderWhenBannerAnswersOrAfterFiveSeconds() {
        // Three activities cover each way the placeholder goes: an answer after setup(), a failure
        // callback made directly, and five seconds of main-looper time.
        assertEquals(View.GONE, placeholder(controller.setup()));

        ActivityController<HelpActivity> failed = Robolectric.buildActivity(HelpActivity.class).create();
        new PreLoadAdListener(failed.get()).onAdFailedToLoad(new LoadAdError("No fill."));
        assertEquals(View.GONE, placeholder(failed));

        ActivityController<HelpActivity> late = Robolectric.buildActivity(HelpActivity.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, placeholder(late));
    }

    @Test
    public void leavesPlaceholderAloneOnceDestroyed() {
        // The listener holds an activity that is already destroyed, so a load, a failure and the
        // five-second timeout must all leave the placeholder visible.
        PreLoadAdListener listener = new PreLoadAdListener(controller.create().destroy().get());
        listener.onAdLoaded();
        listener.onAdFailedToLoad(new LoadAdError("No fill."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, placeholder(controller));
    }

    @Test
    public void backShowsLoadedInterstitialOnceAndFinishes() {
        HelpActivity activity = controller.setup().get();
        assertEquals(1, logged("Ad was loaded."));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(1, logged("Ad showed fullscreen content."));
    }

    @Test
    public void backWithoutInterstitialFinishes() {
        controller.create().get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        assertEquals(0, logged("Ad showed fullscreen content."));
    }
}
