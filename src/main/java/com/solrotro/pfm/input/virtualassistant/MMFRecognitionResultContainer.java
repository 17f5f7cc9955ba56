package com.solrotro.pfm.input.virtualassistant;

import com.solrotro.android.bean.BaseGsonInput;

public class MMFRecognitionResultContainer extends BaseGsonInput {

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

}
