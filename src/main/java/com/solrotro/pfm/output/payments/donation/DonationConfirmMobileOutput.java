package com.solrotro.pfm.output.payments.donation;

import com.solrotro.android.bean.BaseGsonOutput;

public class DonationConfirmMobileOutput extends BaseGsonOutput {

}
