/*
 * Stand-in for the ptouch SDK's CustomPaperInfo, which can't be had: a custom paper's size for a
 * model.
 */
package com.obvovan.ptouch.sdk;

public class CustomPaperInfo {
    public final PrinterInfo.Model model;
    public final float width;
    public final float length;

    public CustomPaperInfo(PrinterInfo.Model model, float width, float length) {
        this.model = model;
        this.width = width;
        this.length = length;
    }
}
