package app.core;

import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.regulargoldsaving.output.RegularGoldSavingOkOutput;

/**
 * Service of the regular gold saving rule's approval (empty input: the confirmed rule is the
 * session's): RequestType.BASE_URL + "regulargoldsavingok.json", answered with RegularGoldSavingOkOutput.
 */
public final class RegularGoldSavingOkService extends ListItemFactory {
    public RegularGoldSavingOkService() {
        super(RequestType.BASE_URL + "regulargoldsavingok.json", RegularGoldSavingOkOutput.class.getName());
    }
}
