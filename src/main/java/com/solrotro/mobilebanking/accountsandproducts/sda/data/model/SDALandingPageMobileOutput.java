package com.solrotro.mobilebanking.accountsandproducts.sda.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class SDALandingPageMobileOutput extends BaseGsonOutput {

}
