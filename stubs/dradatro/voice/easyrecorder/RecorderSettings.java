// Stand-in for the voice SDK's easy recorder (its Java face over a native library that is not in the
// app), written from its callers in this project (RecordParameters, the action executors,
// SpeechManager):
// the recorder's settings.
package dradatro.voice.easyrecorder;

public class RecorderSettings {
}
