/*
 * Binds the paramatikOperationHistory request type to its container mobile output class name,
 * passing both to the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.paramatik.ParamatikOperationHistoryContainerMobileOutput;

public final class ParamatikOperationHistoryOutput extends ListItemFactory {

    public ParamatikOperationHistoryOutput() {
        super(RequestType.paramatikOperationHistory, ParamatikOperationHistoryContainerMobileOutput.class.getName());
    }
}
