// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// the voice-activity-detection settings of a recording.
package dradatro.voice.easyrecorder;

public class VADParameters {
    public int SilenceTimeoutMsec;
    public int MaxSpeechTimeoutMsec;
    public int Sensitivity;
    public int SilenceTriggerMsec;
    public int PostSpeechBufferMsec;
    public int PreSpeechBufferMsec;
    public float VoiceProbabilityFactor;
}
