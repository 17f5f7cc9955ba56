package com.solrotro.pfm.output.virtualassistant;

import java.util.Map;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DynamicVocabularyItem extends BaseGsonOutput {

	public String conceptName;

	public Map<String, List<String>> recognitionTexts;

}
