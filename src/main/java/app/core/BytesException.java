package app.core;

/**
 * The outcome of a soft-token activation (CepSifrematikManager.syncKeys): returnCode 0 is success,
 * any other value a failure whose statusCode the activation page reports as the error id.
 */
public class BytesException {
    public int statusCode;
    public int returnCode;

    public BytesException(int statusCode, int returnCode) {
        this.statusCode = statusCode;
        this.returnCode = returnCode;
    }
}
