package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * One postal code row: the code, its place text and its type.
 */
public class ZipCodeMobileOutput extends BaseGsonOutput {
    public String text;
    public String zipCode;
    public String zipCodeType;
}
