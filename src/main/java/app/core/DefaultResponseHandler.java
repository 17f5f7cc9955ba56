package app.core;

import com.solrotro.pfm.output.redo.RedoBaseMobileOutput;

/**
 * Service of a repeated transfer: RequestType.REDO, answered with the entry output of the transfer type to open.
 */
public final class DefaultResponseHandler extends ListItemFactory {
    public DefaultResponseHandler() {
        super(RequestType.REDO, RedoBaseMobileOutput.class.getName());
    }
}
