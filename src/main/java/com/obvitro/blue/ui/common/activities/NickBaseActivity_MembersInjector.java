/*
 * Fills the injectable fields of a NickBaseActivity with the Dagger MembersInjector contract. It
 * holds one Provider per field plus an injector for the FragmentActivity supertype. injectMembers
 * first lets the supertype injector fill inherited members, then sets each field of this class
 * from a fresh get() on its provider, in the order the fields are listed. The static create method
 * only forwards its arguments to the constructor, so both ways of building an instance behave the
 * same.
 */
package com.obvitro.blue.ui.common.activities;

import android.support.v4.app.FragmentActivity;

import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.blue.ui.common.mvp.NickView;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.media.sound.NickSoundManager;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class NickBaseActivity_MembersInjector<M extends NickModel, V extends NickView, C extends NickBaseActivityComponent> implements MembersInjector<NickBaseActivity<M, V, C>> {
  /**
   * Applied before any of this class's own fields, so members declared higher in the hierarchy are
   * already set when the activity's own fields are assigned.
   */
  private final MembersInjector<FragmentActivity> supertypeInjector;
  private final Provider<M> modelProvider;
  private final Provider<V> viewProvider;
  private final Provider<NickConnectivityManager> connectivityManagerProvider;
  private final Provider<EventBus> connectivityEventBusProvider;
  private final Provider<ClickTracker> clickTrackerProvider;
  private final Provider<NickSoundManager> soundManagerProvider;
  private final Provider<ClickableFactory> clickableFactoryProvider;

  public NickBaseActivity_MembersInjector(
      MembersInjector<FragmentActivity> supertypeInjector,
      Provider<M> modelProvider, 
      Provider<V> viewProvider, 
      Provider<NickConnectivityManager> connectivityManagerProvider, 
      Provider<EventBus> connectivityEventBusProvider, 
      Provider<ClickTracker> clickTrackerProvider, 
      Provider<NickSoundManager> soundManagerProvider, 
      Provider<ClickableFactory> clickableFactoryProvider) {  
    // These checks run only when Java assertions are enabled. Otherwise a null provider is
    // accepted here and fails later, at its first get() inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert modelProvider != null;
    this.modelProvider = modelProvider;  
    assert viewProvider != null;
    this.viewProvider = viewProvider;  
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;  
    assert connectivityEventBusProvider != null;
    this.connectivityEventBusProvider = connectivityEventBusProvider;  
    assert clickTrackerProvider != null;
    this.clickTrackerProvider = clickTrackerProvider;  
    assert soundManagerProvider != null;
    this.soundManagerProvider = soundManagerProvider;  
    assert clickableFactoryProvider != null;
    this.clickableFactoryProvider = clickableFactoryProvider;
  }

  @Override
  public void injectMembers(NickBaseActivity<M, V, C> instance) {
    // Fails before anything is touched, so a null instance never reaches the supertype injector or
    // any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must stay first: the inherited members are injected before the subclass-level fields below,
    // matching the order superclass-first injection expects.
    supertypeInjector.injectMembers(instance);
    // Every injectMembers call asks each provider again. Whether the same object or a new one
    // comes back depends on how that provider was bound, not on this class.
    instance.model = modelProvider.get();
    instance.view = viewProvider.get();
    instance.connectivityManager = connectivityManagerProvider.get();
    instance.connectivityEventBus = connectivityEventBusProvider.get();
    instance.clickTracker = clickTrackerProvider.get();
    instance.soundManager = soundManagerProvider.get();
    instance.clickableFactory = clickableFactoryProvider.get();
  }

  /**
   * Static entry point with the same parameters and order as the constructor. The type parameters
   * are inferred from the providers passed in.
   */
  public static <M extends NickModel, V extends NickView, C extends NickBaseActivityComponent> MembersInjector<NickBaseActivity<M, V, C>> create(MembersInjector<FragmentActivity> supertypeInjector, Provider<M> modelProvider, Provider<V> viewProvider, Provider<NickConnectivityManager> connectivityManagerProvider, Provider<EventBus> connectivityEventBusProvider, Provider<ClickTracker> clickTrackerProvider, Provider<NickSoundManager> soundManagerProvider, Provider<ClickableFactory> clickableFactoryProvider) {  
      return new NickBaseActivity_MembersInjector<M, V, C>(supertypeInjector, modelProvider, viewProvider, connectivityManagerProvider, connectivityEventBusProvider, clickTrackerProvider, soundManagerProvider, clickableFactoryProvider);
  }
}
