package app.core;

import com.solrotro.pfm.output.investments.conformitytest.ConformityTestSubHubOutput;

/**
 * Service of the cs//invst/conformity/conformitywarningpage route:
 * RequestType.CONFORMITY_TEST_SUB_HUB, answered with ConformityTestSubHubOutput.
 */
public final class ConformityTestHandler extends ListItemFactory {
    public ConformityTestHandler() {
        super(RequestType.CONFORMITY_TEST_SUB_HUB, ConformityTestSubHubOutput.class.getName());
    }
}
