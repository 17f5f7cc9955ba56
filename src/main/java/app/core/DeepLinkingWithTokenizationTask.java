package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Reports an opened deep link of a tokenized device: RequestType.DEEP_LINKING_WITH_TOKENIZATION; the answer is not read.
 */
public final class DeepLinkingWithTokenizationTask extends ListItemFactory {
    public DeepLinkingWithTokenizationTask() {
        super(RequestType.DEEP_LINKING_WITH_TOKENIZATION, DummyOutput.class.getName());
    }
}
