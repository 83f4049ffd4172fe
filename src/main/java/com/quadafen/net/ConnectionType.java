package com.quadafen.net;

/**
 * Kind of network connection the device currently uses.
 */
public enum ConnectionType {
    None, Wifi, Cellular
}
