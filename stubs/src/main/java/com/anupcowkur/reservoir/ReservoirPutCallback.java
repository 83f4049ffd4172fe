// Small working replacement for Reservoir (com.anupcowkur.reservoir), a key/value disk cache library that is not served.
package com.anupcowkur.reservoir;

public interface ReservoirPutCallback {
    void onSuccess();

    void onFailure(Exception e);
}
