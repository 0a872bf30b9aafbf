// Stand-in for the Baidu location SDK's options; the stand-in client uses the scan span and whether an address is wanted.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean needAddress;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    /**
     * Ignored: coordinates come back as handed in, whereas Baidu's client converts them to the
     * chosen type.
     */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; below 1000 only one fix is made. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needDescribe) {
    }

    public void setNeedDeviceDirect(boolean needDirect) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }
}
