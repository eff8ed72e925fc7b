/*
 * Stand-in for the ptouch SDK's PtouchDeviceDependedDataHeader, which can't be had: the header of
 * a data set that a printer holds for its own model.
 */
package com.obvovan.ptouch.sdk;

public class PtouchDeviceDependedDataHeader {
    public final int dataId;

    public PtouchDeviceDependedDataHeader(int dataId) {
        this.dataId = dataId;
    }
}
