package com.android.vending.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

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

/** The billing path against a Play billing service that answers "not paid". */
@RunWith(RobolectricTestRunner.class)
public class BillingUnpaidTest {

    private static final String SKU = "subscription";

    /** Stand-in service: subscriptions supported and on sale, nothing owned, buying refused. */
    static class UnpaidBillingService extends IInAppBillingService.Stub {
        final ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();

        @Override public int isBillingSupported(int v, String p, String type) { return 0; }
        @Override public Bundle getSkuDetails(int v, String p, String type, Bundle query) {
            Bundle b = new Bundle();
            b.putStringArrayList("DETAILS_LIST", new ArrayList<>(Collections.singletonList(
                    "{\"productId\":\"" + SKU + "\",\"price\":\"$4.99\"}")));
            return b;
        }
        @Override public Bundle getPurchases(int v, String p, String type, String token) {
            Bundle b = new Bundle();
            b.putInt("RESPONSE_CODE", 0);
            b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return b;
        }
        @Override public Bundle getBuyIntent(int v, String p, String sku, String type, String extra) {
            Bundle b = new Bundle();
            b.putInt("RESPONSE_CODE", 1); // user did not pay
            return b;
        }
        @Override public int consumePurchase(int v, String p, String token) { return 8; }
        @Override public int stub(int v, String p, String t) { return 3; }
        @Override public Bundle getBuyIntentToReplaceSkus(int v, String p, List<String> o, String n, String t, String e) { return getBuyIntent(v, p, n, t, e); }
        @Override public Bundle getBuyIntentExtraParams(int v, String p, String s, String t, String e, Bundle x) { return getBuyIntent(v, p, s, t, e); }
        @Override public Bundle getPurchaseHistory(int v, String p, String t, String c, Bundle x) { return getPurchases(v, p, t, c); }
        @Override public int isBillingSupportedExtraParams(int v, String p, String t, Bundle x) { return 0; }
    }

    private final UnpaidBillingService service = new UnpaidBillingService();
    private Application app;

    @Before
    public void bindStandIn() {
        app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "BillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "BillingService"), service);
    }

    private Object[] queryInventory(GooglePlayManager manager) {
        final AtomicReference<Object[]> out = new AtomicReference<>();
        manager.initialize(app, new GooglePlayManager.InitializationListener() {
            @Override public void onInitializationSuccess(IabResult result) {
                manager.queryInventoryAsync(true, Collections.singletonList(SKU), (r, inv) -> out.set(new Object[]{r, inv}));
            }
            @Override public void onInitializationFail(IabException ex) { out.set(new Object[]{ex.getResult(), null}); }
        });
        return await(out);
    }

    private static <T> T await(AtomicReference<T> ref) {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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
        assertEquals("$4.99", inv.getSkuDetails(SKU).getPrice());
    }

    @Test
    public void unsignedPurchaseIsNotAccepted() {
        service.skus.add(SKU);
        service.data.add("{\"productId\":\"" + SKU + "\",\"purchaseState\":0,\"purchaseToken\":\"t\"}");
        service.signatures.add("c2lnbmF0dXJl");
        Object[] r = queryInventory(new GooglePlayManager(app, ""));
        assertTrue(((IabResult) r[0]).getMessage().contains("-1003"));
        assertNull(r[1]);
    }

    @Test
    public void refusedPurchaseFlowYieldsNoPurchase() {
        GooglePlayManager manager = new GooglePlayManager(app, "");
        assertTrue(((IabResult) queryInventory(manager)[0]).isSuccess());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<Object[]> out = new AtomicReference<>();
        GooglePlayManager.OnIabPurchaseFinishedListener listener = (result, info) -> out.set(new Object[]{result, info});
        manager.launchSubscriptionPurchaseFlow(activity, SKU, 3372, listener);
        Object[] r = await(out);
        assertTrue(((IabResult) r[0]).getMessage().contains("1:User Canceled"));
        assertNull(r[1]);
    }

    @Test
    public void receiptValidatorRejectsEmptyToken() {
        VIPReceiptValidator validator = new VIPReceiptValidator("http://localhost:18080/", null);
        final List<TVEException> errors = new ArrayList<>();
        validator.validateReceipt("", new IReceiptValidator.IReceiptValidationListener() {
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
