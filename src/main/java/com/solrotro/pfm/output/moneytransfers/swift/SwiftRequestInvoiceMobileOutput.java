/*
 * Wraps invoice beans; the field is typed ArrayList, so any list assigned to it must be an
 * ArrayList.
 */
package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftInvoiceBean;

import java.util.ArrayList;

public class SwiftRequestInvoiceMobileOutput extends BaseGsonOutput {

	public ArrayList<SwiftInvoiceBean> invoiceList ;
}
