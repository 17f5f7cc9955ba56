/*
 * Pairs a stream of file contents with the name it is stored under, as built by the download
 * callback before insertion.
 */
package com.valranix.appconnect.sdk.network.callbacks;

import java.io.InputStream;

public class InputStreamRecord {

    public final InputStream inputStream;

    public final String fileName;

    public InputStreamRecord(final InputStream inputStream, final String fileName) {
        this.inputStream = inputStream;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

}
