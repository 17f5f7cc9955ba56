/*
 * Binds the TOP_UP_OK_MOBILE request type to its output class name, with a connect timeout of
 * 10000 and a longer read timeout of 95000.
 */
package app.core;

import com.solrotro.pfm.output.payments.topup.TopUpOkMobileOutput;

public final class TopUpOkMobileScreen extends ListItemFactory {

    public TopUpOkMobileScreen() {
        super(RequestType.TOP_UP_OK_MOBILE, TopUpOkMobileOutput.class.getName());
    }

    @Override
    protected final int getConnectTimeout() {
        return 10000;
    }

    @Override
    protected final int getReadTimeout() {
        return 95000;
    }

}
