package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class BaseCardApplicationsFullFormMobileOutput extends BaseGsonOutput {

}
