package com.solrotro.mobilebanking.accountsandproducts.digitalaccountpassbook.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalAccountPassbookPreferenceEntryMobileOutput extends BaseGsonOutput {

}
