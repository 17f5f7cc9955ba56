package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Submits the filled FATCA declaration form.
 */
public final class FatcaDeclarationSubmitBinding extends ListItemFactory {
    public FatcaDeclarationSubmitBinding() {
        super(RequestType.BASE_URL + "login/fatcadeclarationsubmit.json", DummyOutput.class.getName());
    }
}
