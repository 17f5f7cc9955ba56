// Stand-in for an Adjust SDK type (the Adjust SDK is not served by Maven Central), written from its one
// user in this project, the library copy app.core.AdjustPackageHandler, which names it as a parameter type.
package app.core;

public final class AdjustFactory {
}
