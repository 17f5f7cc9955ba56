// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// runs the record-ended action.
package dradatro.voice.easyrecorder;

public class RecordEndedActionExecutor implements IRecordEndedListener {
    private final RecordEndedRunnable action;

    public RecordEndedActionExecutor(RecordEndedRunnable runnable) {
        action = runnable;
    }

    @Override
    public void recordHasEnded(RecordingResult result) {
        action._JRecordEndedNotification = result;
        action.run();
    }
}
