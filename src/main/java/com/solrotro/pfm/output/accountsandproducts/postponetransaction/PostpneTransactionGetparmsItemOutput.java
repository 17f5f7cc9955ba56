/*
 * An output type with no fields of its own beyond what BaseGsonOutput provides.
 */
package com.solrotro.pfm.output.accountsandproducts.postponetransaction;

import com.solrotro.android.bean.BaseGsonOutput;

public class PostpneTransactionGetparmsItemOutput extends BaseGsonOutput {

}
