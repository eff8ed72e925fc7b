package com.obvovan.sdk.lmprinter.setting

import com.obvovan.ptouch.sdk.CustomPaperInfo
import com.obvovan.sdk.lmprinter.PrinterModel

/** The settings that a print call hands to PrinterService. */
interface PrintSettings

/** A custom paper: its width and length in millimetres, or a paper bin file that describes it. */
class CustomPaperSize(var width: Float, var length: Float, var paperBinFilePath: String? = null) {
    /**
     * With paperBinFilePath set, the transfer puts that path in PrinterInfo.customPaper and leaves
     * customPaperInfo null, so width and length go unused.
     */
    fun convertCustomPaperSize(model: PrinterModel) = CustomPaperInfo(model.convert(), width, length)
}

/** The settings of a template print. */
interface ITemplatePrintSettings {
    val printerModel: PrinterModel?
    val numCopies: Int
}

/**
 * Without arguments this is one copy with no peeling, and the model is null, which the transfer
 * rejects.
 */
class RJTemplatePrintSettings(
    override var printerModel: PrinterModel? = null,
    override var numCopies: Int = 1,
    var peelLabel: Boolean = false,
) : ITemplatePrintSettings

class TDTemplatePrintSettings(
    override var printerModel: PrinterModel? = null,
    override var numCopies: Int = 1,
    var peelLabel: Boolean = false,
) : ITemplatePrintSettings
