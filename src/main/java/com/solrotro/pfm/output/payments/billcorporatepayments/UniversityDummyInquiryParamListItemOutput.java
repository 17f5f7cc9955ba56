package com.solrotro.pfm.output.payments.billcorporatepayments;

import java.util.List;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;

public class UniversityDummyInquiryParamListItemOutput extends BaseGsonOutput {

	public String paramTypeDescription;

	public List<ComboOutputData> paramList;

}
