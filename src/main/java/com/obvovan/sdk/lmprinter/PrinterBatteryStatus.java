package com.obvovan.sdk.lmprinter;

/**
 * The battery part of a printer's status.
 */
public class PrinterBatteryStatus {
    public enum Ternary { Yes, No, Unknown }

    /**
     * Not static, so a Fraction can only be created through a PrinterBatteryStatus instance.
     */
    public class Fraction {
        public int max;
        public int current;
    }

    public Ternary batteryMounted;
    public Ternary charging;
    public Fraction chargeLevel;
}
