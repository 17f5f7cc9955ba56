package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;

public class HgsPlateUpdateConfirmMobileOutput extends BaseGsonOutput {

}
