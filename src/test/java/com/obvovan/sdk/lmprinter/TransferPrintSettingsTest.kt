/*
 * Checks TransferPrintSettings, which copies GeneralPrintSettings and template settings onto a
 * ptouch PrinterInfo. requiredSettings supplies the twelve fields whose absence makes
 * transferSettings throw IllegalArgumentException. transfer applies a test's own fields on top of
 * those for a chosen model and returns the PrinterInfo that was written. The tests cover a full
 * mapping, each required field, which of two overlapping settings wins, values that depend on
 * model or resolution, and template settings.
 */
package com.obvovan.sdk.lmprinter

import com.obvovan.ptouch.sdk.PrinterInfo
import com.obvovan.sdk.lmprinter.setting.CustomPaperSize
import com.obvovan.sdk.lmprinter.setting.ITemplatePrintSettings
import com.obvovan.sdk.lmprinter.setting.RJTemplatePrintSettings
import com.obvovan.sdk.lmprinter.setting.TDTemplatePrintSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The settings that transferSettings requires. */
fun requiredSettings(model: PrinterModel = PrinterModel.PJ_763) = GeneralPrintSettings().apply {
    printerModel = model
    printOrientation = Orientation.LANDSCAPE
    imageRotation = Rotation.ROTATE_90
    numCopies = 2
    scaleMode = ScaleMode.SCALE_VALUE
    scaleValue = 1.5f
    halftone = Halftone.ERROR_DIFFUSION
    halftoneThreshold = 100
    hAlignment = HorizontalAlignment.RIGHT
    vAlignment = VerticalAlignment.BOTTOM
    skipStatusCheck = true
    // NONE sets rawMode true and mode9 false, as the full mapping test expects.
    compress = CompressMode.NONE
}

class TransferPrintSettingsTest {
    /**
     * The test's own block runs after the required fields, so it can override or clear them.
     * Passing info lets a second transfer write into a PrinterInfo that already holds values.
     */
    private fun transfer(settings: GeneralPrintSettings.() -> Unit, model: PrinterModel = PrinterModel.PJ_763, info: PrinterInfo = PrinterInfo()) =
        info.also { TransferPrintSettings.transferSettings(requiredSettings(model).apply(settings), it) }

    @Test
    fun fullSettingsLandInPrinterInfo() {
        val info = transfer({
            paperSizePJ = PaperSizePJ(PaperSize.LETTER); customPaperSizeTD = CustomPaperSize(50f, 30f)
            labelSizePT = LabelSizePT.WIDTH_24MM; usingCarbonCopyPaperPJ = true; densityPJ = Density.DARK
            densityRJ = Density.LIGHT; feedModePJ = FeedMode.FIXED_PAGE; extraFeedDotsPJ = 12
            printSpeedPJ = PrintSpeed.SLOW; paperInsertionPositionPJ = HorizontalAlignment.CENTER
            rollCasePJ = RollCase.WITH_CASE; rotate180degreesRJ = true; peelLabelRJ = true; autoCutQL = true
            cutAtEndQL = true; autoCutForEachPageCountPT = 3; specialTapePrintPT = true; halfCutPT = true
            printQuality = PrintQuality.FAST; printDashLinePJ = true; cutmarkPrintPT = true; workPathMW = "/work"
            paperTypePJ = PaperType.CUT_SHEET; forceVanishingMarginPT = true; forceStretchPrintableAreaPJ = 1
            biColorRedEnhancementQL = 1; biColorGreenEnhancementQL = 2; biColorBlueEnhancementQL = 3
            customRecordTD = true
        })
        // Some of the derived values: WIDTH_24MM gives label index 6, DARK gives a PJ density of
        // 1, LIGHT gives an RJ density of -1, and SLOW gives speed 1. The TD custom size, with no
        // bin file, yields an empty customPaper and a customPaperInfo of 50 by 30 carrying the
        // settings' model PJ_763.
        assertEquals("[PJ_763, LANDSCAPE, ROTATE_90, 2, SCALE_VALUE, 1.5, ERROR_DIFFUSION, 100, RIGHT, BOTTOM, true, true, false, " +
            "LETTER, 6, true, 1, -1, FIXED_PAGE, 12, 1, CENTER, WITH_CASE, true, true, true, true, 3, true, true, FAST, true, true, " +
            "/work, CUT_SHEET, true, 1, 1, 2, 3, true, , PJ_763, 50.0, 30.0]",
            with(info) {
                listOf(printerModel, orientation, rotation, numberOfCopies, printMode, scaleValue, halftone,
                    thresholdingValue, align, valign, skipStatusCheck, rawMode, mode9, paperSize, labelNameIndex, pjCarbon,
                    pjDensity, rjDensity, pjFeedMode, customFeed, pjSpeed, paperPosition, rollPrinterCase, rotate180,
                    peelMode, isAutoCut, isCutAtEnd, numberOfAutoCutPages, isSpecialTape, isHalfCut, printQuality,
                    dashLine, isCutMark, workPath, pjPaperKind, banishMargin, forceStretchPrintableArea,
                    biColorRedEnhancement, biColorGreenEnhancement, biColorBlueEnhancement, customRecord,
                    customPaper, customPaperInfo.model, customPaperInfo.width, customPaperInfo.length).toString()
            })
    }

    @Test
    fun eachRequiredSettingIsChecked() {
        // Each block clears exactly one required field, and each must make the transfer throw.
        for (clear in listOf<GeneralPrintSettings.() -> Unit>(
            { printerModel = null }, { printOrientation = null }, { imageRotation = null }, { numCopies = null },
            { scaleMode = null }, { scaleValue = null }, { halftone = null }, { halftoneThreshold = null },
            { hAlignment = null }, { vAlignment = null }, { skipStatusCheck = null }, { compress = null })) {
            assertThrows(IllegalArgumentException::class.java) { transfer(clear) }
        }
    }

    @Test
    fun commentedOrdersHold() {
        val info = transfer({
            // When both are set, MODE9 turns rawMode off, and the PJ custom size in dots, 800 by
            // 1200, wins over MW A6 and the RJ size. chainPrintPT leaves isCutAtEnd false despite
            // cutAtEndTD, and the TD work path wins over the QL one.
            compress = CompressMode.MODE9
            paperSizeMW = PaperSize.A6
            paperSizePJ = PaperSizePJ(PaperSize.CUSTOM, CustomPaperSizeDots(800, 1200))
            customPaperSizeRJ = CustomPaperSize(58.9f, 40.7f)
            chainPrintPT = true
            cutAtEndTD = true
            workPathQL = "/ql"
            workPathTD = "/td"
        })
        assertEquals(listOf(false, true, PrinterInfo.PaperSize.CUSTOM, 800, 1200, false, "/td"),
            with(info) { listOf(rawMode, mode9, paperSize, customPaperWidth, customPaperLength, isCutAtEnd, workPath) })
        // Without a PJ size, the RJ millimetre size is cut to whole numbers, 58.9 by 40.7 giving
        // 58 by 40. cutAtEndTD true wins over cutAtEndQL false.
        val rj = transfer({ customPaperSizeRJ = CustomPaperSize(58.9f, 40.7f); cutAtEndQL = false; cutAtEndTD = true })
        assertEquals(listOf(58, 40, true), listOf(rj.customPaperWidth, rj.customPaperLength, rj.isCutAtEnd))

        // With a bin file path, customPaper takes the path and customPaperInfo stays null.
        val binFile = transfer({ customPaperSizeRJ = CustomPaperSize(50f, 30f, "/paper.bin") })
        assertEquals(listOf("/paper.bin", null), listOf(binFile.customPaper, binFile.customPaperInfo))
        // A second transfer into the same PrinterInfo replaces customPaper and now fills
        // customPaperInfo from the millimetre size.
        transfer({ customPaperSizeRJ = CustomPaperSize(50f, 30f, "") }, info = binFile)
        assertEquals(listOf("", 50f), listOf(binFile.customPaper, binFile.customPaperInfo.width))

        // Either autoCutTD or cutPausePT set to true gives isAutoCut true, and both false give
        // false.
        val autoCut = { autoCut: Boolean, cutPause: Boolean -> transfer({ autoCutTD = autoCut; cutPausePT = cutPause }).isAutoCut }
        assertEquals(listOf(true, true, false), listOf(autoCut(false, true), autoCut(true, false), autoCut(false, false)))
    }

    @Test
    fun labelAndQualityDependOnModelAndResolution() {
        // ROLL_W62 has index 7 on QL_820NWB, and QL_1110NWB takes the wide index 11.
        val label = { model: PrinterModel -> transfer({ labelSizeQL = LabelSizeQL.ROLL_W62 }, model).labelNameIndex }
        assertEquals(listOf(7, 11), listOf(label(PrinterModel.QL_820NWB), label(PrinterModel.QL_1110NWB)))

        // HIGH from PT or, when PT is null, from QL gives HIGH_RESOLUTION. A PT value of NORMAL
        // keeps BEST even when QL is HIGH.
        val quality = { pt: Resolution?, ql: Resolution? ->
            transfer({ printQuality = PrintQuality.BEST; resolutionPT = pt; resolutionQL = ql }).printQuality.name
        }
        assertEquals(listOf("HIGH_RESOLUTION", "BEST", "HIGH_RESOLUTION", "BEST"),
            listOf(quality(Resolution.HIGH, Resolution.NORMAL), quality(Resolution.NORMAL, Resolution.HIGH), quality(null, Resolution.HIGH), quality(null, null)))
    }

    @Test
    fun templateSettings() {
        val info = PrinterInfo()
        // Template settings with a null model throw, just as general settings do.
        assertThrows(IllegalArgumentException::class.java) { TransferPrintSettings.transferTemplateSettings(RJTemplatePrintSettings(null), info) }
        TransferPrintSettings.transferTemplateSettings(RJTemplatePrintSettings(PrinterModel.RJ_4250WB, 3, true), info)
        assertEquals(listOf(PrinterInfo.Model.RJ_4250WB, 3, true), listOf(info.printerModel, info.numberOfCopies, info.peelMode))
        // TD settings with peelLabel false write false over the earlier true.
        TransferPrintSettings.transferTemplateSettings(TDTemplatePrintSettings(PrinterModel.TD_4550DNWB, 1, false), info)
        assertEquals(false, info.peelMode)

        // A template setting that is neither RJ nor TD still sets the model and copies, but leaves
        // peelMode as it was, here true.
        info.peelMode = true
        TransferPrintSettings.transferTemplateSettings(object : ITemplatePrintSettings {
            override val printerModel = PrinterModel.QL_800
            override val numCopies = 4
        }, info)
        assertEquals(listOf(PrinterInfo.Model.QL_800, 4, true), listOf(info.printerModel, info.numberOfCopies, info.peelMode))
    }
}
