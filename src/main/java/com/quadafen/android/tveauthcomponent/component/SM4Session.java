/*
 * Adapts the social-media Session library to the ISocialSession interface, using PassController
 * for context, config, shared environment and utilities. initialize builds the Session from the
 * controller's context and configured id. The login, state and setter methods all dereference that
 * session, so initialize must succeed before any of them is called. Each login method wraps its
 * AuthListener in an AuthCallback that passes success straight through. On failure, the callback
 * turns the library's AuthException into a SocialException carrying a component-level code.
 * Session states are translated into SocialSessionState, and the setters forward presentation
 * settings to the session.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.app.Activity;

import com.quadafen.socialmedia.Session;
import com.quadafen.socialmedia.event.AuthCallback;
import com.quadafen.socialmedia.exception.AuthException;

public class SM4Session implements ISocialSession {
    private PassController controller;
    /**
     * Package-private and null until initialize succeeds, since it is created only there.
     */
    Session session;

    public SM4Session(PassController controller) {
        this.controller = controller;
    }

    @Override
    public void initialize(final InitializationCompleteListener listener) {
        // Without a controller there is no context or config to build the session from, so the
        // listener is told of failure and session stays null.
        if (controller != null) {
            session = new Session(controller.getContext(), controller.getConfig().getSm4ucid());
            listener.onCompleted();
        } else {
            listener.onFailed();
        }

    }

    @Override
    public void loginFB(Activity activity, String accessToken, final AuthListener listener) {
        AuthCallback fbAuthCallback = new AuthCallback() {
            @Override
            public void onSuccess(Session session) {
                listener.onSuccess();
            }

            @Override
            public void onFail(Session session, AuthException authException) {
                // Any Facebook sign-in failure is reported as code 104 whatever the library's own
                // code was, alongside the original exception.
                SocialException socialException = new SocialException(104, authException);
                listener.onFail(socialException);
            }
        };
        session.signInWithFacebook(activity, accessToken, fbAuthCallback);
    }

    @Override
    public void loginTwitter(Activity activity, String accessToken, String secretToken, final AuthListener listener) {
        AuthCallback twitterAuthCallback = new AuthCallback() {
            @Override
            public void onSuccess(Session session) {

                listener.onSuccess();
            }

            @Override
            public void onFail(Session session, AuthException authException) {
                // Twitter failures are handled the same way, with code 105.
                SocialException socialException = new SocialException(105, authException);
                listener.onFail(socialException);
            }
        };
        session.signInWithTwitter(activity, accessToken, secretToken, twitterAuthCallback);

    }


    @Override
    public boolean loginEmail(final Activity activity,final AuthListener signInListener,final AuthListener signUpListener) {
        AuthCallback signUpCallback = new AuthCallback() {

            @Override
            public void onSuccess(Session session) {
                signUpListener.onSuccess();

            }

            @Override
            public void onFail(Session session, AuthException authException) {
                SocialException socialException;
                // Sign-up errors 201, 202 and 302 keep their code, 203 is folded into 202, and
                // every other code becomes 102; for example, a library code 500 reaches
                // signUpListener as 102.
                switch (authException.getCode()) {
                    case 201:
                        socialException = new SocialException(201, authException);
                        break;
                    case 202:
                        socialException = new SocialException(202, authException);
                        break;
                    case 203:
                        socialException = new SocialException(202, authException);
                        break;
                    case 302:
                        socialException = new SocialException(302, authException);
                        break;
                    default:
                        socialException = new SocialException(102, authException);
                        break;
                    
                }
                signUpListener.onFail(socialException);
            }
        };

        AuthCallback signInCallback = new AuthCallback() {

            @Override
            public void onSuccess(Session session) {
                signInListener.onSuccess();
            }

            @Override
            public void onFail(Session session, AuthException authException) {
                SocialException socialException;
                // Sign-in errors 101, 201 and 202 keep their code and 203 maps to 202. Anything
                // else defaults to 101, so an unknown failure looks the same to signInListener as
                // a real 101.
                switch (authException.getCode()) {
                    case 101:
                        socialException = new SocialException(101, authException);
                        break;
                    case 201:
                        socialException = new SocialException(201, authException);
                        break;
                    case 202:
                        socialException = new SocialException(202, authException);
                        break;
                    case 203:
                        socialException = new SocialException(202, authException);
                        break;
                    default:
                        socialException = new SocialException(101, authException);
                        break;
                   
                }
                signInListener.onFail(socialException);
            }
        };

      // Starts the library's combined flow with one callback for sign-in and one for sign-up; the
      // boolean is passed back unchanged from session.signIn.
      return   session.signIn(activity, signInCallback, signUpCallback);
    }

    @Override
    public void sendUserId(Activity activity,String userId, String mediaToken, AuthListener listener) {
      // Forwards userId together with the current MVPD id from the shared environment, which must
      // already hold a current MVPD or getCurrentMvpdId throws.
      controller.getSm4Utils().sendAuthorizationEvent(userId, controller.environment().getCurrentMvpdId(),listener);
    }

    @Override
    public SocialSessionState getSessionState() {
        SocialSessionState socialSessionState;
        // Each listed library state maps to the enum constant of the same name; any state not
        // listed falls back to READY.
        switch (session.getSessionState()) {
            case AUTHENTICATED:
                socialSessionState=SocialSessionState.AUTHENTICATED;
                break;
            case AUTHENTICATING:
                socialSessionState=SocialSessionState.AUTHENTICATING;
                break;
            case READY_HAS_AUTH_TICKET:
                socialSessionState=SocialSessionState.READY_HAS_AUTH_TICKET;
                break;
            case READY:
                socialSessionState=SocialSessionState.READY;
                break;
            case SIGNED_OUT:
                socialSessionState=SocialSessionState.SIGNED_OUT;
                break;
            case USER_COMPLETING_ACCOUNT:
                socialSessionState=SocialSessionState.USER_COMPLETING_ACCOUNT;
                break;
            case USER_CREATING_ACCOUNT:
                socialSessionState=SocialSessionState.USER_CREATING_ACCOUNT;
                break;
            default:
                socialSessionState=SocialSessionState.READY;
                break;
        }
        
        return socialSessionState;
    }

    @Override
    public void signOut() {
        session.signOut();
    }

    @Override
    public void setCountryCode(String countryCode) {
        session.setCountryCode(countryCode);
    }

    @Override
    public void setContentFileForSM4(String contentFile) {
        session.setContentFile(contentFile);
    }

    @Override
    public void setDialogThemeForSM4(String theme) {
        session.setDialogTheme(theme);
    }
}
