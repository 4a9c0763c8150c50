/*
 * Checks the AdMob adapters from DefaultAdFactory under Robolectric at xhdpi, so dp sizes scale by
 * 2. Each test builds controllers, drains the main looper with idle so that callbacks arrive, and
 * compares the strings recorded by Events. Ads are served through StandInAdServer, whose native
 * queue is emptied after every test so that a leftover ad cannot reach the next one. An empty or
 * missing unit id is how the tests provoke load failures.
 */
package yo.host.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.StandInAdServer;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import common.platform.ads.AdEventListener;
import common.platform.ads.AdFactory;
import common.platform.ads.AdLoaderHandle;
import common.platform.ads.AdRequestBuilder;
import common.platform.ads.AdRequestHolder;
import common.platform.ads.AdSizeHolder;
import common.platform.ads.AppOpenAdController;
import common.platform.ads.BannerAdController;
import common.platform.ads.InterstitialAdController;
import common.platform.ads.NativeAdHolder;
import common.platform.ads.NativeAdViewHolder;
import common.platform.ads.RewardItemHolder;
import common.platform.ads.RewardedAdCallback;
import common.platform.ads.RewardedAdController;
import common.platform.ads.RewardedAdLoadCallback2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The xhdpi qualifier sets a density of 2.0, which bannerSizeConvertsDpWithTheDisplayDensity
 * relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AdsTest {
    /**
     * JUnit makes a new instance per test, so these fields, and the events list with them, are
     * fresh in every test.
     */
    private final AdFactory factory = new DefaultAdFactory().create();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A plain request with no options, used by every load.
     */
    private final AdRequestHolder request = this.factory.createAdRequestBuilder().build();
    private final Events events = new Events();

    @After
    public void emptyInventory() {
        // Only native ads are queued by tests, so only that list needs clearing.
        StandInAdServer.nativeAds.clear();
    }

    private static void idle() {
        // Runs the callbacks posted to the main looper; until then no load or show result arrives.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestCarriesNonPersonalizedExtraAndLocation() {
        AdRequestBuilder builder = this.factory.createAdRequestBuilder();
        Location location = new Location("gps");
        builder.setNonPersonalizedAds();
        builder.setLocation(location);
        AdRequest adRequest = (AdRequest) builder.build().getAdRequest();
        // The non-personalized flag travels as the "npa" extra, value "1", in AdMobAdapter's
        // network extras bundle.
        assertEquals("1", adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // The request holds the same Location object that was set.
        assertSame(location, adRequest.getLocation());
    }

    @Test
    public void bannerLoadsAndNamesItsAdapter() {
        BannerAdController banner = this.factory.createBannerAdController(this.activity);
        AdSizeHolder size = this.factory.createBannerSize(320, 50);
        banner.setAdUnitId("banner-unit");
        banner.setAdSize(size);
        banner.setId(7);
        banner.setVisibility(View.GONE);
        banner.setAdListener(this.events);
        // Null before any load.
        assertNull(banner.getMediationAdapterName());
        banner.loadAd(this.request);
        idle();
        // The load callback arrives only during idle.
        assertEquals(List.of("loaded"), this.events.seen);
        assertEquals(AdMobAdapter.class.getName(), banner.getMediationAdapterName());
        AdView adView = (AdView) banner.getView();
        assertEquals(7, adView.getId());
        assertEquals(View.GONE, adView.getVisibility());
        // setAdSize is expected to throw IllegalStateException at this point, and the next
        // assertion shows the size set earlier still on the view.
        assertThrows(IllegalStateException.class, () -> banner.setAdSize(null));
        assertSame(size.getAdSize(), adView.getAdSize());
        banner.pause();
        banner.resume();
        banner.destroy();
        // After destroy the adapter name is null again.
        assertNull(banner.getMediationAdapterName());

        BannerAdController empty = this.factory.createBannerAdController(this.activity);
        // An empty unit id makes the server answer with code 1 and "Invalid request".
        empty.setAdUnitId("");
        empty.setAdListener(this.events);
        empty.loadAd(this.request);
        idle();
        assertEquals("failed 1 Invalid request", this.events.last());
    }

    @Test
    public void bannerSizeConvertsDpWithTheDisplayDensity() {
        AdSizeHolder size = this.factory.createBannerSize(320, 50);
        // 320 dp times density 2 is 640 pixels, and 50 dp gives 100.
        assertEquals(640, size.width);
        assertEquals(100, size.height);
        // getHeightInPixels agrees with the height field.
        assertEquals(100, size.getHeightInPixels(this.activity));
    }

    @Test
    public void interstitialLoadsShowsOnceAndCloses() {
        InterstitialAdController interstitial = this.factory.createInterstitialAdController(this.activity);
        // Loading before the listener and unit id are set throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> interstitial.load(this.request));
        interstitial.setListener(this.events);
        interstitial.setAdUnitId("interstitial-unit");
        interstitial.load(this.request);
        // isLoading is true straight after load, before the looper runs.
        assertTrue(interstitial.isLoading());
        idle();
        assertTrue(interstitial.isLoaded());
        interstitial.show();
        // show uses up the loaded ad at once, before its events are delivered.
        assertFalse(interstitial.isLoaded());
        idle();
        // opened, impression and closed are delivered during idle, in that order.
        assertEquals(List.of("loaded", "opened", "impression", "closed"), this.events.seen);
        // A second show without a new load throws.
        assertThrows(IllegalStateException.class, interstitial::show);

        // The same controller can be loaded again; an empty unit id makes this load fail.
        interstitial.setAdUnitId("");
        interstitial.load(this.request);
        idle();
        assertEquals("failed 1 Invalid request", this.events.last());
    }

    @Test
    public void rewardedShowsRewardsAndFailsASecondShow() {
        RewardedAdController rewarded = this.factory.createRewardedAdController(this.activity, "rewarded-unit");
        // A show before any load adds no event, as the expected list below starts with
        // rewardedLoaded.
        rewarded.show(this.activity, this.events);
        rewarded.load(this.request, this.events);
        idle();
        assertTrue(rewarded.isLoaded());
        rewarded.show(this.activity, this.events);
        // This second show fails with code 1.
        rewarded.show(this.activity, this.events);
        idle();
        // The second show's failure is recorded between the first show's reward and its close.
        assertEquals(List.of("rewardedLoaded", "rewardedOpened", "reward", "failedToShow 1", "rewardedClosed"),
                this.events.seen);
        assertFalse(rewarded.isLoaded());

        // An empty unit id fails a rewarded load with code 1.
        this.factory.createRewardedAdController(this.activity, "").load(this.request, this.events);
        idle();
        assertEquals("rewardedFailed 1", this.events.last());
    }

    @Test
    public void appOpenLoadsWithAUnitIdOnlyAndShowsOnce() {
        AppOpenAdController appOpen = this.factory.createAppOpenAdController(this.activity);
        // No unit id is set yet, so this load fails with code 1.
        appOpen.load(this.request, this.events);
        idle();
        assertEquals("appOpenFailed 1", this.events.last());
        assertFalse(appOpen.isLoaded());
        // show with nothing loaded throws IllegalStateException instead of calling back.
        assertThrows(IllegalStateException.class, () -> appOpen.show(this.activity, null));
        appOpen.setAdUnitId("app-open-unit");
        appOpen.load(this.request, this.events);
        idle();
        assertEquals("loaded", this.events.last());
        assertTrue(appOpen.isLoaded());
        appOpen.show(this.activity, this.events);
        // The second show fails with code 1, recorded before the first show's dismissal.
        appOpen.show(this.activity, this.events);
        idle();
        assertEquals(List.of("appOpenFailed 1", "loaded", "appOpenFailedToShow 1", "dismissed"), this.events.seen);
        assertFalse(appOpen.isLoaded());
    }

    @Test
    public void nativeAdLoadsFromTheInventory() {
        ColorDrawable icon = new ColorDrawable(0xff336699);
        // Queues exactly one ad; each load takes one from the queue.
        StandInAdServer.nativeAds.add(new NativeAd("Headline", "Body", "Install", "Advertiser", "$1", 4.5, icon));
        List<NativeAdHolder> served = new ArrayList<>();
        // served::add collects every delivered NativeAdHolder.
        AdLoaderHandle loader = this.factory.createNativeAdLoaderBuilder(this.activity, "native-unit")
                .withAdListener(this.events)
                .withNativeAdListener(served::add)
                .build();
        loader.load(this.request);
        assertTrue(loader.isLoading());
        idle();
        assertFalse(loader.isLoading());
        NativeAdHolder ad = served.get(0);
        assertEquals(List.of("Headline", "Body", "Install", "Advertiser", "$1"),
                List.of(ad.getHeadline2(), ad.getBody2(), ad.getCallToAction2(), ad.getAdvertiser2(), ad.getPrice2()));
        // Delta 0, since the rating is expected back unchanged.
        assertEquals(4.5, ad.getStarRating2(), 0);
        // The icon wraps the very Drawable that was queued.
        assertSame(icon, ad.getIcon().getDrawable());

        // The queue is now empty, so this load fails with code 3 and an empty message, which is
        // why the expected text ends in a space.
        loader.load(this.request);
        idle();
        // The earlier successful load went only to the native listener, so events holds nothing
        // but this failure.
        assertEquals(List.of("failed 3 "), this.events.seen);
    }

    @Test
    public void nativeAdViewKeepsItsAssetViewsAndBindsTheAd() {
        NativeAdViewHolder holder = this.factory.createNativeAdViewHolder(this.activity);
        // Seven plain views for the seven non-media assets; the media asset takes a MediaView.
        View[] views = new View[7];
        for (int i = 0; i < views.length; i++) {
            views[i] = new View(this.activity);
        }
        MediaView media = new MediaView(this.activity);
        holder.setHeadlineView(views[0]);
        holder.setBodyView(views[1]);
        holder.setCallToActionView(views[2]);
        holder.setAdvertiserView(views[3]);
        holder.setPriceView(views[4]);
        holder.setStarRatingView(views[5]);
        holder.setIconView(views[6]);
        holder.setMediaView(media);
        // Each getter returns the exact view its setter registered.
        assertEquals(List.of(views[0], views[1], views[2], views[3], views[4], views[5], views[6], media),
                List.of(holder.getHeadlineView(), holder.getBodyView(), holder.getCallToActionView(),
                        holder.getAdvertiserView(), holder.getPriceView(), holder.getStarRatingView(),
                        holder.getIconView(), holder.getMediaView()));

        // An ad with only a headline is enough to bind.
        NativeAd nativeAd = new NativeAd("Headline", null, null, null, null, null, null);
        holder.setNativeAd(new NativeAdWrapper(nativeAd));
        // setNativeAd hands the underlying SDK ad to the NativeAdView.
        assertSame(nativeAd, ((NativeAdView) holder.getView()).getNativeAd());
        views[0].setId(42);
        ((FrameLayout) holder.getView()).addView(views[0]);
        assertSame(views[0], holder.findViewById(42));
    }

    /** Records every ad event as a line of text. */
    private static final class Events implements AdEventListener, RewardedAdLoadCallback2, RewardedAdCallback,
            AppOpenAdController.AppOpenAdLoadCallback, AppOpenAdController.AppOpenAdShowCallback {
        /**
         * Every event in arrival order; the prefixes show which callback interface fired.
         */
        final List<String> seen = new ArrayList<>();

        String last() {
            // Throws IndexOutOfBoundsException when nothing was recorded.
            return this.seen.get(this.seen.size() - 1);
        }

        @Override public void onAdClicked() { this.seen.add("clicked"); }
        @Override public void onAdClosed() { this.seen.add("closed"); }
        @Override public void onAdFailedToLoad(int code, String message) { this.seen.add("failed " + code + " " + message); }
        @Override public void onAdImpression() { this.seen.add("impression"); }
        @Override public void onAdLoaded() { this.seen.add("loaded"); }
        @Override public void onAdOpened() { this.seen.add("opened"); }
        /**
         * Only AppOpenAdLoadCallback declares onAdFailedToLoad(int), hence the appOpen prefix.
         */
        @Override public void onAdFailedToLoad(int code) { this.seen.add("appOpenFailed " + code); }
        @Override public void onAdDismissed() { this.seen.add("dismissed"); }
        @Override public void onAdFailedToShow(int code) { this.seen.add("appOpenFailedToShow " + code); }
        @Override public void onRewardedAdLoaded() { this.seen.add("rewardedLoaded"); }
        @Override public void onRewardedAdFailedToLoad(int code) { this.seen.add("rewardedFailed " + code); }
        @Override public void onRewardedAdOpened() { this.seen.add("rewardedOpened"); }
        @Override public void onRewardedAdClosed() { this.seen.add("rewardedClosed"); }
        @Override public void onRewardedAdFailedToShow(int code) { this.seen.add("failedToShow " + code); }
        @Override public void onUserEarnedReward(RewardItemHolder reward) { this.seen.add("reward"); }
    }
}
