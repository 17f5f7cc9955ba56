/*
 * Holds a list of past operations with the card they belong to; hasAnyOperation and size are
 * stored apart from the list, so whoever fills it must keep them in step with operations.
 */
package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.util.ArrayList;

public class PostponeInstallmentCashPastOperationsMobileContainerOutput extends BaseGsonOutput {
    public ArrayList<PostponeInstallmentCashPastOperationsMobileOutput> operations = null;
    public TransCardMobileOutput cardOutput;
    public boolean hasAnyOperation = false;
    public int size = 0;
}
