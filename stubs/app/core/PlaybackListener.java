// Stand-in for the Nuance Nina SDK's PlaybackListener, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

import com.nuance.nina.mmf.listeners.PlaybackError;

/**
 * Told when prompts start, stop and fail, and when none is left.
 */
public interface PlaybackListener {

    void onPlaybackStarted(PlaybackStartedEvent playbackStartedEvent);

    void onPlaybackStopped(PlaybackStoppedEvent playbackStoppedEvent);

    void onPlaybackError(PlaybackError playbackError);

    void onPlaybackQueueEmptied(PlaybackQueueEmptiedEvent playbackQueueEmptiedEvent);
}
