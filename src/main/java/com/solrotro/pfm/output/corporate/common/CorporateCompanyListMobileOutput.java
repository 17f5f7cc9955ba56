/*
 * Holds one company entry. All four fields are package-private, so code outside this package
 * cannot reach them directly.
 */
package com.solrotro.pfm.output.corporate.common;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CorporateCompanyListMobileOutput extends BaseGsonOutput{

    String itemValue;
    String nameText;
    BigDecimal customerNum;
    boolean selected;
}
