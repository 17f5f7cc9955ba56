package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Completes the FATCA declaration after it was submitted.
 */
public final class FatcaDeclarationCompleteBinding extends ListItemFactory {
    public FatcaDeclarationCompleteBinding() {
        super(RequestType.BASE_URL + "login/fatcadeclarationcomplete.json", DummyOutput.class.getName());
    }
}
