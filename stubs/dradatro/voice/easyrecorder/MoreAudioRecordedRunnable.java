// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// the action run on each new piece of recorded audio.
package dradatro.voice.easyrecorder;

public abstract class MoreAudioRecordedRunnable implements Runnable {
    byte[] audioData = new byte[0];

    public byte[] audioData() {
        return audioData;
    }
}
