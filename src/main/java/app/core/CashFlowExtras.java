package app.core;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.input.cashflow.CashFlowEntryMobileInput;
import com.solrotro.pfm.output.cashflow.CashFlowEntryMobileOutput;
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutputContainer;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

/**
 * Service of the cs//dashboard/cashflow route: RequestType.CASH_FLOW_MOBILE_OUTPUT_CONTAINER,
 * answered with CashFlowMobileOutputContainer. The route's first call (a CashFlowEntryMobileInput,
 * as the dashboard and the hubs send) opens the page: RequestType.CASH_FLOW_ENTRY, answered with
 * the CashFlowEntryMobileOutput that CashFlowActivity reads.
 */
public final class CashFlowExtras extends ListItemFactory {
    public CashFlowExtras() {
        super(RequestType.CASH_FLOW_MOBILE_OUTPUT_CONTAINER, CashFlowMobileOutputContainer.class.getName());
    }

    @Override
    public BaseOutputBean sendAndReceive(BaseInputBean input)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
        if (input instanceof CashFlowEntryMobileInput) {
            return new ListItemFactory(RequestType.CASH_FLOW_ENTRY, CashFlowEntryMobileOutput.class.getName()).sendAndReceive(input);
        }
        return super.sendAndReceive(input);
    }
}
