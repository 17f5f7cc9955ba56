package app.core;

import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseApprovalOutput;

public class LimitIncreaseApprovalDescriptor extends ListItemFactory {
    public LimitIncreaseApprovalDescriptor() {
        // No URL is passed here; the request type is assigned later through setKey.
        super(null, LimitIncreaseApprovalOutput.class.getName());
    }

    public final void setKey(String key) {
        this.url = key;
    }
}
