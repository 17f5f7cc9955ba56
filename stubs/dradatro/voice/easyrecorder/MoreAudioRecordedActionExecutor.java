// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// runs the more-audio action.
package dradatro.voice.easyrecorder;

public class MoreAudioRecordedActionExecutor implements IMoreAudioRecordedListener {
    private final MoreAudioRecordedRunnable action;

    public MoreAudioRecordedActionExecutor(MoreAudioRecordedRunnable runnable) {
        action = runnable;
    }

    @Override
    public void moreAudioRecorded(byte[] audioData) {
        action.audioData = audioData;
        action.run();
    }
}
