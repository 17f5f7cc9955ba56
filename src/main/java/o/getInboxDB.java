package o;

import android.view.View;

import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInquiryNwMobileOutput;
import com.solrotro.pfm.utils.standbycredit.CreditUtilizationButtonListType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;

/**
 * Builds the buttons of the credit utilization ok page (CreditApplicationNwHelper): once the credit
 * is opened, the credits page that now lists it; when it is not, the application tracking, as the
 * utilization's reject page offers. The page's message and icon tell the outcomes apart.
 */
public class getInboxDB {
    final WeakReference<BaseActivity> activityRef;
    final CreditUtilizationInquiryNwMobileOutput output;

    public getInboxDB(WeakReference<BaseActivity> activityRef, CreditUtilizationInquiryNwMobileOutput output) {
        this.activityRef = activityRef;
        this.output = output;
    }

    public List<CustomOkButton> read(CreditUtilizationButtonListType type) {
        List<CustomOkButton> buttons = new ArrayList<>();
        BaseActivity activity = activityRef.get();
        if (activity == null) {
            return buttons;
        }
        final boolean accepted = type == CreditUtilizationButtonListType.ACCEPTED;
        CustomOkButton button = new CustomOkButton();
        button.visible = true;
        button.title = activity.getString(accepted ? R.string.creditAccountsPageHeader : R.string.credit_utilization_loan_application_tracking);
        button.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AccountDetailNavigator(activityRef).launchServiceOrNavigate(accepted
                        ? "cs//acandpr/creditsnw" : "cs//appl/standbycreditapplicationtrackingnw/search", null, true);
            }
        };
        buttons.add(button);
        return buttons;
    }
}
