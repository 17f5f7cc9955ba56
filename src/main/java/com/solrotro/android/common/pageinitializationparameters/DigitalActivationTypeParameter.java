package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.mobilebanking.digitalactivation.model.DigitalActivationType;

public class DigitalActivationTypeParameter extends BaseGsonOutput {

    /** NFC or OCR: how the flow reads the identity card (null when the caller chose none). */
    public DigitalActivationType type;

}
