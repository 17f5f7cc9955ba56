// Stand-in for the Nuance Nina SDK's ConnectParams (which the files name in core; the SDK is not served by any registry), written
// from its callers in this project (VirtualAssistantActivity).
package core;

/**
 * What a connect sends besides the configuration: the application.
 */
public class ConnectParams {
    public final ApplicationInfo applicationInfo;

    public ConnectParams(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }
}
