package com.solrotro.pfm.output.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;

public class DynamicVocabularyItem extends BaseGsonOutput {

	public String conceptName;

	public String recognitionTexts;

}
