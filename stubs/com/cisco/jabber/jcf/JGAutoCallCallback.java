// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// told when an automatic call is prepared and made.
package com.cisco.jabber.jcf;

public interface JGAutoCallCallback {
    void onAutoCallPrepared(int seconds);

    void onAutoCallExecuted();

    void onServerConfigurationPrepared();
}
