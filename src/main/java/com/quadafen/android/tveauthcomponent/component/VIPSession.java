/*
 * Implements ISocialSession on top of the identity-auth Session. initialize builds the Session and
 * loads the app configuration, and each other method calls into that Session. Each login method
 * wraps the caller's AuthListener in an AuthCallback that turns the library's error code into a
 * SocialException code. Code 701 always becomes 109; any other code becomes a value that depends
 * on the login method. Calls other than initialize need the session field, which exists only after
 * initialize has passed its checks.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.quadafen.identityauth.Session;
import com.quadafen.identityauth.event.AppConfigCallback;
import com.quadafen.identityauth.event.AuthCallback;
import com.quadafen.identityauth.exception.AuthException;
import com.quadafen.identityauth.exception.VIPException;
import com.quadafen.identityauth.model.gson.AppConfig;
import com.quadafen.identityauth.model.gson.ArouTokenResponse;

public class VIPSession implements ISocialSession {

    private PassController controller;
    private String hostUrl;
    private final String brandId;
    private final String appId;

    /**
     * Stays null until initialize succeeds in creating it; if controller is null or hostUrl is
     * empty, it is never created.
     */
    Session session;

    public VIPSession(PassController controller, String hostUrl, String brandId, String appId) {
        this.controller = controller;
        this.hostUrl = hostUrl;
        this.brandId = brandId;
        this.appId = appId;

    }

    /**
     * Fails right away when there is no controller or host URL. Otherwise, success depends on the
     * configuration load, and the listener gets onCompleted or onFailed.
     */
    @Override
    public void initialize(final InitializationCompleteListener listener) {
        if (controller == null || TextUtils.isEmpty(hostUrl))  {
            listener.onFailed();
        } else {
            session = new Session(controller.getContext(), hostUrl, brandId, appId);

            AppConfigListener appConfigListener = new AppConfigListener() {
                @Override
                public void onSuccess() {
                    listener.onCompleted();
                }

                @Override
                public void onFail() {
                    listener.onFailed();
                }
            };

            loadConfiguration(appConfigListener);
        }
    }

    /**
     * Has no effect in this implementation.
     */
    @Override
    public void setContentFileForSM4(String contentFile) {
    }

    @Override
    public void setDialogThemeForSM4(String themeForSM4) {
    }

    /**
     * The activity is cast to FragmentActivity, so passing another kind of Activity throws
     * ClassCastException. On failure, 701 maps to 109 and any other code to 104.
     */
    @Override
    public void loginFB(Activity activity, String accessToken, final AuthListener listener) {
        final AuthCallback authCallback = new AuthCallback() {
            @Override
            public void onSuccess(ArouTokenResponse arouTokenResponse) {
                listener.onSuccess();
            }

            @Override
            public void onFail(Session session, AuthException gigyaException) {
                SocialException ex;
                if (gigyaException.getCode() == 701) {
                    ex = new SocialException(109, gigyaException);
                } else {
                    ex = new SocialException(104, gigyaException);
                }
                listener.onFail(ex);
            }
        };

        session.signInWithFacebook((FragmentActivity) activity, accessToken, authCallback);
    }

    /**
     * Same as loginFB except for the fallback code: failures other than 701 map to 105.
     */
    @Override
    public void loginTwitter(Activity activity, String accessToken, String secretToken, final AuthListener listener) {
        final AuthCallback authCallback = new AuthCallback() {
            @Override
            public void onSuccess(ArouTokenResponse arouTokenResponse) {
                listener.onSuccess();
            }

            @Override
            public void onFail(Session session, AuthException gigyaException) {
                SocialException ex;
                if (gigyaException.getCode() == 701) {
                    ex = new SocialException(109, gigyaException);
                } else {
                    ex = new SocialException(105, gigyaException);
                }
                listener.onFail(ex);
            }
        };

        session.signInWithTwitter((FragmentActivity) activity, accessToken, secretToken, authCallback);
    }

    /**
     * The Session decides whether the user signs in or signs up, and reports to the matching
     * callback. Codes 201, 202, 203 and 302 keep their value, and 701 becomes 109. Any other code
     * becomes 102 on sign-up and 101 on sign-in. Returns the Session's boolean as is.
     */
    @Override
    public boolean loginEmail(Activity activity, final AuthListener signInListener, final AuthListener signUpListener) {

        final AuthCallback signUpAuthCallback = new AuthCallback() {
            @Override
            public void onSuccess(ArouTokenResponse arouTokenResponse) {
                signUpListener.onSuccess();
            }

            @Override
            public void onFail(Session session, AuthException gigyaException) {
                SocialException ex;
                switch (gigyaException.getCode()) {
                    case 201:
                        ex = new SocialException(201, gigyaException);
                        break;
                    case 202:
                        ex = new SocialException(202, gigyaException);
                        break;
                    case 203:
                        ex = new SocialException(203, gigyaException);
                        break;
                    case 302:
                        ex = new SocialException(302, gigyaException);
                        break;

                    case 701:
                        ex = new SocialException(109, gigyaException);
                        break;

                    default:
                        ex = new SocialException(102, gigyaException);
                }
                signUpListener.onFail(ex);
            }
        };

        AuthCallback signInAuthCallback = new AuthCallback() {
            @Override
            public void onSuccess(ArouTokenResponse arouTokenResponse) {
                signInListener.onSuccess();
            }

            @Override
            public void onFail(Session session, AuthException gigyaException) {
                SocialException ex;
                switch (gigyaException.getCode()) {
                    case 201:
                        ex = new SocialException(201, gigyaException);
                        break;
                    case 202:
                        ex = new SocialException(202, gigyaException);
                        break;
                    case 203:
                        ex = new SocialException(203, gigyaException);
                        break;
                    case 302:
                        ex = new SocialException(302, gigyaException);
                        break;
                    case 701:
                        ex = new SocialException(109, gigyaException);
                        break;
                    default:
                        ex = new SocialException(101, gigyaException);
                }
                signInListener.onFail(ex);
            }
        };
        return session.signIn((FragmentActivity) activity, signInAuthCallback, signUpAuthCallback);
    }

    /**
     * Sends the user id and media token through the Session. Failures map 701 to 109 and any other
     * code to 301.
     */
    @Override
    public void sendUserId(Activity activity, String userId, String mediaToken, final AuthListener listener) {

        AuthCallback callback =  new AuthCallback() {
            @Override
            public void onSuccess(ArouTokenResponse arouTokenResponse) {
                listener.onSuccess();
          }

            @Override
            public void onFail(Session session, AuthException gigyaException) {
                SocialException ex;
                if (gigyaException.getCode() == 701) {
                    ex = new SocialException(109, gigyaException);
                } else {
                    ex = new SocialException(301, gigyaException);
                }
                listener.onFail(ex);

            }
        };

        session.sendTveUserId((FragmentActivity) activity, userId, mediaToken, callback);


    }

    /**
     * Maps the Session's state to the same-named SocialSessionState value. Any state not listed
     * falls back to READY.
     */
    @Override
    public SocialSessionState getSessionState() {
      SocialSessionState state;
      switch (session.getSessionState()){
          case AUTHENTICATED: {
              state = SocialSessionState.AUTHENTICATED;
              break;
          }
          case AUTHENTICATING: {
              state = SocialSessionState.AUTHENTICATING;
              break;
          }
          case READY: {
              state = SocialSessionState.READY;
              break;
          }
          case SIGNED_OUT: {
              state = SocialSessionState.SIGNED_OUT;
              break;
          }
          case USER_COMPLETING_ACCOUNT: {
              state = SocialSessionState.USER_COMPLETING_ACCOUNT;
              break;
          }
          case USER_CREATING_ACCOUNT: {
              state = SocialSessionState.USER_CREATING_ACCOUNT;
              break;
          }
          case NOT_INITIALIZED: {
              state = SocialSessionState.NOT_INITIALIZED;
              break;
          }

          case USER_ID_REPORTING: {
              state = SocialSessionState.USER_ID_REPORTING;
              break;
          }

          default:
              state = SocialSessionState.READY;
      }

      return state;
    }

    @Override
    public void signOut() {
        session.signOut();
    }

    @Override
    public void setCountryCode(String countryCode) {
        session.setCountryCode(countryCode);
    }

    /**
     * The loaded AppConfig is not passed on; the listener only learns whether loading worked.
     */
    public void loadConfiguration(final AppConfigListener listener) {

        AppConfigCallback appConfigCallback = new AppConfigCallback() {
            @Override
            public void onSuccess(AppConfig appConfig) {
                listener.onSuccess();
            }

            @Override
            public void onFail(VIPException e) {
                listener.onFail();
            }
        };
        session.loadConfiguration(appConfigCallback);
    }
}
