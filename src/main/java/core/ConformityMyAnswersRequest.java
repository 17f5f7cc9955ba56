package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.investments.conformitytest.ConformityMyAnswersOutput;

/**
 * The customer's answers to a conformity test (the latest, or the instance the input names): RequestType.BASE_URL + "conformitymyanswers.json", answered with ConformityMyAnswersOutput.
 */
public final class ConformityMyAnswersRequest extends ListItemFactory {
    public ConformityMyAnswersRequest() {
        super(RequestType.BASE_URL + "conformitymyanswers.json", ConformityMyAnswersOutput.class.getName());
    }
}
