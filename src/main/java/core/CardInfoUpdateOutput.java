package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.android.bean.DummyOutput;

/**
 * Credit card internet/mail-order switches update (CardInfoUpdateMobileInput); the answer carries nothing the caller reads, answered with DummyOutput.
 */
public final class CardInfoUpdateOutput extends ListItemFactory {
    public CardInfoUpdateOutput() {
        super(RequestType.BASE_URL + "cardinfoupdate.json", DummyOutput.class.getName());
    }
}
