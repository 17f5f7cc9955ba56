package com.solrotro.pfm.input.digitalactivation;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalActivationFlowType extends BaseGsonOutput {

}
