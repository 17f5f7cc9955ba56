// Stand-in for the AppConnect SDK's InstrumentedInputStream, written from its callers in this
// project (ApmEventResolver unwraps it with getDelegate()).
package com.valranix.appconnect.sdk.apm.instrument.urlconnection;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * A response body stream handed out by an instrumented connection.
 */
public class InstrumentedInputStream extends FilterInputStream {

    public InstrumentedInputStream(InputStream delegate) {
        super(delegate);
    }

    public InputStream getDelegate() {
        return in;
    }
}
