/*
 * Passes the ASSETS_AND_DEBTS_CONTAINER request type and the fully qualified name of
 * AssetsAndDebtsContainerMobileOutput to ListItemFactory, which pairs the two.
 */
package app.core;

import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsContainerMobileOutput;

public final class AssetsAndDebtsOutputDescriptor extends ListItemFactory{
	public AssetsAndDebtsOutputDescriptor(){
		super(RequestType.ASSETS_AND_DEBTS_CONTAINER,AssetsAndDebtsContainerMobileOutput.class.getName());
	}
}
