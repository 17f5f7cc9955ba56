package com.solrotro.mobilebanking.summary.financialhealth.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class CircularGraphDataItem extends BaseGsonOutput {

}
