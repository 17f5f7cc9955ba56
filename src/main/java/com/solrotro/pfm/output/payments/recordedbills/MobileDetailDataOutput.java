/*
 * One detail row with an int rowType, a key and four value strings, and no logic of its own.
 */
package com.solrotro.pfm.output.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonOutput;

public class MobileDetailDataOutput extends BaseGsonOutput {
    public int rowType;
    public String keyValue;
    public String value1;
    public String value2;
    public String value3;
    public String value4;
}
