/*
 * Passes the ETIME_DEPOSIT_OPEN_CALCULATE request type and the fully qualified name of
 * EtimeDepositOpenCalculateMobileOutput to ListItemFactory, which pairs the two.
 */
package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenCalculateMobileOutput;

public final class
    EtimeDepositOpenCalculateOutputDescriptor extends ListItemFactory{
	public EtimeDepositOpenCalculateOutputDescriptor(){
		super(RequestType.ETIME_DEPOSIT_OPEN_CALCULATE,EtimeDepositOpenCalculateMobileOutput.class.getName());
	}
}
