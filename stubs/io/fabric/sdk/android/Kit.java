// Stand-in for Fabric's Kit (Fabric is not served by Maven Central), written from its callers in this
// project (CrashlyticsUtils hands a Crashlytics kit to Fabric.with).
package io.fabric.sdk.android;

/**
 * A feature Fabric starts, such as crash reporting.
 */
public abstract class Kit {
}
