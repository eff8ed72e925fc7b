package com.obvovan.sdk.lmprinter;

/**
 * The media loaded in the printer, as its status reports it. A label size of -1 was not reported.
 */
public class MediaInfo {
    public enum MediaType { ContinuousRoll, DieCutLabels, LaminatedTape, Unknown }

    public enum BackgroundColor { White, Clear, Yellow, Unknown }

    public enum InkColor { Black, Red, Unknown }

    public MediaType mediaType;
    public BackgroundColor backgroundColor;
    public InkColor inkColor;
    public int width_mm;
    public int height_mm;
    public boolean isHeightInfinite;
    /**
     * Filled from the status keys pPTLabelSize and pQLLabelSize; a null there gives -1.
     */
    public int PTLabelSize_raw;
    public int QLLabelSize_raw;
}
