package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;

/**
 * Service of the next page of saving accounts spend and save may save into
 * (SpendAndSaveWithoutGoalListInput: the offset): RequestType.BASE_URL +
 * "spendandsavewithoutgoallist.json", answered with TransAccountMobileModelOutput.
 */
public final class SpendAndSaveWithoutGoalListService extends ListItemFactory {
    public SpendAndSaveWithoutGoalListService() {
        super(RequestType.BASE_URL + "spendandsavewithoutgoallist.json", TransAccountMobileModelOutput.class.getName());
    }
}
