/*
 * Runs the fragment's authentication check and then posts itself again on the fragment's handler,
 * so it repeats every 10,000 ms until it is removed from that handler.
 */
package com.quadafen.android.tveauthcomponent.component;

class TVEClientlessFlowFragmentPoller implements Runnable {
    final TVEClientlessFlowFragment fragment;

    TVEClientlessFlowFragmentPoller(TVEClientlessFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.checkAuthentication();


        fragment.handler.postDelayed(this, 10000);
    }
}
