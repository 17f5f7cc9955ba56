/*
 * Holds a list of past operations with their card; hasAnyOperation and size are stored apart from
 * the list, so whoever fills it must keep them matching operations.
 */
package com.solrotro.pfm.output.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.util.ArrayList;

public class PostponeStatementPastOperationsMobileContainerOutput extends BaseGsonOutput {
    public ArrayList<PostponeStatementPastOperationsMobileOutput> operations = null;
    public TransCardMobileOutput cardOutput;
    public boolean hasAnyOperation = false;
    public int size = 0;
}
