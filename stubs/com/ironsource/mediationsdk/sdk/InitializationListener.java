// Stand-in for the IronSource ad SDK, which no registry serves. No ad server is here: init completes,
// each load answers "no fill" and each show fails, through the listener, later on the main looper.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
