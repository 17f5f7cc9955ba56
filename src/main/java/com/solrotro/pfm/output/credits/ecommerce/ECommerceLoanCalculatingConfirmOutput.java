package com.solrotro.pfm.output.credits.ecommerce;

import com.solrotro.android.bean.BaseGsonOutput;

public class ECommerceLoanCalculatingConfirmOutput extends BaseGsonOutput {

}
