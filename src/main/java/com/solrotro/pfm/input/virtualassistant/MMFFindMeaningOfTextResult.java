package com.solrotro.pfm.input.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class MMFFindMeaningOfTextResult extends BaseGsonOutput {

	public String inputText;

	public int inputSource;

	public String inputTextFiltered;

	public MMFMeaning bestMeaning;

	public List<MMFMeaning> meanings;

}
