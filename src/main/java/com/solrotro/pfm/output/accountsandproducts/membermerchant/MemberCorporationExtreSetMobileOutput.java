/*
 * Response type with no fields of its own beyond those of BaseGsonOutput.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import com.solrotro.android.bean.BaseGsonOutput;

public class MemberCorporationExtreSetMobileOutput extends BaseGsonOutput {
}
