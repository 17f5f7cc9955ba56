package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * A financial-health receipt's saving limits (SpendingsUpdateReceiptAlertInput: a limit for each
 * of the receipt's categories, and the receipt's offer).
 */
public final class WorkerFactory$1 extends ListItemFactory {
    public WorkerFactory$1() {
        super(RequestType.BASE_URL + "spendingsupdatereceiptalert.json", BaseGsonOutput.class.getName());
    }
}
