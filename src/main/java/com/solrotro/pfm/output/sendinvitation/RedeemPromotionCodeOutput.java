package com.solrotro.pfm.output.sendinvitation;

import com.solrotro.android.bean.BaseGsonOutput;

public class RedeemPromotionCodeOutput extends BaseGsonOutput {

}
