// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// told when a recording ends, with its result.
package dradatro.voice.easyrecorder;

public interface IRecordEndedListener {
    void recordHasEnded(RecordingResult result);
}
