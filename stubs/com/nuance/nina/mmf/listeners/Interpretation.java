// Stand-in for the Nuance Nina SDK's Interpretation (an event of its listeners; the SDK is not served by any registry), written from
// its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity, InterpretationMapper).
package com.nuance.nina.mmf.listeners;

import java.util.List;

import app.core.FindMeaningResult;
import app.core.SpeechRecognition;

/**
 * What the server understood of one utterance or typed text. The field names are the ones the
 * callers read: ˊ the speech recognition, ˋ the meanings, ˎ the server's result notes, ˏ the event
 * id, ᐝ the status, ʻ where the input came from.
 */
public class Interpretation {

    public enum ResultStatus {
        SUCCESS,
        NO_MEANING,
        NO_INPUT_TIMEOUT,
        NO_MATCH,
        SPEECH_TOO_EARLY,
        TOO_MUCH_SPEECH_TIMEOUT,
        SPEECH_NOT_DETECTED,
        RETRY
    }

    public enum InputSourceType {
        RECORDER,
        USER_TEXT
    }

    /**
     * The notes (ﾞ) the server sent with the result.
     */
    public static class Result {
        public List<String> ﾞ;
    }

    public SpeechRecognition ˊ;
    public FindMeaningResult ˋ;
    public Result ˎ;
    public long ˏ;
    public ResultStatus ᐝ;
    public InputSourceType ʻ;
}
