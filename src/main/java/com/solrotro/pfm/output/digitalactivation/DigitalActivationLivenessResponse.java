package com.solrotro.pfm.output.digitalactivation;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalActivationLivenessResponse extends BaseGsonOutput {

}
