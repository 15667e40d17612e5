/*
 * Stand-in for the Baidu location SDK (a device no registry serves): how the client locates. The
 * stand-in reads the setting whatever the mode; it honours the scan span and the address wish.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode;
    boolean openGps;
    String coorType;
    int scanSpan;
    boolean isNeedAddress;

    /**
     * Stored only; mode and GPS flag change nothing here.
     */
    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** "bd09ll": the setting's coordinates are taken as such */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** under 1000 ms: one fix per start or request; else a fix every scanSpan ms while started */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
