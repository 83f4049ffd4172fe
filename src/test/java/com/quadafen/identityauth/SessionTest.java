/*
 * Runs a full identity flow through Session against BackendServer: loading the app configuration,
 * a sign-in with credentials given in code, sign-in and registration by filling dialog fields, and
 * the session states reported along the way. Answers arrive off the main thread, so await polls a
 * condition while idling the Robolectric main looper. The view helpers find fields by hint and
 * press the last button of a dialog. alert reads the arguments of the dialog's alert child
 * fragment to learn what was shown.
 */
package com.quadafen.identityauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.quadafen.identityauth.event.AppConfigCallback;
import com.quadafen.identityauth.event.AuthCallback;
import com.quadafen.identityauth.exception.AuthException;
import com.quadafen.identityauth.exception.VIPException;
import com.quadafen.identityauth.model.gson.AppConfig;
import com.quadafen.identityauth.model.gson.ArouTokenResponse;
import com.quadafen.identityauth.view.AlertDialogFragment;
import com.quadafen.identityauth.view.RegistrationDialogFragment;
import com.quadafen.identityauth.view.SignInDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Identity sign-in and registration through the session's dialogs, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInAndRegistrationThroughTheDialogs() {
        Session session = new Session(RuntimeEnvironment.getApplication(), server.baseUrl(), "nick", "tvapp");
        final List<SessionState> states = new ArrayList<>();
        // Records every state change, checked as a set at the end.
        session.addSessionStateListener((s, state) -> states.add(state));
        final AtomicReference<Object> config = new AtomicReference<>();
        session.loadConfiguration(new AppConfigCallback() {
            @Override public void onSuccess(AppConfig appConfig) { config.set(appConfig); }
            @Override public void onFail(VIPException e) { config.set(e); }
        });
        // The callback stores either the AppConfig or the exception, so a failure makes the cast
        // below throw.
        await(() -> config.get() != null);
        assertTrue(((AppConfig) config.get()).isActive());
        assertEquals(SessionState.READY, session.getSessionState());

        // A set-up activity supplies the support FragmentManager that shows the dialogs.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final AtomicReference<Object> signedIn = new AtomicReference<>(), signedUp = new AtomicReference<>();
        // a wrong password given in code fails, and leaves the session ready for the dialog
        assertTrue(session.signIn(activity, "parent@example.com", "wrong", callback(signedIn)));
        await(() -> signedIn.get() != null);
        // getAndSet clears the holder so that the next await waits for a fresh result.
        assertTrue(signedIn.getAndSet(null) instanceof AuthException);
        assertEquals(SessionState.READY, session.getSessionState());
        assertTrue(session.signIn(activity, callback(signedIn), callback(signedUp)));
        Fragment dialog = shown(activity, SignInDialogFragment.TAG);
        edit(dialog, "Email").setText("parent@example.com");
        submit(dialog);
        // A missing password is caught by the dialog before any request, so the alert can be read
        // at once without await.
        assertEquals("Password Required", alert(dialog, "title"));
        edit(dialog, "Password").setText("wrong");
        submit(dialog);
        // The rejection comes back from the server, so its alert appears only after the answer is
        // handled.
        await(() -> "The email or password is not correct.".equals(alert(dialog, "message")));
        assertEquals("Could Not Sign In", alert(dialog, "title"));
        edit(dialog, "Password").setText("letmein1");
        submit(dialog);
        await(() -> signedIn.get() != null);
        assertNotNull(((ArouTokenResponse) signedIn.get()).getToken());
        // After the accepted password the callback holds a token and the session is AUTHENTICATED.
        assertEquals(SessionState.AUTHENTICATED, session.getSessionState());

        assertTrue(session.signOut());
        assertTrue(session.createNewAccount(activity, callback(signedUp)));
        Fragment registration = shown(activity, RegistrationDialogFragment.TAG);
        edit(registration, "Email").setText("new.parent@example.com");
        submit(registration);
        // The registration dialog checks for a missing password in the same way, with its own
        // message.
        assertEquals("Password is required.", alert(registration, "message"));
        edit(registration, "Password").setText("s3cret");
        submit(registration);
        await(() -> signedUp.get() != null);
        assertTrue(signedUp.get() instanceof ArouTokenResponse);
        assertEquals(SessionState.AUTHENTICATED, session.getSessionState());
        // Checks that these states all occurred, in any order; the full list is the failure
        // message.
        assertTrue(states.toString(), states.containsAll(List.of(SessionState.AUTHENTICATING, SessionState.SIGNED_OUT,
                SessionState.USER_CREATING_ACCOUNT, SessionState.AUTHENTICATED)));
    }

    /**
     * Stores either outcome in one holder; callers tell them apart by type.
     */
    private static AuthCallback callback(final AtomicReference<Object> out) {
        return new AuthCallback() {
            @Override public void onSuccess(ArouTokenResponse response) { out.set(response); }
            @Override public void onFail(Session session, AuthException exception) { out.set(exception); }
        };
    }

    /**
     * Idling runs the pending fragment transaction, so the dialog can be found by tag; null if it
     * was never shown.
     */
    private static Fragment shown(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Takes the last Button in depth-first order as the submit button, then idles so the click's
     * effects run.
     */
    private static void submit(Fragment dialog) {
        List<View> buttons = new ArrayList<>();
        collect(dialog.getView(), Button.class, buttons);
        buttons.get(buttons.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches the hint text exactly; a field with no hint reads as "null" and matches no name used
     * here.
     */
    private static EditText edit(Fragment dialog, String hint) {
        List<View> fields = new ArrayList<>();
        collect(dialog.getView(), EditText.class, fields);
        for (View v : fields) if (hint.equals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        throw new AssertionError("no field " + hint);
    }

    /**
     * Depth-first, adding a parent before its children, which fixes the order submit depends on.
     */
    private static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    /**
     * Looks in the dialog's child fragments; null means no alert is showing.
     */
    private static String alert(Fragment dialog, String key) {
        Fragment alert = dialog.getChildFragmentManager().findFragmentByTag(AlertDialogFragment.TAG);
        return alert == null ? null : alert.getArguments().getString(key);
    }

    /**
     * Up to 1000 rounds of 10 ms, about 10 s in all. Each round idles the main looper so that
     * callbacks posted from other threads can run, and a final check reports a timeout.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
