/*
 * Drives a Session against the local back-end server through a whole account round trip:
 * password-reset mails, the email sign-in dialog with its empty-field and wrong-password errors,
 * sign-out, the registration dialog with a taken and then a new email, Facebook and Twitter token
 * sign-in, and the Twitter link mail. The server is started before and stopped after each test, so
 * every run begins with only the users of its data set. Callbacks record outcomes in a list or in
 * atomic references. The await helper polls a condition while idling the main looper and sleeping,
 * so replies that arrive later still get handled. The dialog helpers walk a dialog's view tree to
 * find fields by hint, press its last button and read its text.
 */
package com.quadafen.socialmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadafen.socialmedia.event.AuthCallback;
import com.quadafen.socialmedia.event.DAAPIResponseCallback;
import com.quadafen.socialmedia.exception.AuthException;
import com.quadafen.socialmedia.exception.DAAPIResponseException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Social media sign-in (email, Facebook, Twitter), sign-up, password reset and Twitter link e-mail through the session's REST calls and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * A new server per test; tearDown has to stop it, because setUp binds the same fixed port each
     * time and a second bind of a port still in use fails.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);   // the socialmedia_*_url settings point here
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInSignUpAndResetThroughTheDialogs() {
        Session session = new Session(RuntimeEnvironment.getApplication(), "NickTvCommunity0000000000001");
        assertEquals(SessionState.READY, session.getSessionState());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Reset and link mails both report here: a success adds "ok " plus the message, a conflict
        // adds the bare status, a failure adds "fail " plus the code, so a bare "UserNotFound" can
        // only come from onConflict.
        final List<String> resets = new ArrayList<>();
        DAAPIResponseCallback reset = new DAAPIResponseCallback() {
            @Override public void onSuccess(int code, String status, String message, JSONObject r) { resets.add("ok " + message); }
            @Override public void onConflict(int code, String status, String message, JSONObject r) { resets.add(status); }
            @Override public void onFail(DAAPIResponseException e) { resets.add("fail " + e.getCode()); }
        };
        // Both requests are in flight at once and their replies may come back in either order, so
        // the check below uses contains, not positions.
        session.sendResetPasswordEmail("nobody@example.com", reset);
        session.sendResetPasswordEmail("parent@example.com", reset);
        await(() -> resets.size() == 2);
        assertTrue(resets.toString(), resets.contains("UserNotFound") && resets.contains("ok We sent you an email to reset your password."));

        final AtomicReference<Object> signedIn = new AtomicReference<>(), signedUp = new AtomicReference<>();
        assertTrue(session.signIn(activity, callback(signedIn), callback(signedUp)));
        // This dialog is reused for all three submits below, while error text is always read from
        // the newest dialog, which may be a different one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        edit(dialog, "Password").setText("wrong");
        // Only the password is filled in, so the expected result is the Empty Email message and no
        // sign-in.
        submit(dialog);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("Empty Email"));
        edit(dialog, "Email").setText("parent@example.com");
        submit(dialog);
        // The server answers a wrong password with InvalidCredentials and this message, which has
        // to reach the screen.
        await(() -> text(ShadowDialog.getLatestDialog()).contains("The email or password is not correct."));
        edit(dialog, "Password").setText("letmein1");
        submit(dialog);
        await(() -> signedIn.get() != null);
        // The AuthCallback stores the session on success and the AuthException on failure, so
        // equality with the session also rules out a failure.
        assertEquals(session, signedIn.get());
        assertEquals(SessionState.AUTHENTICATED, session.getSessionState());

        assertTrue(session.signOut());
        assertTrue(session.createNewAccount(activity, callback(signedUp)));
        // Waits for the dialog by its type instead of taking the newest one at once, so a
        // registration dialog that appears a little later still passes.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.quadafen.socialmedia.view.RegistrationDialog);
        Dialog registration = ShadowDialog.getLatestDialog();
        edit(registration, "Email").setText("parent@example.com");
        edit(registration, "Password").setText("s3cret");
        submit(registration);
        // The server's signup action looks for an existing account before registering, so the
        // seeded email gets EmailTaken with this message.
        await(() -> text(ShadowDialog.getLatestDialog()).contains("An account already uses this email."));
        // Neither a session nor an AuthException reached the sign-up callback.
        assertFalse(signedUp.get() != null);
        // a hyphen in a later label of the domain is valid
        edit(registration, "Email").setText("new.parent@mail.my-family.com");
        submit(registration);
        await(() -> signedUp.get() != null);
        assertEquals(session, signedUp.get());
        assertEquals(SessionState.AUTHENTICATED, session.getSessionState());
        assertNotSame(registration, ShadowDialog.getLatestDialog());

        // Facebook and Twitter sign-in with the tokens their SDKs gave the app; a Twitter user then asks to link an account.
        final AtomicReference<Object> viaFacebook = new AtomicReference<>(), viaTwitter = new AtomicReference<>();
        assertTrue(session.signOut());
        // The server turns a token it has not seen into a new account named after the token, so
        // this first use of fb-token-1 signs in without any seeded Facebook user.
        session.signInWithFacebook(activity, "fb-token-1", callback(viaFacebook));
        await(() -> viaFacebook.get() != null);
        assertEquals(session, viaFacebook.get());
        assertTrue(session.signOut());
        // A Twitter sign-in needs the secret as well; a request without it gets InvalidToken from
        // the server.
        session.signInWithTwitter(activity, "tw-token-1", "tw-secret-1", callback(viaTwitter));
        await(() -> viaTwitter.get() != null);
        assertEquals(session, viaTwitter.get());
        assertEquals(SessionState.AUTHENTICATED, session.getSessionState());
        // resets is reused for the link mails, so the reset outcomes from earlier are dropped
        // first.
        resets.clear();
        // Sent while signed in through Twitter; the server answers UserNotSignedIn to any link
        // request that comes without its auth cookie.
        assertTrue(session.sendMergeTwitterAccountEmail("parent@example.com", reset));
        assertTrue(session.sendMergeTwitterAccountEmail("nobody@example.com", reset));
        await(() -> resets.size() == 2);
        // As with the resets, the unknown email comes back as a bare "UserNotFound" and the known
        // one as an "ok " entry.
        assertTrue(resets.toString(), resets.contains("UserNotFound") && resets.contains("ok We sent you an email to link your Twitter account."));
    }

    /**
     * Both outcomes go into the same reference, so callers tell them apart by comparing with the
     * session.
     */
    private static AuthCallback callback(final AtomicReference<Object> out) {
        return new AuthCallback() {
            @Override public void onSuccess(Session session) { out.set(session); }
            @Override public void onFail(Session session, AuthException exception) { out.set(exception); }
        };
    }

    /**
     * Matches on the hint text; a missing hint becomes the string "null" through String.valueOf,
     * so it never matches a real label.
     */
    private static EditText edit(Dialog dialog, String hint) {
        for (View v : views(dialog, EditText.class)) if (hint.equals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        throw new AssertionError("no field " + hint);
    }

    /**
     * Clicks the last Button in view-tree order, taken to be the submit button, then runs the main
     * looper's queued work so click handlers finish before the test goes on.
     */
    private static void submit(Dialog dialog) {
        List<View> buttons = views(dialog, Button.class);
        buttons.get(buttons.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * EditText and Button both extend TextView, so the text also includes typed input and button
     * labels, one view per line.
     */
    private static String text(Dialog dialog) {
        StringBuilder b = new StringBuilder();
        for (View v : views(dialog, TextView.class)) b.append(((TextView) v).getText()).append('\n');
        return b.toString();
    }

    /**
     * Starts from the decor view, so views outside the dialog's content layout are searched as
     * well.
     */
    private static List<View> views(Dialog dialog, Class<?> type) {
        List<View> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), type, out);
        return out;
    }

    /**
     * Depth-first with the parent ahead of its children; submit relies on this order when it takes
     * the last button.
     */
    private static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    /**
     * At most 1000 rounds of idling and a 10 ms sleep, about ten seconds plus the work done,
     * ending early once done is true; the final assertion reports "timed out" if it never became
     * true.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
