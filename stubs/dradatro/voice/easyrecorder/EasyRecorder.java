// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// the recorder. The native library that records is not in the app, so nothing is
// recorded and no listener of the parameters is called.
package dradatro.voice.easyrecorder;

public class EasyRecorder {
    public void start(RecordParameters parameters) {
    }

    /** Stops the recording; its audio would go to the record-ended action. */
    public void stop() {
    }

    /** Ends the recording at once. */
    public void end() {
    }
}
