package app.core;

import com.solrotro.pfm.output.investments.conformitytest.ConformityTestQuestionListOutput;

/**
 * Starts the conformity test with the first answers; answered with the next questions: RequestType.BASE_URL + "conformityteststart.json", answered with ConformityTestQuestionListOutput.
 */
public final class ConformityTestStartRequest extends ListItemFactory {
    public ConformityTestStartRequest() {
        super(RequestType.BASE_URL + "conformityteststart.json", ConformityTestQuestionListOutput.class.getName());
    }
}
