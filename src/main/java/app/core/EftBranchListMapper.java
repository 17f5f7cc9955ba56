/*
 * Gives ListItemFactory the request type EFT_BRANCH_LIST and the name of
 * EftBranchListMobileOutput, and adds nothing else.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.eft.EftBranchListMobileOutput;

public final class EftBranchListMapper extends ListItemFactory {

	/**
	 * EftBranchListMapper olusur
	 */
	public EftBranchListMapper() {
		super(RequestType.EFT_BRANCH_LIST, EftBranchListMobileOutput.class.getName());
	}
}
