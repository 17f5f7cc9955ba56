package com.solrotro.pfm.input.corporate.common;

import com.solrotro.android.bean.BaseGsonInput;

public class CorporateWaitingApprovalCountInput extends BaseGsonInput {

}
