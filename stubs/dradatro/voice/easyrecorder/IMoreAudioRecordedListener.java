// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// told of each new piece of recorded audio, with its bytes.
package dradatro.voice.easyrecorder;

public interface IMoreAudioRecordedListener {
    void moreAudioRecorded(byte[] audioData);
}
