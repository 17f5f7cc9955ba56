/*
 * Pairs the SGK_INQUIRY_TYPE_LIST request type with SgkInquiryTypeListMobileOutput's fully
 * qualified class name through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkInquiryTypeListMobileOutput;

public final class SgkInquiryTypeListEntry extends ListItemFactory {
	public SgkInquiryTypeListEntry() {
		super(RequestType.SGK_INQUIRY_TYPE_LIST, SgkInquiryTypeListMobileOutput.class.getName());
	}
}
