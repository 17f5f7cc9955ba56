package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * The DigiBES entry's notice that its video was opened, sent with an empty input and no answer
 * read. No file names its address: it follows the build's convention for such services,
 * RequestType.BASE_URL + "<name>.json".
 */
public final class getTransitionValues extends ListItemFactory {
    public getTransitionValues() {
        super(RequestType.BASE_URL + "digibesstep1videoopened.json", BaseGsonOutput.class.getName());
    }
}
