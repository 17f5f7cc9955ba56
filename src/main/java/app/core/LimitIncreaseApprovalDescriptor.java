package app.core;

import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseApprovalOutput;

public class LimitIncreaseApprovalDescriptor extends ListItemFactory {
    public LimitIncreaseApprovalDescriptor() {
        // No request type is passed here; the key is assigned later through setKey.
        super(null, LimitIncreaseApprovalOutput.class.getName());
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
