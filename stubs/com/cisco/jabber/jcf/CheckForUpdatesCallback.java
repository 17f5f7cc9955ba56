// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project: told of available updates (named by SystemService; nothing here
// calls it).
package com.cisco.jabber.jcf;

public interface CheckForUpdatesCallback {
}
