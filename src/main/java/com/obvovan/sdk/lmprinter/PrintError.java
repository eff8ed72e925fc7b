package com.obvovan.sdk.lmprinter;

/**
 * The outcome of a print call or an info request: NoError, or why it failed.
 */
public class PrintError {
    /**
     * Several ptouch codes share one value here, and every ptouch code without a case of its own
     * becomes PrinterError.
     */
    public enum ErrorCode {
        NoError, PrintSettingsError, CommunicationError, FileNotFound, PageNotFound, TemplateNotFound,
        Canceled, NotAvailable, NoPaper, CoverOpen, Busy, PaperJam, BatteryError, PrinterError
    }

    private final ErrorCode code;

    public PrintError(ErrorCode code) {
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }
}
