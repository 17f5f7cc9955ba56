package com.solrotro.pfm.output.credit.installmentcredit;

import com.solrotro.android.bean.BaseGsonOutput;

public class InstallmentCreditApplicationOutput extends BaseGsonOutput {

}
