package com.solrotro.pfm.input.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;

public class MMFRecognitionResultContainer extends BaseGsonOutput {

	public MMFSpeechRecognitionAndFindMeaningResult mmfSpeechRecognitionAndFindMeaningResult;

	public MMFFindMeaningOfTextResult mmfFindMeaningOfTextResult;

	public MMFSpeechRecognitionResult mmfSpeechRecognitionResult;

	public String userInputText;

	public boolean noMeaning;

	public boolean noInput;

	public boolean noMatch;

	public String sessionId;

	public boolean interpretationDidFail;

	public boolean inDemo;

	public String serverUrl;

	public LocationParameters location;

	public int demoPageNumber;

	public String touchCommand;

	public int selectedItemIndex;

	public String ntfInstanceId;

	public void setNtfInstanceId(String p0) {
		this.ntfInstanceId = p0;
	}

}
