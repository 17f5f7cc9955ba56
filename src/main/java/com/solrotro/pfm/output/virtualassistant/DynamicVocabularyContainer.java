package com.solrotro.pfm.output.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;

public class DynamicVocabularyContainer extends BaseGsonOutput {

	public String grammarsList;

}
