/*
 * Declares a signalling executor tied to an Android Looper, with a thread check.
 */
package com.quadafen.android.concurrent;

import android.os.Looper;

import com.quadafen.concurrent.SignallingExecutor;

public interface LooperExecutor extends SignallingExecutor {

     void checkCurrent();
     Looper getLooper();

}
