// Stand-in for the Nuance Nina SDK's SpeechRecognition, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (InterpretationMapper).
package app.core;

/**
 * What the recognizer heard: its transcriptions, best first.
 */
public class SpeechRecognition {

    public static class Transcription {
        public String literal;
        public double confidence;
    }

    public Transcription[] transcriptions;
}
