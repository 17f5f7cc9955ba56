package com.solrotro.pfm.input.application;

import com.solrotro.android.bean.BaseGsonInput;

/**
 * Input of the public (before login) services; carries only the base request values.
 */
public class PublicBaseMobileInput extends BaseGsonInput {

}
