package app.core;

import android.app.Activity;

import com.solrotro.android.dialog.ComboItem;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanyListMobileOutput;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lists the firm rows of a selector (combo items whose value is the firm's number and whose label
 * is its name) and hands the pick back like the selection pages do: the picked firm goes into
 * SessionStore under CardSelectionKeys.SELECTED_ITEM (its position under SELECTED_INDEX) and the
 * page, a Listener, is told the request code.
 */
public class CompanyListComboDialog {

    /** The page that shows the dialog; it reads the pick as it reads a selection page's result. */
    public interface Listener {
        void onCompanySelected(int requestCode);
    }

    private final ComboPickerDialog picker;
    private int requestCode;

    public CompanyListComboDialog(final Activity activity, List<?> companies) {
        this.picker = new ComboPickerDialog(activity, companies);
        this.picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                SessionStore.put(CardSelectionKeys.SELECTED_ITEM, firm((ComboItem) item));
                SessionStore.put(CardSelectionKeys.SELECTED_INDEX, position);
                ((Listener) activity).onCompanySelected(requestCode);
            }
        });
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void show() {
        picker.show();
    }

    /** The firm that a row names. */
    private static CashManagementCompanyListMobileOutput firm(ComboItem row) {
        CashManagementCompanyListMobileOutput firm = new CashManagementCompanyListMobileOutput();
        firm.mainFirmNum = new BigDecimal(row.displayValue);
        firm.itemValue = row.displayValue;
        firm.nameText = row.labelText;
        return firm;
    }
}
