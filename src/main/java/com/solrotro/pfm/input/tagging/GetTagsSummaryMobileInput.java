package com.solrotro.pfm.input.tagging;

import com.solrotro.android.bean.BaseGsonInput;

public class GetTagsSummaryMobileInput extends BaseGsonInput {

}
