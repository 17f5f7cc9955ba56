package com.solrotro.pfm.output.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DynamicVocabularyItem extends BaseGsonOutput {

	public String conceptName;

	public List<String> recognitionTexts;

}
