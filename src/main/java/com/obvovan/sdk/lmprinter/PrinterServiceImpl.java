/*
 * Adapts the ptouch Printer to the PrinterService calls. Each print method puts its input in a
 * list and passes it, with a per-item job bound to one Printer method, to print. print writes
 * GeneralPrintSettings into the printer's PrinterInfo, then send runs the job item by item. PRN
 * files and raw bytes go to send directly, without any settings. Info requests read Printer fields
 * through request, and convertErrorCode folds ptouch error codes into PrintError codes.
 */
package com.obvovan.sdk.lmprinter;

import android.graphics.Bitmap;

import com.obvovan.ptouch.sdk.BatteryInfo;
import com.obvovan.ptouch.sdk.Printer;
import com.obvovan.ptouch.sdk.PrinterInfo;
import com.obvovan.ptouch.sdk.PtouchDeviceDependedDataHeader;
import com.obvovan.ptouch.sdk.PtouchTemplateInfo;
import com.obvovan.sdk.lmprinter.setting.ITemplatePrintSettings;
import com.obvovan.sdk.lmprinter.setting.PrintSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * PrinterService over the ptouch Printer that it drives.
 */
public class PrinterServiceImpl implements PrinterService {
    /**
     * The only state. Every call goes through it, and print and printTemplate write their settings
     * into its printerInfo before anything is sent.
     */
    private final Printer printer;

    public PrinterServiceImpl(Printer printer) {
        this.printer = printer;
    }

    /**
     * Info requests depend on this call, because request checks isCommunicating before reading any
     * field.
     */
    @Override
    public boolean startCommunication() {
        return printer.startCommunication();
    }

    @Override
    public boolean endCommunication() {
        return printer.endCommunication();
    }

    @Override
    public GetStatusResult getStatus() {
        // A null string is taken as a failed exchange. Otherwise PrinterStatus parses the string,
        // and a printer fault such as an open cover shows in the status's own errorCode while this
        // result's error stays NoError.
        String json = printer.getPrinterStatus();
        if (json == null) {
            return new GetStatusResult(new PrintError(PrintError.ErrorCode.CommunicationError), null);
        }
        return new GetStatusResult(new PrintError(PrintError.ErrorCode.NoError), new PrinterStatus(json));
    }

    /**
     * Returns at once. In the tests, the next item sent comes back ERROR_CANCEL, which send turns
     * into Canceled, and the remaining items of that call are not sent.
     */
    @Override
    public void cancel() {
        printer.cancel();
    }

    @Override
    public PrintError printImage(String src, PrintSettings settings) {
        // A single path goes through the list overload, so it gets the same settings check and
        // error handling.
        return printImage(List.of(src), settings);
    }

    @Override
    public PrintError printImage(List<String> srcPaths, PrintSettings settings) {
        // Each path is one printFile call, in list order. A missing file gives FileNotFound, and
        // the paths after it are not sent.
        return print(settings, srcPaths, printer::printFile);
    }

    @Override
    public PrintError printImage(Bitmap image, PrintSettings settings) {
        // The one bitmap is wrapped in a list so it can reuse print and send.
        return print(settings, List.of(image), printer::printImage);
    }

    @Override
    public PrintError printPDF(String path, PrintSettings settings) {
        return printPDF(List.of(path), settings);
    }

    @Override
    public PrintError printPDF(List<String> pathList, PrintSettings settings) {
        // Each path is one printPDF call for the whole document.
        return print(settings, pathList, printer::printPDF);
    }

    @Override
    public PrintError printPDF(String path, int[] indices, PrintSettings settings) {
        // The indices are boxed into a list because send iterates a List<T>. Each index becomes
        // one printPDF(path, index) call in the given order, so {2, 0} prints page 2 and then page
        // 0, and a repeated index prints twice. An empty array transfers the settings, sends
        // nothing and returns NoError.
        List<Integer> pages = new ArrayList<>();
        for (int index : indices) {
            pages.add(index);
        }
        return print(settings, pages, index -> printer.printPDF(path, index));
    }

    @Override
    public PrintError printTemplate(Integer templateID, ITemplatePrintSettings settings, ArrayList<TemplateObjectReplacer> templateObjectReplacer) {
        try {
            // Template settings take their own transfer, which throws IllegalArgumentException on,
            // for example, a null printerModel. That error is returned before any template is
            // started.
            TransferPrintSettings.Companion.transferTemplateSettings(settings, printer.printerInfo);
        } catch (IllegalArgumentException e) {
            return new PrintError(PrintError.ErrorCode.PrintSettingsError);
        }
        // startTemplate must succeed before replaceText is called. An unknown template ID comes
        // back as TemplateNotFound.
        PrinterInfo.ErrorCode error = printer.startTemplate(templateID);
        if (error != PrinterInfo.ErrorCode.ERROR_NONE) {
            return convertError(error);
        }
        // Replacements are applied in list order, and their results are not checked. An empty list
        // flushes the template with its text unchanged.
        for (TemplateObjectReplacer replacer : templateObjectReplacer) {
            printer.replaceText(replacer.getObjectName(), replacer.getText());
        }
        // flushTemplate does the printing, so its code is the result of the call.
        return convertError(printer.flushTemplate());
    }

    @Override
    public PrintError sendPRNFile(String path) {
        return sendPRNFile(List.of(path));
    }

    @Override
    public PrintError sendPRNFile(List<String> pathList) {
        // No settings are transferred here, so printerInfo keeps whatever the last print call
        // wrote.
        return send(pathList, printer::sendFile);
    }

    @Override
    public PrintError sendRawData(byte[] printData) {
        // The byte array is sent as a single item.
        return send(List.of(printData), printer::sendBinary);
    }

    @Override
    public RequestPrinterInfoResult<String> requestSerialNumber() {
        // A plain field read. request alone decides the error and whether the value is passed on.
        return request(printer.serialNumber);
    }

    @Override
    public RequestPrinterInfoResult<BatteryInfo> requestBatteryInfo() {
        return request(printer.battery);
    }

    @Override
    public RequestPrinterInfoResult<String> requestSystemReport() {
        return request(printer.systemReport);
    }

    @Override
    public RequestPrinterInfoResult<String> requestMainFirmVersion() {
        return request(printer.mainFirmVersion);
    }

    @Override
    public RequestPrinterInfoResult<String> requestBluetoothFirmVersion() {
        return request(printer.bluetoothFirmVersion);
    }

    @Override
    public RequestPrinterInfoResult<String> requestMediaVersion() {
        return request(printer.mediaVersion);
    }

    @Override
    public RequestPrinterInfoResult<Integer> requestInternalModelFlag() {
        return request(printer.internalModelFlag);
    }

    @Override
    public RequestPrinterInfoResult<ArrayList<PtouchTemplateInfo>> requestTemplateInfoList() {
        // The template map's values are copied into a new list, so request never sees null here.
        // An empty map gives an empty list with NoError rather than NotAvailable.
        return request(new ArrayList<>(printer.templates.values()));
    }

    @Override
    public RequestPrinterInfoResult<ArrayList<PtouchDeviceDependedDataHeader>> requestPtouchDeviceDependedDataHeaderList() {
        return request(printer.dataHeaders);
    }

    /** The printer gives none of its facts while communication is closed, nor one that it hasn't got. */
    private <T> RequestPrinterInfoResult<T> request(T value) {
        // Communication is checked first, so a closed session gives CommunicationError even when
        // the field holds a value. Only after that does a null field give NotAvailable.
        PrintError.ErrorCode error = !printer.isCommunicating() ? PrintError.ErrorCode.CommunicationError
                : value == null ? PrintError.ErrorCode.NotAvailable : PrintError.ErrorCode.NoError;
        // The value is dropped on either error, so callers get null whenever the code is not
        // NoError.
        return new RequestPrinterInfoResult<>(new PrintError(error), error == PrintError.ErrorCode.NoError ? value : null);
    }

    /**
     * Transfers the settings onto the printer's PrinterInfo, then sends the items. Settings that
     * can't be transferred send nothing.
     */
    private <T> PrintError print(PrintSettings settings, List<T> items, Function<T, PrinterInfo.ErrorCode> job) {
        // Other PrintSettings implementations carry nothing this method can transfer, so they get
        // PrintSettingsError before anything is written or sent.
        if (!(settings instanceof GeneralPrintSettings)) {
            return new PrintError(PrintError.ErrorCode.PrintSettingsError);
        }
        try {
            // Throws IllegalArgumentException when a required field is null. In the tests these
            // are the twelve fields that requiredSettings sets.
            TransferPrintSettings.transferSettings((GeneralPrintSettings) settings, printer.printerInfo);
        } catch (IllegalArgumentException e) {
            return new PrintError(PrintError.ErrorCode.PrintSettingsError);
        }
        // Sending comes after the transfer, so every item is printed with the settings just
        // written.
        return send(items, job);
    }

    /** Sends the items in order, stopping at the first error. */
    private <T> PrintError send(List<T> items, Function<T, PrinterInfo.ErrorCode> job) {
        // Items go in list order, and the first result other than ERROR_NONE is converted and
        // returned. An empty list returns NoError.
        for (T item : items) {
            PrinterInfo.ErrorCode error = job.apply(item);
            if (error != PrinterInfo.ErrorCode.ERROR_NONE) {
                return convertError(error);
            }
        }
        // Success also goes through the mapping, so it is reported as NoError.
        return convertError(PrinterInfo.ErrorCode.ERROR_NONE);
    }

    private static PrintError convertError(PrinterInfo.ErrorCode error) {
        return new PrintError(convertErrorCode(error));
    }

    /**
     * Folds the ptouch error codes into the PrintError set.
     */
    private static PrintError.ErrorCode convertErrorCode(PrinterInfo.ErrorCode error) {
        switch (error) {
            case ERROR_NONE:
                return PrintError.ErrorCode.NoError;
            case ERROR_COMMUNICATION_ERROR:
                return PrintError.ErrorCode.CommunicationError;
            case ERROR_FILE_NOT_FOUND:
                return PrintError.ErrorCode.FileNotFound;
            case ERROR_PAGE_NOT_FOUND:
                return PrintError.ErrorCode.PageNotFound;
            case ERROR_TEMPLATE_NOT_FOUND:
                return PrintError.ErrorCode.TemplateNotFound;
            case ERROR_CANCEL:
                return PrintError.ErrorCode.Canceled;
            // Three ptouch codes collapse into NoPaper: no cassette, unsupported media and empty
            // paper.
            case ERROR_NO_CASSETTE:
            case ERROR_UNSUPPORTED_MEDIA:
            case ERROR_PAPER_EMPTY:
                return PrintError.ErrorCode.NoPaper;
            case ERROR_COVER_OPEN:
                return PrintError.ErrorCode.CoverOpen;
            case ERROR_BUSY:
                return PrintError.ErrorCode.Busy;
            case ERROR_PAPER_JAM:
                return PrintError.ErrorCode.PaperJam;
            // Both battery codes become BatteryError.
            case ERROR_BATTERY_EMPTY:
            case ERROR_BATTERY_TROUBLE:
                return PrintError.ErrorCode.BatteryError;
            // Any ptouch code not listed above is reported as PrinterError.
            default:
                return PrintError.ErrorCode.PrinterError;
        }
    }
}
