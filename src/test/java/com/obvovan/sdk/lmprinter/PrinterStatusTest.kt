/*
 * Checks how PrinterStatus reads its JSON. Model and errorCode ids become enums, rawData becomes
 * bytes, and pBatteryStatus and pMediaInfo become objects that are null when the key is JSON null
 * or absent. By default the status helper builds a QL_820NWB status with error 0 and no battery or
 * media.
 */
package com.obvovan.sdk.lmprinter

import com.obvovan.ptouch.sdk.PrinterInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class PrinterStatusTest {
    private val battery = """{"batteryMounted": "Yes", "charging": "No", "chargeLevel": {"max": 4, "current": 3}}"""
    private val media = """{"mediaType": "DieCutLabels", "backgroundColor": "White", "inkColor": "Red", "width_mm": 62,
        "height_mm": 29, "isHeightInfinite": false, "pPTLabelSize": 5, "pQLLabelSize": 17}"""

    private fun status(model: Int = PrinterInfo.Model.QL_820NWB.id, error: Int = 0, battery: String = "null", media: String = "null") =
        PrinterStatus("""{"rawData": [1, 255, 256], "model": $model, "errorCode": $error, "pBatteryStatus": $battery, "pMediaInfo": $media}""")

    @Test
    fun fullStatusIsRead() {
        val status = status(error = PrinterInfo.ErrorCode.ERROR_COVER_OPEN.id, battery = battery, media = media)
        // Each rawData number keeps only its low eight bits as a signed byte, so 255 reads as -1
        // and 256 reads as 0.
        assertEquals("[QL_820NWB, CoverOpen, [1, -1, 0]]", listOf(status.model, status.errorCode, status.rawData.data.toList()).toString())
        assertEquals("[Yes, No, 4, 3]", with(status.batteryStatus) { listOf(batteryMounted, charging, chargeLevel.max, chargeLevel.current).toString() })
        assertEquals("[DieCutLabels, White, Red, 62, 29, false, 5, 17]", with(status.mediaInfo) {
            listOf(mediaType, backgroundColor, inkColor, width_mm, height_mm, isHeightInfinite, PTLabelSize_raw, QLLabelSize_raw).toString()
        })
    }

    @Test
    fun absentPartsAndUnknownIds() {
        val missing = PrinterStatus("""{"rawData": [], "model": 0, "errorCode": 0}""")
        assertEquals(listOf(null, null, null, null), listOf(missing.batteryStatus, missing.mediaInfo, status().batteryStatus, status().mediaInfo))
        // Only the two label sizes contain "5" and "17", so just those become null, and both then
        // read as -1.
        val noLabel = status(media = media.replace("5", "null").replace("17", "null")).mediaInfo
        assertEquals(listOf(-1, -1), listOf(noLabel.PTLabelSize_raw, noLabel.QLLabelSize_raw))

        // An unknown model id, 9999, falls back to MW_140BT.
        assertEquals(PrinterModel.MW_140BT, status(model = 9999).model)
        // These three ptouch codes all map to NoPaper, as they do in PrinterServiceImpl.
        for (error in listOf(PrinterInfo.ErrorCode.ERROR_NO_CASSETTE, PrinterInfo.ErrorCode.ERROR_UNSUPPORTED_MEDIA, PrinterInfo.ErrorCode.ERROR_PAPER_EMPTY)) {
            assertEquals(PrinterStatus.ErrorCode.NoPaper, status(error = error.id).errorCode)
        }
        // An unknown error id becomes AnotherError.
        assertEquals(PrinterStatus.ErrorCode.AnotherError, status(error = 9999).errorCode)

        // With errorCode absent, both errorCode and batteryStatus are expected to read as null,
        // even though pBatteryStatus is given.
        val status = PrinterStatus("""{"rawData": [7], "model": ${PrinterInfo.Model.PJ_763.id}, "pBatteryStatus": $battery}""")
        assertEquals(listOf(PrinterModel.PJ_763, null, null), listOf(status.model, status.errorCode, status.batteryStatus))
    }
}
