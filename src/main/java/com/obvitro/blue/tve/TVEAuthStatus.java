/*
 * Takes a TVEAuthManager, but neither the constructor nor init uses it.
 */
package com.obvitro.blue.tve;

public class TVEAuthStatus {

    public TVEAuthStatus(TVEAuthManager tveAuthManager) {
    }

    public void init() {
    }
}
