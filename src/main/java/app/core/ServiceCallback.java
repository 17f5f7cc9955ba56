package app.core;

import com.solrotro.android.output.ErrorOutput;

/**
 * Interface for service callback methods.
 */
public interface ServiceCallback
{
    /**
     * Receives an int bundle key. Errors arrive separately through onError.
     */
    void onInputChanged(int bundleKey);

    void onError(ErrorOutput errorOutput);
}
