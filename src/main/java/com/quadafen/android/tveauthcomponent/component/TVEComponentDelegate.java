package com.quadafen.android.tveauthcomponent.component;

import android.support.v4.app.Fragment;

import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.error.TVEMessage;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;

/**
 * This interface should be implemented by the object that wants to receive updates for TVEComponent.
 *
 * @see TVEComponent
 */
public interface TVEComponentDelegate {

    /**
     * It is called when TVEComponent initialization is completed.
     *
     * @param info will have all required information about user and mvpd to be well aware with
     *             TVEComponent should be aware and that will help to implement user logic.
     */
    void initializationCompleted(TVESubscriber info);

    /**
     * It is called only if user already logged in, TVEComponent is initialized, checkStatus method is called.
     * If login status is positive the result of this method is information about current user,
     * and {@literal TVESubscriber.getMvpd()} will be with information about current mvpd.
     *
     * @param info will have all required information about user and mvpd to be well aware with
     *             TVEComponent should be aware and that will help to implement user logic.
     */
    void checkStatusCompleted(TVESubscriber info);

    /**
     * It is called when user ended login process and login result is positive.
     *
     * @param subscriber {@link TVESubscriber} object containing bunch of user account data.
     */
    void loginCompleted(TVESubscriber subscriber);

    /**
     * It is called when the login form is prepared.
     *
     * @param fragment the prepared login form.
     */
    void loginFormPrepared(Fragment fragment);

    /**
     * It is called to notify module user that logout was completed.
     */
    void logoutCompleted();

    /**
     * In case when it's detected that user logged in and already verified on current device
     * but his id is different from previous it will be notified about new user id in this callback.
     * Client module has to be aware about that information on their business logic and designs.
     *
     * @param userId is actual login id value.
     */
    void onUserIdChange(String userId);

    /**
     * It is to notify module user that the free preview has just expired.
     */
    void freePreviewHasJustExpired();

    /**
     * Module user has to be aware about any error occurred during processing one page and called
     * our lib. Errors during other methods were described in this delegate.
     *
     * @param baseException is object that contains error information caused by
     *                      TVEComponent and its dependencies.
     */
    void errorHappened(TVEException baseException);

    /**
     * After initialization completed, ui components should know if
     * user clicked back to player button.
     */
    void watchNowButtonClicked();

    /**
     * After initialization completed, ui components should know if
     * user clicked  learn more button.
     */
    void learnMoreButtonClicked();

    /**
     * After initialization completed, ui components should know if
     * user clicked close button.
     */
    void closeButtonClicked();

    /**
     * Delivers a TVEMessage, kept separate from errorHappened, which carries a TVEException.
     */
    void onDisplayMessage(TVEMessage tveMessage);
}
