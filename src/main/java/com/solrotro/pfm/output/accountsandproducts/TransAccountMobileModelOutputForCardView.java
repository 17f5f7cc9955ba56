/*
 * Pairs an account list model for a card view with that view's error details and a flag saying an
 * error occurred.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.exception.ExceptionInfo;

public class TransAccountMobileModelOutputForCardView extends
        BaseGsonOutput {

    public TransAccountMobileModelOutput transAccountModel;
    public ExceptionInfo cardViewException;
    public boolean cardViewHasError;
}
