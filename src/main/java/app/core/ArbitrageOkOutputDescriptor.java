/*
 * Passes the ARBITRAGE_OK request type and the fully qualified name of ArbitrageOkMobileOutput to
 * ListItemFactory, which pairs the two.
 */
package app.core;

import com.solrotro.pfm.output.investments.arbitrage.ArbitrageOkMobileOutput;

public final class ArbitrageOkOutputDescriptor extends ListItemFactory{
	public ArbitrageOkOutputDescriptor(){
		super(RequestType.ARBITRAGE_OK,ArbitrageOkMobileOutput.class.getName());
	}
}
