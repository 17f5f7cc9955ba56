// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// told when speech starts.
package dradatro.voice.easyrecorder;

public interface ISpeechStartedListener {
    void speechHasStarted(SpeechStartedNotification notification);
}
