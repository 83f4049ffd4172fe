package com.quadafen.util;

import com.quadafen.functional.Supplier;
import com.quadafen.mgmt.Lazy;
import com.quadafen.mgmt.Singleton;

/**
 * Provides common methods for functional programming and common constructs.
 * 
 */
public final class Functional {

  /**
   * Returns a singleton instance.
   * 
   * @see Singleton
   * @param value Value to encapsulate
   * @return Singleton
   * @param <T> Type
   */
  public static <T> Singleton<T> singleton(T value) {
    return new Singleton<>(value);
  }

  /**
   * Returns a Supplier that throws the specified Throwable.
   * 
   * @param t Throwable
   * @return Supplier
   * @param <T> Return type
   */
  public static <T> Supplier<T> thrower(RuntimeException t) {
    // Every call throws this same instance, so its stack trace is the one captured where it was
    // created, not where get() is called.
    return () -> {
      throw t;
    };
  }

  /**
   * Returns a new Lazy for the specified Supplier.
   * 
   * @param supplier Value generator that will be called once, lazily
   * @return Lazy
   * @param <T> Type
   */
  public static <T> Lazy<T> lazy(Supplier<T> supplier) {
    return new Lazy<>(supplier);
  }

  /**
   * Wraps the given Runnable in a Supplier implementation that runs the actions when the Supplier is accessed.
   * 
   * @param runnable Runnable to wrap
   * @return Supplier
   */
  public static Supplier<Void> supplierFor(Runnable runnable) {
    // Runs the action again on every get(), not just once, and always returns null.
    return () -> {
      runnable.run();
      return null;
    };
  }
}
