// Stand-in for the platform's hidden com.android.internal.util.Predicate, gone from Android after API 25
// and so from android-all 15, which the served Fresco 0.14.1 image pipeline still names.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
