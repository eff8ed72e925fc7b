package com.obvovan.sdk.lmprinter;

/**
 * The status bytes exactly as the printer sent them.
 */
public class PrinterStatusRawData {
    private final byte[] data;

    /**
     * Package-private, so only this package builds one; getData returns this same array, not a
     * copy.
     */
    PrinterStatusRawData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
