package shared;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.android.bean.DummyOutput;

/**
 * Sends the personal information step of a digital cross-selling application: the working type,
 * job, education, salary, work place and dates, the chosen phones, addresses and email, and for a
 * micro credit the tax office, sector and establishment date.
 */
public final class DigitalCrossSellingPersonalInformationSaveService extends ListItemFactory {
    public DigitalCrossSellingPersonalInformationSaveService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/personalinformationsave.json", DummyOutput.class.getName());
    }
}
