package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Reports an opened deep link: RequestType.DEEP_LINK; the answer is not read.
 */
public final class DeepLinkTask extends ListItemFactory {
    public DeepLinkTask() {
        super(RequestType.DEEP_LINK, DummyOutput.class.getName());
    }
}
