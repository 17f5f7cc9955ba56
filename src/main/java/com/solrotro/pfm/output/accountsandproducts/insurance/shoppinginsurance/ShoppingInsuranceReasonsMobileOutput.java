package com.solrotro.pfm.output.accountsandproducts.insurance.shoppinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class ShoppingInsuranceReasonsMobileOutput extends BaseGsonOutput {

}
