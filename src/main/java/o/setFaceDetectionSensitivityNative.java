package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * The spending plan's limit update (SpendingPlanLimitUpdateInput: each category's limit).
 */
public final class setFaceDetectionSensitivityNative extends ListItemFactory {
    public setFaceDetectionSensitivityNative() {
        super(RequestType.BASE_URL + "spendingplanlimitupdate.json", BaseGsonOutput.class.getName());
    }
}
