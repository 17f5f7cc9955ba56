package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Reports the choice made in the rate-this-app popup shown at logout (RateAppResultInput); the
 * logout goes on whatever the answer is.
 */
public final class RateAppRequest extends ListItemFactory {
    public RateAppRequest() {
        super(RequestType.BASE_URL + "rateapp.json", DummyOutput.class.getName());
    }
}
