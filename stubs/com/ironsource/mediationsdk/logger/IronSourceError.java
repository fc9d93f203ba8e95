// Stand-in for the IronSource ad SDK, which no registry serves. No ad server is here: init completes,
// each load answers "no fill" and each show fails, through the listener, later on the main looper.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    /**
     * Unlike the SDK's class, no getters expose these here.
     */
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
