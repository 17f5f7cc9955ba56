// Stand-in for the Nuance Nina SDK's ApplicationInfo (which the files name in core; the SDK is not served by any registry), written
// from its callers in this project (VirtualAssistantActivity).
package core;

/**
 * The application the speech session is opened for: its name, version and company.
 */
public class ApplicationInfo {
    public final String name;
    public final String version;
    public final String company;

    public ApplicationInfo(String name, String version, String company) {
        this.name = name;
        this.version = version;
        this.company = company;
    }
}
