// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// a service of the native library (ServiceFactory.getService).
package com.cisco.jabber.jcf;

public interface UnifiedService extends UnifiedBusinessObject {
}
