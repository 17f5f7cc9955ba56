package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;

public class SwiftRequestCancelConfirmMobileOutput extends BaseGsonOutput {

}
