package o;

import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInquiryNwMobileOutput;
import com.solrotro.pfm.utils.standbycredit.CreditUtilizationButtonListType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the buttons of the credit utilization ok page (CreditApplicationNwHelper): like the other
 * ok pages' lists, the hidden sub-menu button that takes the user back to the menu the flow started
 * from. Both outcomes carry it; the page's message and icon tell them apart.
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
        CustomOkButton menuButton = new CustomOkButton();
        menuButton.visible = false;
        menuButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
        buttons.add(menuButton);
        return buttons;
    }
}
