// Stand-in for the Nuance Nina SDK's RecordingListener, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

import com.nuance.nina.mmf.listeners.RecordingError;

/**
 * Told when the microphone starts and stops, and when it fails.
 */
public interface RecordingListener {

    void onRecordingStarted(RecordingStartedEvent recordingStartedEvent);

    void onRecordingStopped(RecordingStoppedEvent recordingStoppedEvent);

    void onRecordingError(RecordingError recordingError);
}
