// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// the observer of an object's changes.
package com.cisco.jabber.jcf;

public interface UnifiedBusinessObjectObserver {
    void OnBulkUpdateInProgressChanged();

    void OnGuidChanged();
}
