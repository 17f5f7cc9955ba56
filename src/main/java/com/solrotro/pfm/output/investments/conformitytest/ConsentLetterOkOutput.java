package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

public class ConsentLetterOkOutput extends BaseGsonOutput {

}
