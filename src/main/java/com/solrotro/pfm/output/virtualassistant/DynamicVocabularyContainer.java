package com.solrotro.pfm.output.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DynamicVocabularyContainer extends BaseGsonOutput {

	public List<DynamicVocabularyItem> grammarsList;

}
