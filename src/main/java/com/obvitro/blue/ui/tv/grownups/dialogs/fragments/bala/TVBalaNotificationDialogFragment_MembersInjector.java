/*
 * Fills a TVBalaNotificationDialogFragment's injected fields. The supertype injector first sets
 * what the base dialog fragment needs, then the notifications manager and sound manager are pulled
 * from their providers and assigned directly. The providers are stored at construction and queried
 * on each injection, so every call assigns whatever they return at that moment.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala;

import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di.TVBalaNotificationDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentView;
import com.obvitro.olmec.media.sound.NickSoundManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVBalaNotificationDialogFragment_MembersInjector
        implements MembersInjector<TVBalaNotificationDialogFragment> {

    /**
     * Injects the members declared by the base dialog fragment type.
     */
    private final MembersInjector<NickMainBaseDialogFragment<TVBalaNotificationDialogFragmentModel, TVBalaNotificationDialogFragmentView, TVBalaNotificationDialogFragmentComponent>> supertypeInjector;
    private final Provider<TVBalaNotificationsManager> balaNotificationsManagerProvider;
    private final Provider<NickSoundManager> soundManagerProvider;

    public TVBalaNotificationDialogFragment_MembersInjector(
            final MembersInjector<NickMainBaseDialogFragment<TVBalaNotificationDialogFragmentModel,
                                    TVBalaNotificationDialogFragmentView,
                                    TVBalaNotificationDialogFragmentComponent>> supertypeInjector,
            final Provider<TVBalaNotificationsManager> balaNotificationsManagerProvider,
            final Provider<NickSoundManager> soundManagerProvider) {
        // These null checks run only with assertions enabled; otherwise a null provider fails
        // later, in injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert balaNotificationsManagerProvider != null;
        this.balaNotificationsManagerProvider = balaNotificationsManagerProvider;
        assert soundManagerProvider != null;
        this.soundManagerProvider = soundManagerProvider;
    }

    @Override
    public void injectMembers(TVBalaNotificationDialogFragment instance) {
        // Rejects a null fragment up front with a clear message instead of failing inside the
        // supertype injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields go in first, so the base class's state is set before this class's own fields
        // are filled.
        supertypeInjector.injectMembers(instance);
        // These direct field writes need the fields to be visible from this package, which is why
        // the fragment declares them protected.
        instance.balaNotificationsManager = balaNotificationsManagerProvider.get();
        instance.soundManager = soundManagerProvider.get();
    }

    /**
     * Static entry point equivalent to the constructor, typed as MembersInjector.
     */
    public static MembersInjector<TVBalaNotificationDialogFragment> create(
            final MembersInjector<NickMainBaseDialogFragment<TVBalaNotificationDialogFragmentModel,
                                    TVBalaNotificationDialogFragmentView,
                                    TVBalaNotificationDialogFragmentComponent>> supertypeInjector,
            final Provider<TVBalaNotificationsManager> balaNotificationsManagerProvider,
            final Provider<NickSoundManager> soundManagerProvider) {
        return new TVBalaNotificationDialogFragment_MembersInjector(
                supertypeInjector,
                balaNotificationsManagerProvider,
                soundManagerProvider);
    }
}
