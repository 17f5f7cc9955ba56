package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskHouseInfoInput extends BaseGsonInput {

}
