package com.solrotro.pfm.input.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.investments.conformitytest.ConsentLetterItemOutput;
import java.util.List;

public class ConsentLetterConfirmInput extends BaseGsonInput {

	public List<ConsentLetterItemOutput> selectedRecordList;

}
