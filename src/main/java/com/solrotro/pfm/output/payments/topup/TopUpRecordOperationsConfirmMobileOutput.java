package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

public class TopUpRecordOperationsConfirmMobileOutput extends BaseGsonOutput {

}
