package com.obvitro.blue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v17.leanback.app.BrowseSupportFragment;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickProperty;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Runs the app under Robolectric as its users do: the launcher activity that the manifest names, on the back-end stand-in. */
public final class AppRun {

    private AppRun() {
    }

    /** The TV's network: Wi-Fi, connected (Robolectric's default device is on mobile data only). */
    public static void onWifi() {
        onWifi(RuntimeEnvironment.getApplication());
    }

    /** The same, from a given context (e.g. an application in its onCreate, before its start-up jobs run). */
    public static void onWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    /**
     * The TV-provider component as a fresh process of this app has it (its singleton outlives each test's Application under
     * Robolectric), on a TV with its own device id, then the system's connectivity broadcast that starts its initialization.
     */
    public static void tveOnline(String deviceId) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, deviceId);
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof com.quadafen.android.platformservices.core.receivers.NetworkConnectivityReceiver) {
                app.unregisterReceiver(wrapper.getBroadcastReceiver());
            }
        }
        Object tve = com.quadafen.android.tveauthcomponent.component.TVEComponent.getInstance();
        for (String field : new String[] {"isInitialised", "isConnected", "canPerformInitialization", "controller", "activitiesCallbacks"}) {
            java.lang.reflect.Field f = tve.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(tve, field.equals("canPerformInitialization") ? Boolean.TRUE : f.getType() == boolean.class ? Boolean.FALSE : null);
        }
        java.lang.reflect.Method setup = com.obvitro.blue.application.NickApplication.class.getDeclaredMethod("setupTVEAuthManager");
        setup.setAccessible(true);
        setup.invoke(app);
        onWifi();
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()));
    }

    /**
     * The device's Play Store: the package com.android.vending with its billing service (the stand-in in stubs/, or a
     * test's paid one), which the billing library finds by the service's intent filter and binds to.
     */
    public static void playStore(Context context, Class<? extends android.app.Service> service) {
        Intent bind = new Intent(com.android.vending.billing.InAppBillingService.BIND).setPackage("com.android.vending");
        android.content.ComponentName name = new android.content.ComponentName(bind.getPackage(), service.getName());
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(context.getPackageManager()).addIntentFilterForService(name, new android.content.IntentFilter(bind.getAction()));
        shadowOf((android.app.Application) context.getApplicationContext()).setComponentNameAndServiceForBindServiceForIntent(
                bind, name, Robolectric.buildService(service, bind).create().get().onBind(bind));
    }

    /**
     * A new process of the app, as the system starts one (after a restart): a fresh NickApplication on the same device
     * and storage, which the activities started from now on belong to.
     */
    public static void newProcess() {
        android.app.Application app = new com.obvitro.blue.application.NickApplication();
        shadowOf(app).callAttach(RuntimeEnvironment.getApplication().getBaseContext());
        RuntimeEnvironment.application = app;
        app.onCreate();
    }

    /** A key of the remote, as the system sends it to the focused window (an activity or a dialog); whether it was taken. */
    public static boolean key(android.view.Window.Callback window, int keyCode) {
        boolean taken = window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keyCode));
        return taken;
    }

    public static FragmentActivity launch() throws ClassNotFoundException {
        onWifi();
        playStore(RuntimeEnvironment.getApplication(), com.android.vending.billing.InAppBillingService.class);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return (FragmentActivity) Robolectric.buildActivity(type, launch).setup().get();
    }

    /** Runs the main looper (and lets the app's background threads work) until the condition holds or time runs out. */
    public static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    public static List<DialogFragment> dialogs(FragmentActivity activity) {
        List<DialogFragment> dialogs = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded() && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                dialogs.add((DialogFragment) fragment);
            }
        }
        return dialogs;
    }

    public static List<ListRow> rows(FragmentActivity activity) {
        List<ListRow> rows = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            ObjectAdapter adapter = fragment instanceof BrowseSupportFragment ? ((BrowseSupportFragment) fragment).getAdapter() : null;
            for (int i = 0; adapter != null && i < adapter.size(); i++) {
                rows.add((ListRow) adapter.get(i));
            }
        }
        return rows;
    }

    /** Clicks the first lobby item with this title, as the browse fragment's item click listener hears it. */
    public static void click(FragmentActivity activity, String title) throws InterruptedException {
        // The rows fill in as their content arrives.
        if (!waitFor(() -> clickIfShown(activity, title), 30)) {
            throw new AssertionError("no lobby item " + title);
        }
    }

    private static boolean clickIfShown(FragmentActivity activity, String title) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            for (ListRow row : fragment instanceof BrowseSupportFragment ? rows(activity) : new ArrayList<ListRow>()) {
                for (int i = 0; i < row.getAdapter().size(); i++) {
                    if (title.equals(title(row.getAdapter().get(i)))) {
                        ((BrowseSupportFragment) fragment).getOnItemViewClickedListener().onItemClicked(null, row.getAdapter().get(i), null, row);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Clicks a view bound by ButterKnife. Its DebouncingOnClickListener ignores clicks until a runnable posted on the
     * main looper sets a static flag again; an earlier test's looper may have been dropped before that ran.
     */
    public static void press(View view) throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    /** The window system gives the activity's video SurfaceViews their surface (Robolectric never creates one). */
    public static void surfaceCreated(Activity activity) {
        android.view.Surface surface = new android.view.Surface(new android.graphics.SurfaceTexture(0));
        android.view.SurfaceHolder holder = (android.view.SurfaceHolder) java.lang.reflect.Proxy.newProxyInstance(
                AppRun.class.getClassLoader(), new Class<?>[] {android.view.SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);
        List<View> views = new ArrayList<>(java.util.Collections.singletonList(activity.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            for (int c = 0; views.get(i) instanceof ViewGroup && c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                views.add(((ViewGroup) views.get(i)).getChildAt(c));
            }
            if (views.get(i) instanceof android.view.SurfaceView) {
                for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(
                        shadowOf((android.view.SurfaceView) views.get(i)).getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
            }
        }
    }

    public static String title(Object item) {
        if (item instanceof NickContent) {
            return ((NickContent) item).title();
        }
        return item instanceof NickProperty ? ((NickProperty) item).title() : String.valueOf(item);
    }

    /** What the screen shows: the open dialogs with their texts, then each lobby row with its items. */
    public static String describe(FragmentActivity activity) {
        StringBuilder out = new StringBuilder();
        for (DialogFragment dialog : dialogs(activity)) {
            out.append("[dialog ").append(dialog.getClass().getSimpleName()).append("]\n");
            texts(dialog.getDialog().getWindow().getDecorView(), out);
        }
        for (ListRow row : rows(activity)) {
            out.append("[row ").append(row.getHeaderItem() == null ? "" : row.getHeaderItem().getName()).append("]");
            for (int i = 0; i < row.getAdapter().size(); i++) {
                out.append(i == 0 ? " " : " | ").append(title(row.getAdapter().get(i)));
            }
            out.append('\n');
        }
        return out.toString();
    }

    /** The data set that the back-end stand-in serves (its backend/data.json, comments and all). */
    public static com.google.gson.JsonObject dataSet() throws java.io.IOException {
        try (java.io.Reader in = new java.io.InputStreamReader(backend.BackendServer.class.getResourceAsStream("/backend/data.json"),
                java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
