package com.quadafen.concurrent;

/**
 * A marker interface communicating that implementers can notify their bound callbacks
 * of the current signal value on binding instead of only waiting for the next emission.
 * @param <T> the signal type
 */
public interface StickySignal<T> extends Signal<T> { }
