/*
 * Drives GooglePlayManager against billing services registered with AppRun.playStore, which setUp
 * points at InAppBillingService before each test. queryInventory initializes the manager and, only
 * on success, queries inventory for the one SKU. It stores either the result with the inventory or
 * the init failure's result with null in an AtomicReference, which await fills by running the main
 * looper. PaidBillingService adds a purchase to the base answer so that the signature check runs.
 * The last test feeds empty tokens to VIPReceiptValidator and expects only error callbacks.
 */
package com.android.vending.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.obvitro.blue.AppRun;
import com.quadafen.android.tveauthcomponent.error.TVEException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The billing path against the Play Store's billing service stand-in (stubs/), which answers "not paid". */
@RunWith(RobolectricTestRunner.class)
public class BillingUnpaidTest {

    /**
     * Both the product asked for and the id that PaidBillingService adds to the purchase lists.
     */
    private static final String SKU = "subscription";

    /** The store after the user bought the subscription: it reports the purchase (with a signature this app's key did not make). */
    public static class PaidBillingService extends InAppBillingService {
        @Override protected Bundle purchases(String packageName, String type) {
            // Bundle returns the stored lists themselves, so the adds change the returned bundle.
            // The three lists grow together, keeping item, data and signature at the same index.
            Bundle b = super.purchases(packageName, type);
            b.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").add(SKU);
            b.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add("{\"productId\":\"" + SKU + "\",\"purchaseState\":0,\"purchaseToken\":\"t\"}");
            b.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").add("c2lnbmF0dXJl");
            return b;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts bound to the not-paid service unless it registers another one.
        AppRun.playStore(app, InAppBillingService.class);   // the device's Play Store, as the app's runs have it
    }

    private Object[] queryInventory(GooglePlayManager manager) {
        // Stays null until a callback fires, which is what await polls for.
        final AtomicReference<Object[]> out = new AtomicReference<>();
        manager.initialize(app, new GooglePlayManager.InitializationListener() {
            @Override public void onInitializationSuccess(IabResult result) {
                manager.queryInventoryAsync(true, Collections.singletonList(SKU), (r, inv) -> out.set(new Object[]{r, inv}));
            }
            // On init failure the second slot is null, the same shape as a failed query, so
            // callers read the result from slot 0 either way.
            @Override public void onInitializationFail(IabException ex) { out.set(new Object[]{ex.getResult(), null}); }
        });
        return await(out);
    }

    private static <T> T await(AtomicReference<T> ref) {
        // Up to 500 rounds of idling the main looper and then sleeping 10 ms, about five seconds
        // of waiting. On timeout it returns null, and the caller then fails on the null array
        // instead of hanging.
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets work on other threads post back to the main looper between idles.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return ref.get();
    }

    @Test
    public void unpaidUserOwnsNothing() {
        Object[] r = queryInventory(new GooglePlayManager(app, ""));
        assertTrue(((IabResult) r[0]).isSuccess());
        Inventory inv = (Inventory) r[1];
        assertNull(inv.getPurchase(SKU));
        // Owning nothing does not hide the SKU's details: the price still comes back as "$4.99".
        assertEquals("$4.99", inv.getSkuDetails(SKU).getPrice());
    }

    @Test
    public void unsignedPurchaseIsNotAccepted() {
        // Replaces the bound service for this test only; the reported purchase is refused, with
        // -1003 in the result message and no inventory.
        AppRun.playStore(app, PaidBillingService.class);
        Object[] r = queryInventory(new GooglePlayManager(app, ""));
        assertTrue(((IabResult) r[0]).getMessage().contains("-1003"));
        assertNull(r[1]);
    }

    @Test
    public void refusedPurchaseFlowYieldsNoPurchase() {
        GooglePlayManager manager = new GooglePlayManager(app, "");
        // The manager is initialized, here by an inventory query, before the purchase flow is
        // launched.
        assertTrue(((IabResult) queryInventory(manager)[0]).isSuccess());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<Object[]> out = new AtomicReference<>();
        GooglePlayManager.OnIabPurchaseFinishedListener listener = (result, info) -> out.set(new Object[]{result, info});
        manager.launchSubscriptionPurchaseFlow(activity, SKU, 3372, listener);
        Object[] r = await(out);
        // The service refuses the flow, so the listener gets a "1:User Canceled" result and no
        // purchase info.
        assertTrue(((IabResult) r[0]).getMessage().contains("1:User Canceled"));
        assertNull(r[1]);
    }

    @Test
    public void receiptValidatorRejectsEmptyToken() {
        // There is no await before the size check, so both empty-token calls must report their
        // errors before they return.
        VIPReceiptValidator validator = new VIPReceiptValidator("http://localhost:18080/", null);
        final List<TVEException> errors = new ArrayList<>();
        validator.validateReceipt("", new IReceiptValidator.IReceiptValidationListener() {
            // Every other callback throws, so the test fails if an empty token is taken as valid,
            // expired or successful.
            @Override public void onValid(String mediaToken, long ttl) { throw new AssertionError("valid"); }
            @Override public void onExpired() { throw new AssertionError("expired"); }
            @Override public void onError(TVEException e) { errors.add(e); }
        });
        validator.validateToken("", new IReceiptValidator.ITokenValidationListener() {
            @Override public void onSuccess(boolean isValid, long ttl) { throw new AssertionError("success"); }
            @Override public void onError(TVEException e) { errors.add(e); }
        });
        assertEquals(2, errors.size());
        assertEquals(TVEException.Code.GENERIC_ERROR, errors.get(0).getCode());
        assertEquals(TVEException.Code.GENERIC_ERROR, errors.get(1).getCode());
    }
}
