// Stand-in for the IronSource ad SDK, which no registry serves: there is no ad server here, so
// every load answers "no fill" through its listener, later on the main looper as the SDK would.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
