package com.solrotro.mobilebanking.summary.financialhealth.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class CircularGraphDataOutput extends BaseGsonOutput {

}
