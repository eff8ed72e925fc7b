/*
 * Stand-in for the ptouch SDK's BatteryInfo, which can't be had: a mounted battery's charge.
 */
package com.obvovan.ptouch.sdk;

public class BatteryInfo {
    public final int chargeLevel;
    public final int maxChargeLevel;
    public final boolean charging;

    public BatteryInfo(int chargeLevel, int maxChargeLevel, boolean charging) {
        this.chargeLevel = chargeLevel;
        this.maxChargeLevel = maxChargeLevel;
        this.charging = charging;
    }
}
