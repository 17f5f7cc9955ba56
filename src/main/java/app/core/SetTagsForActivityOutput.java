package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Saves the tags chosen in the tagging sheet on one movement (SetTagsForActivityServiceInput: the
 * movement's key and the tags' texts); the answer is not read.
 */
public final class SetTagsForActivityOutput extends ListItemFactory {
    public SetTagsForActivityOutput() {
        super(RequestType.BASE_URL + "settagsforactivity.json", DummyOutput.class.getName());
    }
}
