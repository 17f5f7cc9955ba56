// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// the action run when a recording ends; the result is its notification.
package dradatro.voice.easyrecorder;

public abstract class RecordEndedRunnable implements Runnable {
    public RecordingResult _JRecordEndedNotification;
}
