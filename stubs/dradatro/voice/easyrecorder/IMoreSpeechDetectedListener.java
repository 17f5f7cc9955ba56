// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// told of each new piece of speech, with its audio bytes.
package dradatro.voice.easyrecorder;

public interface IMoreSpeechDetectedListener {
    void moreSpeechDetected(byte[] audioData);
}
