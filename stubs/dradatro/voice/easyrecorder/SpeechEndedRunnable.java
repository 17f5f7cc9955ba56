// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// the action run when speech ends.
package dradatro.voice.easyrecorder;

public abstract class SpeechEndedRunnable implements Runnable {
    public SpeechEndedNotification _JSpeechEndedNotification;
}
