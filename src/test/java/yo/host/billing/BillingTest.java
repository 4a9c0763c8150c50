package yo.host.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.StandInStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.android.RsSystemContext;
import platform.android.store.billing.BillingService;
import platform.android.store.billing.BillingSkuDetails;
import rs.lib.mp.task.Task;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Every payload delivered through the service's onPurchasesUpdated signal; tests count the
     * entries to see how many updates were sent.
     */
    private final List<Object> updates = new ArrayList<>();
    /**
     * Receives everything printed once newBilling redirects System.out, so tests can search the
     * service's log for text such as Signature is bad.
     */
    private final ByteArrayOutputStream reports = new ByteArrayOutputStream();
    /**
     * Kept so resetStore can put the real standard output back.
     */
    private final PrintStream out = System.out;
    private final BillingService billing = newBilling();

    private BillingService newBilling() {
        RsSystemContext.Companion.seti(new RsSystemContext(RuntimeEnvironment.getApplication()));
        System.setOut(new PrintStream(this.reports, true));
        BillingService billing = new BillingManager();
        billing.getOnPurchasesUpdated().add(this.updates::add);
        return billing;
    }

    @After
    public void resetStore() {
        System.setOut(this.out);
        StandInStore.setupResponseCode = 0;
        StandInStore.catalogue.clear();
        StandInStore.ownedPurchases.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SkuDetails sku(String sku, String price, long micros, String currency) throws JSONException {
        // Every item is a subs product with a fixed $0.99 introductory price; sku("m", "",
        // 5000000, "USD") gives an empty price text and price_amount_micros 5000000.
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"subs\",\"price\":\"" + price
                + "\",\"price_amount_micros\":" + micros + ",\"price_currency_code\":\"" + currency
                + "\",\"introductoryPrice\":\"$0.99\"}");
    }

    private Task requestDetails(String... skus) {
        // A null varargs array becomes a null list. Callers pass (String[]) null so that Java does
        // not wrap null in a one-element array.
        Task task = this.billing.requestSubscriptionDetails(skus == null ? null : new ArrayList<>(List.of(skus)));
        task.start();
        idle();
        return task;
    }

    private void own(String sku) throws JSONException {
        StandInStore.ownedPurchases.add(new Purchase("{\"productId\":\"" + sku
                + "\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"token\",\"purchaseState\":0}", "c2lnbmF0dXJl"));
    }

    @Test
    public void pendingSetupRequestsShareOneConnectionAndRetryAfterFailure() {
        // With setup answering 3 the client never becomes ready; the details request made while
        // loadPurchases is connecting fails with noConnection, and no update is sent.
        StandInStore.setupResponseCode = 3;
        this.billing.loadPurchases();
        Task failed = requestDetails("monthly");
        assertEquals("noConnection", failed.getError().getId());
        assertTrue(this.updates.isEmpty());

        StandInStore.setupResponseCode = 0;
        // A later loadPurchases must connect again rather than keep the failure; with setup
        // answering 0 the task finishes cleanly and exactly one update arrives.
        this.billing.loadPurchases();
        Task task = this.billing.requestSubscriptionDetails(new ArrayList<>(List.of("monthly")));
        task.start();
        idle();
        assertTrue(task.isFinished());
        assertNull(task.getError());
        assertEquals(1, this.updates.size());
    }

    @Test
    public void subscriptionDetailsAreStoredAndReplacedBySku() throws JSONException {
        StandInStore.catalogue.add(sku("monthly", "$4.99", 4990000, "USD"));
        StandInStore.catalogue.add(sku("yearly", "$47.99", 47990000, "USD"));
        Task cancelled = this.billing.requestSubscriptionDetails(new ArrayList<>(List.of("monthly")));
        cancelled.start();
        cancelled.cancel();
        idle();
        assertTrue(this.billing.getSkuDetailsList().isEmpty());

        assertNull(requestDetails("monthly", "yearly").getError());
        BillingSkuDetails monthly = this.billing.getSkuDetailsList().get(0);
        assertEquals(List.of("monthly", "$4.99", "USD", "$0.99"), List.of(monthly.getSku(), monthly.getPrice(),
                monthly.getPriceCurrencyCode(), monthly.getIntroductoryPrice()));
        assertEquals(4990000, monthly.getPriceAmountMicros());
        // The repriced monthly entry replaces the stored one instead of being appended: the list
        // stays at 2 and its first item reads $5.99.
        StandInStore.catalogue.set(0, sku("monthly", "$5.99", 5990000, "USD"));
        requestDetails("monthly");
        assertEquals(2, this.billing.getSkuDetailsList().size());
        assertEquals("$5.99", this.billing.getSkuDetailsList().get(0).getPrice());

        // A null list makes the task fail with the generic id error rather than noConnection.
        assertEquals("error", requestDetails((String[]) null).getError().getId());
    }

    @Test
    public void purchaseFlowLaunchesForStoredDetailsOnly() throws JSONException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StandInStore.catalogue.add(sku("monthly", "$4.99", 4990000, "USD"));
        StandInStore.catalogue.add(sku("yearly", "$47.99", 47990000, "USD"));
        requestDetails("monthly", "yearly");
        this.billing.startPurchase(activity, 1, "monthly", new ArrayList<>(), "subs");
        idle();
        assertTrue(this.billing.getPurchases().isEmpty());
        assertTrue(this.updates.isEmpty());
        assertFalse(this.reports.toString().contains("launchBillingFlow failed"));

        own("yearly");
        this.billing.startPurchase(activity, 1, "yearly", new ArrayList<>(), "subs");
        assertTrue(this.reports.toString().contains("launchBillingFlow failed"));
        assertTrue(this.reports.toString().contains("responseCode=7"));
        assertThrows(IllegalStateException.class,
                () -> this.billing.startPurchase(activity, 1, "weekly", new ArrayList<>(), "subs"));
    }

    @Test
    public void purchasesWithABadSignatureAreLeftOut() throws JSONException {
        StandInStore.catalogue.add(sku("monthly", "$4.99", 4990000, "USD"));
        own("monthly");
        // The load still sends one update even though its only purchase is rejected for its
        // signature.
        this.billing.loadPurchases();
        idle();
        assertTrue(this.reports.toString().contains("Signature is bad"));
        assertTrue(this.billing.getPurchases().isEmpty());
        assertEquals(1, this.updates.size());
    }

    @Test
    public void signatureVerifierAcceptsOnlyTheKeysOwnSignature() throws Exception {
        // A 1024-bit RSA pair signs the JSON with SHA1withRSA. Verification passes only for those
        // exact bytes with that signature, and a key string that is not a valid encoded key throws
        // IOException instead of returning false.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update("{\"productId\":\"monthly\"}".getBytes());
        String signature = Base64.getEncoder().encodeToString(signer.sign());
        String key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        SignatureVerifier verifier = SignatureVerifier.INSTANCE;
        assertTrue(verifier.verifyPurchase(key, "{\"productId\":\"monthly\"}", signature));
        assertFalse(verifier.verifyPurchase(key, "{\"productId\":\"yearly\"}", signature));
        assertFalse(verifier.verifyPurchase(key, "{\"productId\":\"monthly\"}", "c2lnbmF0dXJl"));
        assertFalse(verifier.verifyPurchase(key, "", signature));
        assertThrows(IOException.class, () -> verifier.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", "{}", signature));
    }

    @Test
    public void pricesAreFormattedPerMonthAndAsADiscount() throws JSONException {
        GoogleSkuDetails usd = new GoogleSkuDetails(sku("yearly", "$47.99", 47990000, "USD"));
        // 47990000 micros a year over 12 months is about 3999167 micros, shown as $4.00; 240000000
        // over 12 is exactly 20000000, shown as $20. The unknown code QQQ is expected to show $,
        // and CHF is written before the amount.
        assertEquals("$4.00", PriceFormatter.formatPricePerMonth(usd, 47990000));
        assertEquals("$20", PriceFormatter.formatPricePerMonth(usd, 240000000));
        assertEquals("$4.00", PriceFormatter.formatPricePerMonth(new GoogleSkuDetails(sku("y", "", 0, "QQQ")), 47990000));
        assertEquals("CHF 4.00", PriceFormatter.formatPricePerMonth(new GoogleSkuDetails(sku("y", "", 0, "CHF")), 47990000));

        // A 5000000-micro month costs 60000000 a year against a yearly price of 48000000, so
        // 12000000 is saved, which is 20%. A zero monthly price gives an empty string.
        assertEquals("Save 20%", PriceFormatter.formatMonthlyDiscount(new GoogleSkuDetails(sku("m", "", 5000000, "USD")), 48000000));
        assertEquals("", PriceFormatter.formatMonthlyDiscount(new GoogleSkuDetails(sku("m", "", 0, "USD")), 48000000));
    }
}
