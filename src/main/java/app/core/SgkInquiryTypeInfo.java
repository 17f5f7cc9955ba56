/*
 * Links RequestType.SGK_INQUIRY_TYPE with the SgkInquiryTypeMobileOutput class name in
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkInquiryTypeMobileOutput;

public final class SgkInquiryTypeInfo extends ListItemFactory {
    public SgkInquiryTypeInfo() {
        super(RequestType.SGK_INQUIRY_TYPE, SgkInquiryTypeMobileOutput.class.getName());
    }
}
