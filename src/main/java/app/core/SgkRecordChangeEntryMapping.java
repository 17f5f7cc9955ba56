/*
 * Passes ListItemFactory the SGK_RECORD_CHANGE_ENTRY request type along with the fully qualified
 * name of SgkRecordChangeEntryMobileOutput.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordChangeEntryMobileOutput;

public final class SgkRecordChangeEntryMapping extends ListItemFactory {

	public SgkRecordChangeEntryMapping() {
		super(RequestType.SGK_RECORD_CHANGE_ENTRY, SgkRecordChangeEntryMobileOutput.class
				.getName());
	}

}
