/*
 * Stand-in for the ptouch SDK's PrinterInfo, which can't be had: the print settings that the
 * lower layer sends with a job, as plain public fields.
 */
package com.obvovan.ptouch.sdk;

public class PrinterInfo {
    public enum Model {
        MW_140BT, MW_145BT, MW_260, PJ_522, PJ_523, PJ_520, PJ_560, PJ_562, PJ_563, PJ_622, PJ_623,
        PJ_662, PJ_663, RJ_4030, RJ_4040, RJ_3150, RJ_3050, QL_580N, QL_710W, QL_720NW, TD_2020,
        TD_2120N, TD_2130N, PT_E550W, PT_P750W, TD_4100N, TD_4000, PJ_762, PJ_763, PJ_773, PJ_722,
        PJ_723, PJ_763MFi, MW_145MFi, MW_260MFi, PT_P300BT, PT_E850TKW, PT_D800W, PT_P900W,
        PT_P950NW, RJ_4030Ai, PT_E800W, RJ_2030, RJ_2050, RJ_2140, RJ_2150, RJ_3050Ai, RJ_3150Ai,
        QL_800, QL_810W, QL_820NWB, QL_1100, QL_1110NWB, QL_1115NWB, PT_P710BT, PT_E500, RJ_4230B,
        RJ_4250WB, TD_4410D, TD_4420DN, TD_4510D, TD_4520DN, TD_4550DNWB, MW_170, MW_270,
        PT_P715eBT, PT_P910BT, RJ_3230B, RJ_3250WB, PT_D410, PT_D460BT, PT_D610BT, PJ_822, PJ_823,
        PJ_862, PJ_863, PJ_883, TD_2030A, TD_2125N, TD_2125NWB, TD_2135N, TD_2135NWB, PT_E310BT,
        PT_E510, PT_E560BT, TD_2310D_203, TD_2310D_300, TD_2320D_203, TD_2320D_300, TD_2320DF_203,
        TD_2320DF_300, TD_2320DSA_203, TD_2320DSA_300, TD_2350D_203, TD_2350D_300, TD_2350DF_203,
        TD_2350DF_300, TD_2350DSA_203, TD_2350DSA_300, TD_2350DFSA_203, TD_2350DFSA_300, UNSUPPORTED;

        public int getID() {
            return ordinal();
        }

        /** An ID that no model holds gives UNSUPPORTED. */
        public static Model valueFromID(int id) {
            return id >= 0 && id < values().length ? values()[id] : UNSUPPORTED;
        }
    }

    public enum ErrorCode {
        ERROR_NONE, ERROR_NO_CASSETTE, ERROR_UNSUPPORTED_MEDIA, ERROR_PAPER_EMPTY, ERROR_COVER_OPEN,
        ERROR_BUSY, ERROR_PAPER_JAM, ERROR_HIGH_VOLTAGE_ADAPTER, ERROR_BATTERY_EMPTY,
        ERROR_BATTERY_TROUBLE, ERROR_TUBE_EMPTY, ERROR_MOTOR_SLOW, ERROR_UNSUPPORTED_USB_CHARGER,
        ERROR_UNSUPPORTED_OPTIONAL_EQUIPMENT, ERROR_SYSTEM_ERROR, ERROR_COMMUNICATION_ERROR,
        ERROR_FILE_NOT_FOUND, ERROR_PAGE_NOT_FOUND, ERROR_TEMPLATE_NOT_FOUND, ERROR_CANCEL,
        ERROR_UNKNOWN;

        public int getID() {
            return ordinal();
        }

        /** An ID that no error code holds gives ERROR_UNKNOWN. */
        public static ErrorCode valueFromID(int id) {
            return id >= 0 && id < values().length ? values()[id] : ERROR_UNKNOWN;
        }
    }

    public enum Orientation { PORTRAIT, LANDSCAPE }

    public enum Rotation { ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270 }

    public enum PrintMode { ORIGINAL, FIT_TO_PAGE, SCALE_VALUE }

    public enum Halftone { THRESHOLD, ERROR_DIFFUSION }

    public enum Align { LEFT, CENTER, RIGHT }

    public enum VAlign { TOP, MIDDLE, BOTTOM }

    public enum PaperSize { A4, LETTER, A6, CUSTOM }

    public enum PjFeedMode { FREE, FIXED_PAGE }

    public enum PjRollCase { NONE, WITH_CASE }

    public enum PjPaperKind { ROLL, CUT_SHEET }

    public enum PrintQuality { BEST, FAST, HIGH_RESOLUTION }

    public Model printerModel;
    public Orientation orientation;
    public Rotation rotation;
    public int numberOfCopies;
    public PrintMode printMode;
    public float scaleValue;
    public Halftone halftone;
    public int thresholdingValue;
    public Align align;
    public VAlign valign;
    public boolean skipStatusCheck;
    public boolean rawMode;
    public boolean mode9;
    public PaperSize paperSize;
    public String customPaper;
    public CustomPaperInfo customPaperInfo;
    public int customPaperWidth;
    public int customPaperLength;
    public int labelNameIndex;
    public boolean pjCarbon;
    public int pjDensity;
    public int rjDensity;
    public PjFeedMode pjFeedMode;
    public int customFeed;
    public int pjSpeed;
    public Align paperPosition;
    public PjRollCase rollPrinterCase;
    public boolean rotate180;
    public boolean peelMode;
    public boolean isAutoCut;
    public boolean isCutAtEnd;
    public int numberOfAutoCutPages;
    public boolean isSpecialTape;
    public boolean isHalfCut;
    public PrintQuality printQuality;
    public boolean dashLine;
    public boolean isCutMark;
    public String workPath;
    public PjPaperKind pjPaperKind;
    public boolean banishMargin;
    public int forceStretchPrintableArea;
    public int biColorRedEnhancement;
    public int biColorGreenEnhancement;
    public int biColorBlueEnhancement;
    public boolean customRecord;

    public void setCustomPaperInfo(CustomPaperInfo info) {
        customPaperInfo = info;
    }
}
