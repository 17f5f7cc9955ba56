// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// runs the more-speech action.
package dradatro.voice.easyrecorder;

public class MoreSpeechDetectedActionExecutor implements IMoreSpeechDetectedListener {
    private final MoreSpeechDetectedRunnable action;

    public MoreSpeechDetectedActionExecutor(MoreSpeechDetectedRunnable runnable) {
        action = runnable;
    }

    @Override
    public void moreSpeechDetected(byte[] audioData) {
        action.audioData = audioData;
        action.run();
    }
}
