// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// the selected workflow ("unset" until one is selected).
package support;

public class ConfigurationHolder {
    private static final ConfigurationHolder instance = new ConfigurationHolder();

    public String workflowName = "unset";

    public static ConfigurationHolder getInstance() {
        return instance;
    }
}
