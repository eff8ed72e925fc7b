/*
 * Stand-in for the ptouch SDK's PtouchTemplateInfo, which can't be had: a template that a printer
 * holds, found by its key.
 */
package com.obvovan.ptouch.sdk;

public class PtouchTemplateInfo {
    public final int key;

    public PtouchTemplateInfo(int key) {
        this.key = key;
    }
}
