// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// told when speech ends.
package dradatro.voice.easyrecorder;

public interface ISpeechEndedListener {
    void speechHasEnded(SpeechEndedNotification notification);
}
