/*
 * Drives PrinterServiceImpl against a PJ_763 Printer whose sent list records each item that
 * reaches it. The tests set its errorState, battery and info fields directly. Each test gets a new
 * printer, a service that is already communicating, and the required settings. Results are
 * compared as lists of PrintError codes through codes.
 */
package com.obvovan.sdk.lmprinter

import android.graphics.Bitmap
import com.obvovan.ptouch.sdk.BatteryInfo
import com.obvovan.ptouch.sdk.Printer
import com.obvovan.ptouch.sdk.PrinterInfo
import com.obvovan.ptouch.sdk.PtouchDeviceDependedDataHeader
import com.obvovan.ptouch.sdk.PtouchTemplateInfo
import com.obvovan.sdk.lmprinter.setting.PrintSettings
import com.obvovan.sdk.lmprinter.setting.RJTemplatePrintSettings
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies the Android classes, such as Bitmap, that the tests use on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class PrinterServiceImplTest {
    /**
     * The rule goes on the getter so that JUnit finds it. Files created through folder are removed
     * after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val printer = Printer().apply { model = PrinterInfo.Model.PJ_763 }
    /**
     * JUnit builds a new instance for each test, so each one starts with fresh printer state and
     * an open session.
     */
    private val service = PrinterServiceImpl(printer).apply { startCommunication() }
    private val settings = requiredSettings()

    private fun file(name: String, text: String) = folder.newFile(name).apply { writeText(text) }.path
    /**
     * The header gives the page count, followed by that many Page entries, for example three
     * entries for pdf(3).
     */
    private fun pdf(pages: Int) = file("doc.pdf", "%PDF-1.4 <</Type /Pages /Count $pages>>" + " <</Type /Page>>".repeat(pages))
    private fun codes(vararg errors: PrintError) = errors.map { it.code }.toString()
    /**
     * Byte arrays are shown as text and int arrays are joined with x, so a 3 by 2 bitmap reads as
     * "3x2".
     */
    private fun sent() = printer.sent.map { if (it is ByteArray) String(it) else if (it is IntArray) it.joinToString("x") else it }

    @Test
    fun communicationAndStatus() {
        // The printer's fault appears in the status's errorCode, while the request itself reports
        // NoError.
        printer.errorState = PrinterInfo.ErrorCode.ERROR_COVER_OPEN
        printer.battery = BatteryInfo(2, 4, true)
        val status = service.status
        assertEquals("[NoError, PJ_763, CoverOpen, 2, 4]", with(status.value) {
            listOf(status.error.code, model, errorCode, batteryStatus.chargeLevel.current, batteryStatus.chargeLevel.max).toString()
        })
        assertEquals(true, service.endCommunication())
        assertEquals("[CommunicationError, null]", service.status.let { listOf(it.error.code, it.value) }.toString())
        // With communication ended, raw data fails with CommunicationError as well.
        assertEquals("[CommunicationError]", codes(service.sendRawData(byteArrayOf(1))))
    }

    @Test
    fun imagesArePrintedWithTheirSettings() {
        assertEquals("[NoError, NoError]", codes(service.printImage(listOf(file("a.png", "A"), file("b.png", "B")), settings),
            service.printImage(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888), settings)))
        assertEquals(listOf("A", "B", "3x2"), sent())
        // printerInfo keeps LANDSCAPE and 2 copies from requiredSettings.
        assertEquals("[LANDSCAPE, 2]", with(printer.printerInfo) { listOf(orientation, numberOfCopies).toString() })
    }

    @Test
    fun failuresComeBackAsPrintErrorsAndSendNothing() {
        val path = file("a.png", "A")
        // The missing path comes first and returns FileNotFound, so the valid second path is never
        // sent. A cleared halftone and a settings object of another type both give
        // PrintSettingsError.
        assertEquals("[FileNotFound, PrintSettingsError, PrintSettingsError]", codes(service.printImage(listOf(path + "x", path), settings),
            service.printImage(path, requiredSettings().apply { halftone = null }), service.printImage(path, object : PrintSettings {})))
        // With the cover open, the job returns CoverOpen, and sent stays empty across all four
        // calls.
        printer.errorState = PrinterInfo.ErrorCode.ERROR_COVER_OPEN
        assertEquals("[CoverOpen]", codes(service.printImage(path, settings)))
        assertEquals(listOf<Any>(), printer.sent)
    }

    @Test
    fun pdfPagesArePrinted() {
        val path = pdf(3)
        // The whole document sends pages 0, 1 and 2. Indices {2, 0} follow the given order. Index
        // 3 of a three-page document gives PageNotFound and sends nothing.
        assertEquals("[NoError, NoError, PageNotFound]", codes(service.printPDF(path, settings),
            service.printPDF(path, intArrayOf(2, 0), settings), service.printPDF(path, intArrayOf(3), settings)))
        assertEquals(listOf(0, 1, 2, 2, 0).map { "doc.pdf page $it" }, printer.sent)
    }

    @Test
    fun prnFilesAndRawDataAreSentAsGiven() {
        assertEquals("[NoError, NoError]", codes(service.sendPRNFile(listOf(file("a.prn", "P1"), file("b.prn", "P2"))),
            service.sendRawData(byteArrayOf(0x52, 0x41, 0x57))))
        assertEquals(listOf("P1", "P2", "RAW"), sent())
    }

    @Test
    fun cancelEndsTheNextPage() {
        // Cancel makes the first PDF page return Canceled, so neither page is recorded. The next
        // call, sendRawData, succeeds and sends "A".
        service.cancel()
        assertEquals("[Canceled, NoError]", codes(service.printPDF(pdf(2), settings), service.sendRawData(byteArrayOf(0x41))))
        assertEquals(listOf("A"), sent())
    }

    @Test
    fun templateIsPrintedWithItsReplacers() {
        printer.templates[5] = PtouchTemplateInfo(5)
        val replacers = arrayListOf(TemplateObjectReplacer("name", "Tea"), TemplateObjectReplacer("price", "2.50"))
        assertEquals("[NoError]", codes(service.printTemplate(5, RJTemplatePrintSettings(PrinterModel.RJ_4250WB, 2, true), replacers)))
        assertEquals("[RJ_4250WB, 2, true]", with(printer.printerInfo) { listOf(printerModel, numberOfCopies, peelMode).toString() })
        // Template 6 was never registered, so it returns TemplateNotFound. A null model fails in
        // the settings transfer before startTemplate is reached.
        assertEquals("[TemplateNotFound, PrintSettingsError]", codes(service.printTemplate(6, RJTemplatePrintSettings(PrinterModel.RJ_4250WB), replacers),
            service.printTemplate(5, RJTemplatePrintSettings(null), replacers)))
        // Only the template 5 print reaches the printer, with its replacements in list order.
        assertEquals(listOf("template 5 name=Tea price=2.50"), printer.sent)
    }

    @Test
    fun infoRequests() {
        printer.apply {
            serialNumber = "S1"; systemReport = "report"; mainFirmVersion = "1.0"; bluetoothFirmVersion = "2.0"; mediaVersion = "3.0"
            internalModelFlag = 7; templates[5] = PtouchTemplateInfo(5); dataHeaders.add(PtouchDeviceDependedDataHeader(9))
        }
        // Each request returns its field unchanged. The template list holds just key 5, and the
        // header list holds just dataId 9.
        assertEquals(listOf("S1", "report", "1.0", "2.0", "3.0", 7, 5, 9), with(service) {
            listOf(requestSerialNumber().value, requestSystemReport().value, requestMainFirmVersion().value, requestBluetoothFirmVersion().value,
                requestMediaVersion().value, requestInternalModelFlag().value, requestTemplateInfoList().value.single().key,
                requestPtouchDeviceDependedDataHeaderList().value.single().dataId)
        })
        // The battery field was never set, so the request reports NotAvailable with a null value.
        assertEquals("[NotAvailable, null]", service.requestBatteryInfo().let { listOf(it.error.code, it.value) }.toString())
        printer.battery = BatteryInfo(1, 4, false)
        assertEquals(1, service.requestBatteryInfo().value.chargeLevel)
        service.endCommunication()
        // After endCommunication, even a field that is set comes back as CommunicationError with
        // null.
        assertEquals("[CommunicationError, null]", service.requestSerialNumber().let { listOf(it.error.code, it.value) }.toString())
    }
}
