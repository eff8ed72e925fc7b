package com.obvovan.sdk.lmprinter

import com.obvovan.ptouch.sdk.PrinterInfo
import com.obvovan.sdk.lmprinter.setting.CustomPaperSize
import com.obvovan.sdk.lmprinter.setting.PrintSettings

/** Print settings for every model family; a null field is not set. */
class GeneralPrintSettings : PrintSettings {
    /**
     * transferSettings throws IllegalArgumentException when any field from printerModel to
     * compress is null; every later field may stay null.
     */
    var printerModel: PrinterModel? = null
    var printOrientation: Orientation? = null
    var imageRotation: Rotation? = null
    var numCopies: Int? = null
    var scaleMode: ScaleMode? = null
    var scaleValue: Float? = null
    var halftone: Halftone? = null
    var halftoneThreshold: Int? = null
    var hAlignment: HorizontalAlignment? = null
    var vAlignment: VerticalAlignment? = null
    var skipStatusCheck: Boolean? = null
    var compress: CompressMode? = null
    /**
     * paperSizeMW and paperSizePJ both land in PrinterInfo.paperSize; with both set, the PJ size
     * is the one that stays.
     */
    var paperSizeMW: PaperSize? = null
    var paperSizePJ: PaperSizePJ? = null
    /**
     * Its millimetres reach PrinterInfo.customPaperWidth and customPaperLength cut to whole
     * numbers: 58.9 by 40.7 gives 58 by 40. A PJ custom size in dots, when also set, replaces
     * them.
     */
    var customPaperSizeRJ: CustomPaperSize? = null
    var customPaperSizeTD: CustomPaperSize? = null
    var labelSizePT: LabelSizePT? = null
    var labelSizeQL: LabelSizeQL? = null
    var usingCarbonCopyPaperPJ: Boolean? = null
    var densityPJ: Density? = null
    var densityRJ: Density? = null
    var densityTD: Density? = null
    var feedModePJ: FeedMode? = null
    var extraFeedDotsPJ: Int? = null
    var printSpeedPJ: PrintSpeed? = null
    var paperInsertionPositionPJ: HorizontalAlignment? = null
    var rollCasePJ: RollCase? = null
    var rotate180degreesRJ: Boolean? = null
    var peelLabelRJ: Boolean? = null
    var peelLabelTD: Boolean? = null
    var autoCutPT: Boolean? = null
    var autoCutQL: Boolean? = null
    var autoCutTD: Boolean? = null
    /**
     * A true cutPausePT turns isAutoCut on even with autoCutTD false; isAutoCut is false only when
     * both are false.
     */
    var cutPausePT: Boolean? = null
    /**
     * A true chainPrintPT leaves isCutAtEnd false even when cutAtEndTD is true.
     */
    var chainPrintPT: Boolean? = null
    var cutAtEndQL: Boolean? = null
    /**
     * Applied after cutAtEndQL: QL false with TD true gives isCutAtEnd true.
     */
    var cutAtEndTD: Boolean? = null
    var autoCutForEachPageCountPT: Int? = null
    var autoCutForEachPageCountQL: Int? = null
    var autoCutForEachPageCountTD: Int? = null
    var specialTapePrintPT: Boolean? = null
    var halfCutPT: Boolean? = null
    var printQuality: PrintQuality? = null
    /**
     * A set resolutionPT decides the print quality and resolutionQL is then ignored; resolutionQL
     * counts only while resolutionPT is null.
     */
    var resolutionPT: Resolution? = null
    var resolutionQL: Resolution? = null
    var printDashLinePJ: Boolean? = null
    var cutmarkPrintPT: Boolean? = null
    /**
     * The work paths share PrinterInfo.workPath; with QL and TD both set, the TD path wins.
     */
    var workPathMW: String? = null
    var workPathPJ: String? = null
    var workPathPT: String? = null
    var workPathQL: String? = null
    var workPathRJ: String? = null
    var workPathTD: String? = null
    var paperTypePJ: PaperType? = null
    var forceVanishingMarginPT: Boolean? = null
    var forceStretchPrintableAreaPJ: Int? = null
    var biColorRedEnhancementQL: Int? = null
    var biColorGreenEnhancementQL: Int? = null
    var biColorBlueEnhancementQL: Int? = null
    var customRecordTD: Boolean? = null
}

enum class Orientation {
    PORTRAIT, LANDSCAPE;

    /**
     * valueOf looks up a PrinterInfo constant by this constant's name, so a rename here with no
     * twin there throws IllegalArgumentException at convert time.
     */
    fun convert() = PrinterInfo.Orientation.valueOf(name)
}

enum class Rotation {
    ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270;

    fun convert() = PrinterInfo.Rotation.valueOf(name)
}

enum class ScaleMode {
    ORIGINAL, FIT_TO_PAGE, SCALE_VALUE;

    fun convert() = PrinterInfo.PrintMode.valueOf(name)
}

enum class Halftone {
    THRESHOLD, ERROR_DIFFUSION;

    fun convert() = PrinterInfo.Halftone.valueOf(name)
}

/** Where an image, or a PJ sheet, sits across the paper. */
enum class HorizontalAlignment {
    LEFT, CENTER, RIGHT;

    fun convert() = PrinterInfo.Align.valueOf(name)
}

enum class VerticalAlignment {
    TOP, MIDDLE, BOTTOM;

    fun convert() = PrinterInfo.VAlign.valueOf(name)
}

/**
 * NONE means raw mode and MODE9 means mode 9; TIFF turns both flags off.
 */
enum class CompressMode {
    NONE, TIFF, MODE9;

    fun convertCompressModeToRawMode() = this == NONE

    fun convertCompressModeToMode9() = this == MODE9
}

/** A standard sheet size, of an MW or a PJ printer. */
enum class PaperSize {
    A4, LETTER, A6, CUSTOM;

    fun convert() = PrinterInfo.PaperSize.valueOf(name)
}

/** A PJ paper size; a custom one also gives its size in dots. */
class PaperSizePJ(val paperSize: PaperSize, val customPaperSize: CustomPaperSizeDots? = null) {
    fun convert() = paperSize.convert()
}

class CustomPaperSizeDots(val widthDots: Int, val lengthDots: Int)

/** A PT tape width, by its index in the PT label table. */
enum class LabelSizePT(private val index: Int) {
    /**
     * WIDTH_24MM transfers as label index 6.
     */
    WIDTH_12MM(4), WIDTH_24MM(6);

    fun convert() = index
}

/** A QL roll. The wide QL_11 models number their label table apart from the other QL models. */
enum class LabelSizeQL(private val index: Int, private val wideModelIndex: Int) {
    ROLL_W29(3, 5), ROLL_W62(7, 11);

    /**
     * modelName is a model name such as QL_1110NWB; ROLL_W62 gives 11 there and 7 on QL_820NWB.
     */
    fun convert(modelName: String) = if (modelName.startsWith("QL_11")) wideModelIndex else index
}

/** A print density, as the printer's density level. */
enum class Density(private val level: Int) {
    /**
     * DARK for a PJ sets pjDensity to 1; LIGHT for an RJ sets rjDensity to -1.
     */
    LIGHT(-1), NORMAL(0), DARK(1);

    fun convert() = level
}

enum class FeedMode {
    FREE, FIXED_PAGE;

    fun convert() = PrinterInfo.PjFeedMode.valueOf(name)
}

/** A PJ print speed, as the printer's speed level. */
enum class PrintSpeed(private val level: Int) {
    FAST(0), SLOW(1);

    fun convert() = level
}

enum class RollCase {
    NONE, WITH_CASE;

    fun convert() = PrinterInfo.PjRollCase.valueOf(name)
}

enum class PaperType {
    ROLL, CUT_SHEET;

    fun convert() = PrinterInfo.PjPaperKind.valueOf(name)
}

/**
 * Has no convert of its own; only PrintQuality.convert(Resolution) reads it.
 */
enum class Resolution { NORMAL, HIGH }

enum class PrintQuality {
    BEST, FAST;

    fun convert() = PrinterInfo.PrintQuality.valueOf(name)

    /** A high resolution asks for the high-resolution quality, whatever this quality is. */
    fun convert(resolution: Resolution) =
        if (resolution == Resolution.HIGH) PrinterInfo.PrintQuality.HIGH_RESOLUTION else convert()
}
