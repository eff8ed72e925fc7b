package com.obvovan.sdk.lmprinter;

/**
 * A value read from the printer with the error of the request; the value is null on error.
 */
public class RequestPrinterInfoResult<T> {
    private final PrintError error;
    private final T value;

    /**
     * Nothing here ties the value to the error; request passes null unless the error is NoError.
     */
    public RequestPrinterInfoResult(PrintError error, T value) {
        this.error = error;
        this.value = value;
    }

    public PrintError getError() {
        return error;
    }

    public T getValue() {
        return value;
    }
}
