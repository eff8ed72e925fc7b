package com.obvovan.sdk.lmprinter;

/**
 * The printer's status with the error of the request; the status is null on error.
 */
public class GetStatusResult extends RequestPrinterInfoResult<PrinterStatus> {
    /**
     * getStatus passes a null status only with CommunicationError, and a status only with NoError.
     */
    public GetStatusResult(PrintError error, PrinterStatus status) {
        super(error, status);
    }
}
