/*
 * Copies print options from a settings object into a PrinterInfo that the caller passes in and
 * that is changed in place. transferSettings first sets the printer model, then copies a fixed
 * group of required fields that throw when null, then copies model-specific optional fields only
 * when they are non-null. transferTemplateSettings does the same on a smaller scale for template
 * settings. Where several optional fields share one PrinterInfo property, they are applied in a
 * fixed order, so the last non-null one wins.
 */
package com.obvovan.sdk.lmprinter

import com.obvovan.ptouch.sdk.PrinterInfo
import com.obvovan.sdk.lmprinter.setting.CustomPaperSize
import com.obvovan.sdk.lmprinter.setting.ITemplatePrintSettings
import com.obvovan.sdk.lmprinter.setting.RJTemplatePrintSettings
import com.obvovan.sdk.lmprinter.setting.TDTemplatePrintSettings

class TransferPrintSettings {
    companion object {
        /**
         * Callable from Java as a static method. An IllegalArgumentException leaves printerInfo
         * partly updated, because each field is written as soon as it is read.
         */
        @Throws(IllegalArgumentException::class)
        @JvmStatic
        fun transferSettings(settings: GeneralPrintSettings, printerInfo: PrinterInfo) {
            // The model is written before anything else because the QL label size conversion below
            // reads printerInfo.printerModel.name.
            val printerModel = settings.printerModel ?: raiseException()
            printerInfo.printerModel = printerModel.convert()

            // The lambdas end in an assignment, so let returns Unit, which is non-null. The elvis
            // therefore fires only when the settings field itself is null.
            settings.printOrientation?.let { printerInfo.orientation = it.convert() } ?: raiseException()
            settings.imageRotation?.let { printerInfo.rotation = it.convert() } ?: raiseException()
            settings.numCopies?.let { printerInfo.numberOfCopies = it } ?: raiseException()
            settings.scaleMode?.let { printerInfo.printMode =it.convert() } ?: raiseException()
            settings.scaleValue?.let { printerInfo.scaleValue = it} ?: raiseException()
            settings.halftone?.let { printerInfo.halftone = it.convert() } ?: raiseException()
            settings.halftoneThreshold?.let { printerInfo.thresholdingValue = it } ?: raiseException()
            settings.hAlignment?.let { printerInfo.align = it.convert() } ?: raiseException()
            settings.vAlignment?.let { printerInfo.valign = it.convert() } ?: raiseException()
            settings.skipStatusCheck?.let { printerInfo.skipStatusCheck = it } ?: raiseException()
            settings.compress?.let { printerInfo.rawMode = it.convertCompressModeToRawMode() } ?: raiseException()

            // Later lines overwrite earlier ones that target the same property. For example, if
            // both paperSizeMW and paperSizePJ are set, the PJ conversion is the value that
            // remains.
            settings.paperSizeMW?.let { printerInfo.paperSize = it.convert() }
            settings.paperSizePJ?.let { printerInfo.paperSize = it.convert() }
            settings.customPaperSizeRJ?.let { setCustomPaperInfo(printerModel, it, printerInfo)}
            settings.customPaperSizeTD?.let { setCustomPaperInfo(printerModel, it, printerInfo)}
            settings.labelSizePT?.let { printerInfo.labelNameIndex = it.convert() }
            settings.labelSizeQL?.let { printerInfo.labelNameIndex = it.convert(printerInfo.printerModel.name) }
            settings.usingCarbonCopyPaperPJ?.let { printerInfo.pjCarbon = it }
            settings.densityPJ?.let { printerInfo.pjDensity = it.convert() }
            settings.densityRJ?.let { printerInfo.rjDensity = it.convert() }
            settings.densityTD?.let { printerInfo.rjDensity = it.convert() }
            settings.feedModePJ?.let { printerInfo.pjFeedMode = it.convert() }
            settings.extraFeedDotsPJ?.let { printerInfo.customFeed = it }
            settings.printSpeedPJ?.let { printerInfo.pjSpeed = it.convert() }
            settings.paperInsertionPositionPJ?.let { printerInfo.paperPosition = it.convert() }
            // The RJ custom size is also copied as plain width and length through toInt. A PJ
            // paper size that carries a custom size overwrites both values just below.
            settings.customPaperSizeRJ?.let {
                printerInfo.customPaperWidth = it.width.toInt()
                printerInfo.customPaperLength = it.length.toInt()
            }
            settings.paperSizePJ?.customPaperSize?.let {
                printerInfo.customPaperWidth = it.widthDots
                printerInfo.customPaperLength = it.lengthDots
            }
            settings.rollCasePJ?.let { printerInfo.rollPrinterCase = it.convert() }
            settings.densityRJ?.let { printerInfo.rjDensity = it.convert() }
            settings.densityTD?.let { printerInfo.rjDensity = it.convert() }
            settings.rotate180degreesRJ?.let { printerInfo.rotate180 = it }
            settings.peelLabelRJ?.let { printerInfo.peelMode = it }
            settings.peelLabelTD?.let { printerInfo.peelMode = it }

            settings.autoCutPT?.let { printerInfo.isAutoCut = it }
            settings.autoCutQL?.let { printerInfo.isAutoCut = it }
            settings.autoCutTD?.let { printerInfo.isAutoCut = it }
            // This OR can only turn auto-cut on. If isAutoCut is already true and cutPausePT is
            // false, it stays true; if isAutoCut is false and cutPausePT is true, it becomes true.
            settings.cutPausePT?.let { printerInfo.isAutoCut = printerInfo.isAutoCut || it }

            // Chain printing, when set, decides cut-at-end; otherwise the QL/TD settings apply.
            settings.chainPrintPT?.let { printerInfo.isCutAtEnd = !it} ?: run {
                // When both QL and TD are set, the TD value is written last and is the one kept.
                settings.cutAtEndQL?.let { printerInfo.isCutAtEnd = it }
                settings.cutAtEndTD?.let { printerInfo.isCutAtEnd = it }
            }
            settings.autoCutForEachPageCountPT?.let { printerInfo.numberOfAutoCutPages = it}
            settings.autoCutForEachPageCountQL?.let { printerInfo.numberOfAutoCutPages = it}
            settings.autoCutForEachPageCountTD?.let { printerInfo.numberOfAutoCutPages = it}
            settings.specialTapePrintPT?.let { printerInfo.isSpecialTape = it }
            settings.halfCutPT?.let { printerInfo.isHalfCut = it }

            // compress cannot be null here, since the required check above throws for null, so
            // mode9 is always set.
            settings.compress?.let { printerInfo.mode9 = it.convertCompressModeToMode9() }
            // The PT resolution is preferred over the QL one; the overload with no resolution is
            // used only when neither is set.
            settings.printQuality?.let { printQuality ->
                val resolutionPT = settings.resolutionPT
                val resolutionQL = settings.resolutionQL
                when {
                    resolutionPT != null -> {
                        printerInfo.printQuality = printQuality.convert(resolutionPT)
                    }
                    resolutionQL != null -> {
                        printerInfo.printQuality = printQuality.convert(resolutionQL)
                    }
                    else -> {
                        printerInfo.printQuality = printQuality.convert()
                    }
                }
            }

            settings.printDashLinePJ?.let { printerInfo.dashLine = it }

            settings.cutmarkPrintPT?.let { printerInfo.isCutMark = it }

            // Only the last non-null work path in this MW, PJ, PT, QL, RJ, TD order survives.
            settings.workPathMW?.let { printerInfo.workPath = it }
            settings.workPathPJ?.let { printerInfo.workPath = it }
            settings.workPathPT?.let { printerInfo.workPath = it }
            settings.workPathQL?.let { printerInfo.workPath = it }
            settings.workPathRJ?.let { printerInfo.workPath = it }
            settings.workPathTD?.let { printerInfo.workPath = it }
            settings.paperTypePJ?.let { printerInfo.pjPaperKind = it.convert() }

            settings.forceVanishingMarginPT?.let { printerInfo.banishMargin = it}

            settings.forceStretchPrintableAreaPJ?.let { printerInfo.forceStretchPrintableArea = it }

            settings.biColorRedEnhancementQL?.let { printerInfo.biColorRedEnhancement = it }
            settings.biColorGreenEnhancementQL?.let { printerInfo.biColorGreenEnhancement = it }
            settings.biColorBlueEnhancementQL?.let { printerInfo.biColorBlueEnhancement = it }

            settings.customRecordTD?.let { printerInfo.customRecord = it }

        }

        // A non-empty paper bin file takes precedence over the explicit paper dimensions.
        private fun setCustomPaperInfo(model: PrinterModel, size: CustomPaperSize, info: PrinterInfo) {
            size.paperBinFilePath?.let {
                if (it.isNotEmpty()) {
                    info.customPaper = size.paperBinFilePath
                    // Each branch clears the other source, so info ends up holding either the bin
                    // file path or the converted dimensions, not both.
                    info.setCustomPaperInfo(null)
                    return
                }
            }
            // This is reached when the path is null or empty; the conversion is given the model
            // along with the size.
            info.setCustomPaperInfo(size.convertCustomPaperSize(model))
            info.customPaper = ""

        }

        /**
         * Only the model is checked for null; numCopies is copied directly. peelMode is written
         * only for RJ and TD template settings, and any other type leaves it as it was.
         */
        fun transferTemplateSettings(settings: ITemplatePrintSettings, printerInfo: PrinterInfo) {
            val printerModel = settings.printerModel ?: raiseException()
            printerInfo.printerModel = printerModel.convert()

            printerInfo.numberOfCopies = settings.numCopies

             when(settings) {
                 is RJTemplatePrintSettings -> { printerInfo.peelMode = settings.peelLabel}
                 is TDTemplatePrintSettings -> { printerInfo.peelMode = settings.peelLabel}
            }
        }

        /**
         * Returning Nothing lets this call stand on the right of an elvis in any typed expression.
         * The exception is thrown without a message.
         */
        private fun raiseException(): Nothing {
            throw IllegalArgumentException()
        }
    }
}
