// Stand-in for the IronSource ad SDK, which no registry serves: there is no ad server here, so
// every load answers "no fill" through its listener, later on the main looper as the SDK would.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
