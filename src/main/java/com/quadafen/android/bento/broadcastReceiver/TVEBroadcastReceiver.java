package com.quadafen.android.bento.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quadafen.android.bento.event.Event;
import com.quadafen.android.bento.facade.Facade;

/**
 * Receives a broadcast message with the TVE Event, which we route
 * through our facade to send handling channels a notification
 * that there's a TVE Event.
 */
public class TVEBroadcastReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive( Context context, Intent intent )
    {

        // Only this action is handled; every other broadcast reaching this receiver is ignored.
        if (intent.getAction().equals("com.quadafen.tveauthcomponent.TVE_EVENT")) {
            String tveIntentName = intent.getStringExtra( "TVE_INTENT_NAME" );
            Bundle bundle = intent.getBundleExtra( "TVE_INTENT_PAYLOAD" );

            // A missing payload becomes an empty Bundle so the event name can still be delivered
            // to listeners.
            if( bundle == null )
            {
                bundle = new Bundle();
            }
            // Listeners get the event name inside the payload, under the same key the sender used.
            bundle.putString( "TVE_INTENT_NAME", tveIntentName );

            Facade.getInstance().sendNotification( Event.TVE_BROADCAST_EVENT, bundle );
        }

    }
}
