/*
 * Runs each ad type and the billing flow once through AdFactory and BillingManager under
 * Robolectric, printing one summary line per job to standard output. A Printer per job collects
 * the ad events. The main looper is drained after each asynchronous call so that its callbacks
 * arrive before anything is printed. RsSystemContext is set before any ad or billing object is
 * made.
 */
package yo.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.StandInStore;
import com.google.android.gms.ads.StandInAdServer;
import com.google.android.gms.ads.nativead.NativeAd;

import common.platform.ads.AdEventListener;
import common.platform.ads.AdFactory;
import common.platform.ads.AdRequestHolder;
import common.platform.ads.AppOpenAdController;
import common.platform.ads.BannerAdController;
import common.platform.ads.InterstitialAdController;
import common.platform.ads.NativeAdViewHolder;
import common.platform.ads.RewardItemHolder;
import common.platform.ads.RewardedAdCallback;
import common.platform.ads.RewardedAdController;
import common.platform.ads.RewardedAdLoadCallback2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.android.RsSystemContext;
import platform.android.store.billing.BillingSkuDetails;
import rs.lib.mp.task.Task;
import yo.host.ads.DefaultAdFactory;
import yo.host.billing.BillingManager;
import yo.host.billing.PriceFormatter;

/**
 * Plays the app's part on the two stand-ins and prints a line a job:
 * {@code mvn -q test -Dtest=Example}. It asserts nothing and adds no purchase to the store.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Runs every task queued on the main looper; callbacks posted there arrive only when this is
     * called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // Must come before anything that calls RsSystemContext.Companion.geti, which throws when
        // nothing is set.
        RsSystemContext.Companion.seti(new RsSystemContext(RuntimeEnvironment.getApplication()));
        // setup drives the activity through create, start and resume so that it can host views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdFactory factory = new DefaultAdFactory().create();
        // One default request serves every load below.
        AdRequestHolder request = factory.createAdRequestBuilder().build();

        BannerAdController banner = factory.createBannerAdController(activity);
        banner.setAdUnitId("banner-unit");
        // 320 by 50 in dp; the factory scales it with the display density.
        banner.setAdSize(factory.createBannerSize(320, 50));
        Printer bannerEvents = new Printer("banner");
        banner.setAdListener(bannerEvents);
        // The load result reaches bannerEvents only at the following idle.
        banner.loadAd(request);
        idle();
        // Making the banner view the activity's content places it in the window before the summary
        // is printed.
        activity.setContentView(banner.getView());
        // AdsTest expects getMediationAdapterName to be non-null only after a successful load.
        bannerEvents.print("adapter " + banner.getMediationAdapterName() + ", shown");

        InterstitialAdController interstitial = factory.createInterstitialAdController(activity);
        interstitial.setAdUnitId("interstitial-unit");
        Printer interstitialEvents = new Printer("interstitial");
        interstitial.setListener(interstitialEvents);
        interstitial.load(request);
        idle();
        // show needs the finished load, hence the idle before it; the opened, impression and
        // closed events come during the next idle.
        interstitial.show();
        idle();
        interstitialEvents.print("");

        // The unit id is given at creation, as RewardedAdController has no setter for it.
        RewardedAdController rewarded = factory.createRewardedAdController(activity, "rewarded-unit");
        Printer rewardedEvents = new Printer("rewarded");
        // rewardedEvents serves as both the load callback and the show callback.
        rewarded.load(request, rewardedEvents);
        idle();
        rewarded.show(activity, rewardedEvents);
        idle();
        rewardedEvents.print("");

        AppOpenAdController appOpen = factory.createAppOpenAdController(activity);
        appOpen.setAdUnitId("app-open-unit");
        Printer appOpenEvents = new Printer("app-open");
        // App-open loading needs setAdUnitId first; AdsTest shows a load without it failing with
        // code 1.
        appOpen.load(request, appOpenEvents);
        idle();
        appOpen.show(activity, appOpenEvents);
        idle();
        appOpenEvents.print("");

        // Queues one native ad on StandInAdServer for the loader below; AdsTest shows a load with
        // an empty queue failing with code 3.
        StandInAdServer.nativeAds.add(new NativeAd("Forecast Pro", "Hourly weather", "Install", "Weather Co",
                "Free", 4.5, new ColorDrawable(0xff336699)));
        NativeAdViewHolder nativeView = factory.createNativeAdViewHolder(activity);
        // Only the headline view is registered, so only the headline is written into a view.
        nativeView.setHeadlineView(new TextView(activity));
        Printer nativeEvents = new Printer("native");
        factory.createNativeAdLoaderBuilder(activity, "native-unit")
                .withAdListener(nativeEvents)
                .withNativeAdListener(ad -> {
                    // Binds the ad to the holder's view first, then writes its headline into the
                    // registered TextView.
                    nativeView.setNativeAd(ad);
                    ((TextView) nativeView.getHeadlineView()).setText(ad.getHeadline2());
                    nativeEvents.add("loaded \"" + ad.getHeadline2() + "\" by " + ad.getAdvertiser2()
                            + ", rated " + ad.getStarRating2() + ", bound to the view");
                })
                .build()
                .load(request);
        // The native listener above runs during this idle.
        idle();
        nativeEvents.print("");

        // Two subscriptions in StandInStore's catalogue, priced in micros: 4990000 is 4.99 and
        // 47990000 is 47.99.
        StandInStore.catalogue.add(new SkuDetails("{\"productId\":\"monthly\",\"type\":\"subs\",\"price\":\"$4.99\","
                + "\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\"}"));
        StandInStore.catalogue.add(new SkuDetails("{\"productId\":\"yearly\",\"type\":\"subs\",\"price\":\"$47.99\","
                + "\"price_amount_micros\":47990000,\"price_currency_code\":\"USD\"}"));
        BillingManager billing = new BillingManager();
        // Runs after loadPurchases below; Example adds no purchase, so the count it prints comes
        // from the store as it stands.
        billing.getOnPurchasesUpdated().add(event -> System.out.println("billing: purchases loaded, "
                + billing.getPurchases().size() + " owned"));
        // The Task does nothing until start, and its results are read only after the main looper
        // is drained.
        Task task = billing.requestSubscriptionDetails(new ArrayList<>(List.of("monthly", "yearly")));
        task.start();
        idle();
        // Relies on the list keeping the requested order, monthly first and yearly second.
        BillingSkuDetails monthly = billing.getSkuDetailsList().get(0);
        BillingSkuDetails yearly = billing.getSkuDetailsList().get(1);
        // Both formatters get the yearly amount in micros; the discount call pairs it with the
        // monthly details.
        System.out.println("billing: details finished " + task.isFinished() + ", error " + task.getError()
                + "; yearly " + yearly.getPrice() + " is "
                + PriceFormatter.formatPricePerMonth(yearly, yearly.getPriceAmountMicros()) + " a month, "
                + PriceFormatter.formatMonthlyDiscount(monthly, yearly.getPriceAmountMicros()));
        // The purchase outcome is posted to the main looper, so the idle after it runs before the
        // note is printed.
        billing.startPurchase(activity, 1, "monthly", new ArrayList<>(), "subs");
        idle();
        System.out.println("billing: purchase of monthly launched; the stand-in's user cancelled it");
        // Triggers the getOnPurchasesUpdated listener added above once the idle runs.
        billing.loadPurchases();
        idle();
    }

    /** Collects a job's ad events and prints them as one line. */
    private static final class Printer implements AdEventListener, RewardedAdLoadCallback2, RewardedAdCallback,
            AppOpenAdController.AppOpenAdLoadCallback, AppOpenAdController.AppOpenAdShowCallback {
        /**
         * Events in arrival order; print joins them with commas.
         */
        private final List<String> events = new ArrayList<>();
        private final String job;

        Printer(String job) {
            this.job = job;
        }

        void print(String more) {
            // An empty more adds nothing, otherwise it follows after a comma: job "banner" with
            // event "loaded" and more "shown" prints "banner: loaded, shown".
            System.out.println(this.job + ": " + String.join(", ", this.events) + (more.isEmpty() ? "" : ", " + more));
        }

        void add(String event) {
            this.events.add(event);
        }

        @Override public void onAdClicked() { add("clicked"); }
        @Override public void onAdClosed() { add("closed"); }
        @Override public void onAdFailedToLoad(int code, String message) { add("failed " + code + " " + message); }
        @Override public void onAdImpression() { add("impression"); }
        @Override public void onAdLoaded() { add("loaded"); }
        @Override public void onAdOpened() { add("opened"); }
        /**
         * AppOpenAdLoadCallback's failure prints the same "failed" text as a rewarded load
         * failure, only without a message.
         */
        @Override public void onAdFailedToLoad(int code) { add("failed " + code); }
        @Override public void onAdDismissed() { add("dismissed"); }
        @Override public void onAdFailedToShow(int code) { add("failed to show " + code); }
        @Override public void onRewardedAdLoaded() { add("loaded"); }
        @Override public void onRewardedAdFailedToLoad(int code) { add("failed " + code); }
        @Override public void onRewardedAdOpened() { add("opened"); }
        @Override public void onRewardedAdClosed() { add("closed"); }
        @Override public void onRewardedAdFailedToShow(int code) { add("failed to show " + code); }
        @Override public void onUserEarnedReward(RewardItemHolder reward) { add("reward earned"); }
    }
}
