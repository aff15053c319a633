// Stand-in for the Marketing Cloud SDK's start-up result (com.salesforce.marketingcloud.InitializationStatus).
// Written from BaseApp.complete and the SFMCSdk.configure callback.
package com.salesforce.marketingcloud;

public class InitializationStatus {

    private final boolean usable;
    private final Throwable unrecoverableException;
    private final boolean locationsError;
    private final int playServicesStatus;

    public InitializationStatus(boolean usable, Throwable unrecoverableException, boolean locationsError, int playServicesStatus) {
        this.usable = usable;
        this.unrecoverableException = unrecoverableException;
        this.locationsError = locationsError;
        this.playServicesStatus = playServicesStatus;
    }

    /**
     * A fixed all-clear status with no location error and Play services code 0. The real SDK
     * builds its status from its actual start-up checks.
     */
    static InitializationStatus usable() {
        return new InitializationStatus(true, null, false, 0);
    }

    public static InitializationStatus failed(Throwable cause) {
        return new InitializationStatus(false, cause, false, 0);
    }

    public boolean isUsable() {
        return usable;
    }

    public Throwable getUnrecoverableException() {
        return unrecoverableException;
    }

    public boolean getLocationsError() {
        return locationsError;
    }

    /** A Play services ConnectionResult code; 0 (SUCCESS) here. */
    public int getPlayServicesStatus() {
        return playServicesStatus;
    }

    @Override
    public String toString() {
        return "InitializationStatus(usable=" + usable + ", unrecoverableException=" + unrecoverableException
                + ", locationsError=" + locationsError + ", playServicesStatus=" + playServicesStatus + ")";
    }
}
