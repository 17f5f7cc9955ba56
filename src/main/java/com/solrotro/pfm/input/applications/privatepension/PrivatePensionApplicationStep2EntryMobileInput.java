package com.solrotro.pfm.input.applications.privatepension;

import com.solrotro.android.bean.BaseGsonInput;

public class PrivatePensionApplicationStep2EntryMobileInput extends BaseGsonInput {

}
