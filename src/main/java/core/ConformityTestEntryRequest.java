package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.investments.conformitytest.ConformityTestQuestionListOutput;

/**
 * Opens the conformity test; answered with its questions: RequestType.BASE_URL + "conformitytestentry.json", answered with ConformityTestQuestionListOutput.
 */
public final class ConformityTestEntryRequest extends ListItemFactory {
    public ConformityTestEntryRequest() {
        super(RequestType.BASE_URL + "conformitytestentry.json", ConformityTestQuestionListOutput.class.getName());
    }
}
