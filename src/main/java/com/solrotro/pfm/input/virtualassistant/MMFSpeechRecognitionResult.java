package com.solrotro.pfm.input.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class MMFSpeechRecognitionResult extends BaseGsonOutput {

	public MMFTranscription bestTranscription;

	public List<MMFTranscription> transcriptions;

}
