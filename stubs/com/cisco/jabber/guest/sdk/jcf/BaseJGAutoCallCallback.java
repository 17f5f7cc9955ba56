// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// an automatic-call callback that does nothing until overridden.
package com.cisco.jabber.guest.sdk.jcf;

import com.cisco.jabber.jcf.JGAutoCallCallback;

class BaseJGAutoCallCallback implements JGAutoCallCallback {
    @Override
    public void onAutoCallPrepared(int seconds) {
    }

    @Override
    public void onAutoCallExecuted() {
    }

    @Override
    public void onServerConfigurationPrepared() {
    }
}
