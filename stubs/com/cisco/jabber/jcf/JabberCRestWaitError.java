// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// the error of a call event.
package com.cisco.jabber.jcf;

public interface JabberCRestWaitError {
    int getCode();

    String getMessage();

    JabberCRestErrorCategory getCategory();
}
