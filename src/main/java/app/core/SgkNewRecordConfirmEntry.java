/*
 * Pairs the SGK_NEW_RECORD_CONFIRM request type with SgkNewRecordConfirmMobileOutput's fully
 * qualified class name through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkNewRecordConfirmMobileOutput;

public final class SgkNewRecordConfirmEntry extends ListItemFactory {
	public SgkNewRecordConfirmEntry() {
		super(RequestType.SGK_NEW_RECORD_CONFIRM, SgkNewRecordConfirmMobileOutput.class.getName());
	}
}
