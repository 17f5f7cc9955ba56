package com.solrotro.pfm.input.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonInput;

public class ConsentLetterEntryInput extends BaseGsonInput {

}
