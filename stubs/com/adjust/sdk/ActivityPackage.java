// Stand-in for the Adjust SDK's ActivityPackage (the Adjust SDK is not served by Maven Central), written
// from its one user in this project, the library copy app.core.AdjustPackageHandler, which names it as a
// parameter type.
package com.adjust.sdk;

public final class ActivityPackage {
}
