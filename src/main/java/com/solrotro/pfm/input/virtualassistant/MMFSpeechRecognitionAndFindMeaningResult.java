package com.solrotro.pfm.input.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class MMFSpeechRecognitionAndFindMeaningResult extends BaseGsonOutput {

	public String bestTranscriptionFiltered;

	public MMFTranscription bestTranscription;

	public List<MMFTranscription> transcriptions;

	public MMFMeaning bestMeaning;

	public List<MMFMeaning> meanings;

}
