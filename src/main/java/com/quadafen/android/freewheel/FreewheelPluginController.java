/*
 * Defines how an ad-slot controller reports slot, ad-instance, overlay, playhead and clickthrough
 * events to a callback object of its nested Delegate type, which the Delegator supertype is
 * parameterized with. Callers can also ask it for the slot currently in effect.
 */
package com.quadafen.android.freewheel;

import com.quadafen.android.freewheel.impl.FWAdSlot;
import com.quadafen.android.player.model.PlayheadChangeType;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.Delegator;

import java.net.URI;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdInstance;

public interface FreewheelPluginController extends Delegator<FreewheelPluginController.Delegate> {

   /**
    * Gives all nine Delegate callbacks empty bodies, so a listener can extend it and override only
    * the events it needs while the rest are ignored.
    */
   public class DelegateBase implements Delegate {
      public void slotsLoaded(Map<VMNClip,FWAdSlot> slots) {}
      public void slotStarted(FWAdSlot slot) {}
      public void slotEnded(FWAdSlot slot, boolean isTemplateEnded) {}
      public void instanceStarted(FWAdSlot slot, IAdInstance instance) {}
      public void instanceEnded(FWAdSlot slot, IAdInstance instance, boolean isTemplateEnded) {}
      public void overlayShown(FWAdSlot overlay) {}
      public void overlayHidden(FWAdSlot overlay) {}
      /**
       * Reports the playhead moving from oldMillis to newMillis, both in milliseconds, tagged with
       * the kind of change.
       */
      public void playheadChanged(FWAdSlot slot, PlayheadChangeType type, long oldMillis, long newMillis) {}
      public void instanceClickthroughTriggered(FWAdSlot slot, IAdInstance currentInstance, URI landing){}
   }


   public interface Delegate {
      void slotsLoaded(Map<VMNClip,FWAdSlot> slots);
      void slotStarted(FWAdSlot slot);
      void slotEnded(FWAdSlot slot, boolean isTemplateEnded);
      void instanceStarted(FWAdSlot slot, IAdInstance instance);
      void instanceEnded(FWAdSlot slot, IAdInstance instance, boolean isTemplateEnded);
      void overlayShown(FWAdSlot overlay);
      void overlayHidden(FWAdSlot overlay);
      void playheadChanged(FWAdSlot slot, PlayheadChangeType type, long oldMillis, long newMillis);
      void instanceClickthroughTriggered(FWAdSlot slot, IAdInstance currentInstance, URI landing);
   }

   /**
    * Empty when no slot is current, so callers must check before using the slot.
    */
   Optional<FWAdSlot> getCurrentSlot();
}
