package com.obvitro.olmec.http;

/**
 * Posted on {@link NickConnectivityEventBus} whenever the device's connectivity may have changed;
 * subscribers ask the connectivity manager for the current state.
 */
public class ConnectivityChangeEvent {
}
