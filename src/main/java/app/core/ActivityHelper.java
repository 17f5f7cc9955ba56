/*
 * Static helpers for transaction screens: they compute a payment amount, link SelectorView widgets
 * to a selection-list page and show the item flagged as selected, read a chosen item's value back,
 * open the address, mail and SMS screens, and handle small text and date tasks. populateSelector
 * or setupListSelector sets up a selector, and its tap handler calls openSelectionList to navigate
 * with the list and a CustomSelectionListAdapterHolder. The chosen item comes back through
 * applySelection, and selectedValue turns it into a string. The class keeps no state of its own.
 */
package app.core;

import core.NavigationTarget;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.util.SparseArray;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.MultipleSelectionCustomArgs;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.activity.MailEntryActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.investments.arbitrage.ArbitragePariteMobileOutputData;
import com.solrotro.pfm.output.payments.mtv.OnlineMotorVehicleTaxTrafficFineInquiryResultOutput;
import com.solrotro.pfm.output.payments.tax.OnlineTaxInquiryOutputMobileItem;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class ActivityHelper {
    /**
     * If availableBalance minus singleAccountLimit is zero or more, the method returns money minus
     * the balance, rounded up to cents, plus the limit, rounded up again. Otherwise it returns
     * money rounded half up to cents. Example: money 100, balance 30 and limit 20 give 30-20=10,
     * so the result is 100-30=70.00 plus 20, which is 90.00. With balance 10 the difference is -10
     * and the result is 100.00. Both account fields must be non-null.
     */
    public static BigDecimal calculateRequiredAmount(BigDecimal money, TransAccountMobileOutput transAccountMobileOutput) {
        boolean balanceCoversLimit = true;
        // BigDecimal.compareTo returns only -1, 0 or 1, so a balance equal to the limit still
        // counts as covering it.
        if (transAccountMobileOutput.availableBalance.subtract(transAccountMobileOutput.singleAccountLimit).compareTo(BigDecimal.ZERO) == -1) {
            balanceCoversLimit = false;
        }
        if (balanceCoversLimit) {
            return money.subtract(transAccountMobileOutput.availableBalance).setScale(2, RoundingMode.CEILING).add(transAccountMobileOutput.singleAccountLimit).setScale(2, RoundingMode.CEILING);
        }
        return money.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Forwards to populateSelector with the same arguments.
     */
    public static void setupSelector(final BaseTransactionActivity activity, final SelectorView view, final String requestKey, final int selectionType, final BaseRecyclerViewAdapter.ListContainerModel model, final String navigationUrl) {
        populateSelector(activity, view, requestKey, selectionType, model, navigationUrl);
    }

    /**
     * The method sets the tap handler first. Unless the type is a mortgage lead phone list, it
     * then scans the selector's current data source and shows the item flagged as selected. The
     * data source must already be an ArrayList of the element type that matches selectionType, or
     * the casts below throw ClassCastException. The loops keep going after a match, so when
     * several items are flagged, the last one is shown.
     */
    public static void populateSelector(final BaseTransactionActivity activity, final SelectorView view, final String requestKey, final int selectionType, final BaseRecyclerViewAdapter.ListContainerModel model, final String navigationUrl) {
        // tickId and selectedItems are fixed locals, so a tap always takes the single-selection
        // call with no prior selection.
        final int tickId = -1;
        final SparseArray selectedItems = null;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (tickId != -1) {
                    ActivityHelper.openSelectionList(activity, requestKey, selectionType, model, navigationUrl, tickId, selectedItems);
                    return;
                }
                ActivityHelper.openSelectionList(activity, requestKey, selectionType, model, navigationUrl, -1, null);
            }
        });
        // Mortgage lead phone lists get only the tap handler and no preselection.
        if (CustomSelectionListAdapterHolder.isMortgageLeadPhoneList(selectionType)) {
            return;
        }
        // Enum constants without a case here leave the selector's data object, index and text as
        // they were.
        switch (CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.getByValue(selectionType)) {
            case CustomSelectionTPCPaymentType:
                int tpcIndex = 0;
                for (OnlineMotorVehicleTaxTrafficFineInquiryResultOutput onlineMotorVehicleTaxTrafficFineInquiryResultOutput : (ArrayList<OnlineMotorVehicleTaxTrafficFineInquiryResultOutput>) ((SelectorView) view).getDataSource()) {
                    if (onlineMotorVehicleTaxTrafficFineInquiryResultOutput.selectedItem) {
                        ((SelectorView) view).setDataObject(onlineMotorVehicleTaxTrafficFineInquiryResultOutput);
                        ((SelectorView) view).setSelectedIndex(tpcIndex);
                        ((SelectorView) view).setValueText(onlineMotorVehicleTaxTrafficFineInquiryResultOutput.paymentSerialText + " / " + onlineMotorVehicleTaxTrafficFineInquiryResultOutput.formattedTotalAmount);
                    }
                    // The index counts every item, flagged or not, so setSelectedIndex gets the
                    // item's position in the data source.
                    tpcIndex++;
                }
                break;
            case CustomSelectionMTVPaymentType:
                int mtvIndex = 0;
                for (OnlineMotorVehicleTaxTrafficFineInquiryResultOutput mtvOutput : (ArrayList<OnlineMotorVehicleTaxTrafficFineInquiryResultOutput>) ((SelectorView) view).getDataSource()) {
                    if (mtvOutput.selectedItem) {
                        ((SelectorView) view).setDataObject(mtvOutput);
                        ((SelectorView) view).setSelectedIndex(mtvIndex);
                        ((SelectorView) view).setValueText(mtvOutput.formattedResultDueDate.replace("-", " ") + " - " + mtvOutput.formattedTotalAmount);
                    }
                    mtvIndex++;
                }
                break;
            case CustomSelectionTaxPaymentOnlineType:
                int taxIndex = 0;
                for (OnlineTaxInquiryOutputMobileItem onlineTaxInquiryOutputMobileItem : (ArrayList<OnlineTaxInquiryOutputMobileItem>) ((SelectorView) view).getDataSource()) {
                    if (onlineTaxInquiryOutputMobileItem.selectedItem) {
                        ((SelectorView) view).setDataObject(onlineTaxInquiryOutputMobileItem);
                        ((SelectorView) view).setSelectedIndex(taxIndex);
                        ((SelectorView) view).setValueText(onlineTaxInquiryOutputMobileItem.taxTypeAndName + " - " + onlineTaxInquiryOutputMobileItem.formattedTotalAmount);
                    }
                    taxIndex++;
                }
                break;
            case CustomSelectionCustomerAddressType:
                int addressIndex = 0;
                for (CustomerAddressMobileOutput customerAddressMobileOutput : (ArrayList<CustomerAddressMobileOutput>) ((SelectorView) view).getDataSource()) {
                    if (customerAddressMobileOutput.selected) {
                        ((SelectorView) view).setDataObject(customerAddressMobileOutput);
                        ((SelectorView) view).setSelectedIndex(addressIndex);
                        ((SelectorView) view).setValueText(String.format("%s %s", new Object[]{customerAddressMobileOutput.addressTypeText, customerAddressMobileOutput.address}));
                    }
                    addressIndex++;
                }
                break;
            case CustomSelectionArbitrageType:
                // Arbitrage items set only the data object; the index and value text are not
                // touched.
                for (ArbitragePariteMobileOutputData arbitragePariteMobileOutputData : (ArrayList<ArbitragePariteMobileOutputData>) ((SelectorView) view).getDataSource()) {
                    if (arbitragePariteMobileOutputData.selectedItem) {
                        ((SelectorView) view).setDataObject(arbitragePariteMobileOutputData);
                    }
                }
                break;
            case CustomSelectionCarPlateListType:
                // Car plate lists get no preselection.
                break;
            case CustomSelectionCarBrandModelYearListType:
                int carIndex = 0;
                for (ComboOutputData comboOutputData : (ArrayList<ComboOutputData>) ((SelectorView) view).getDataSource()) {
                    if (comboOutputData.isSelected()) {
                        ((SelectorView) view).setDataObject(comboOutputData);
                        ((SelectorView) view).setSelectedIndex(carIndex);
                        ((SelectorView) view).setValueText(comboOutputData.displayName);
                    }
                    carIndex++;
                }
                break;
            case CustomSelectionSavingInsuranceCityListType:
                int cityIndex = 0;
                for (CityMobileOutput cityMobileOutput : (ArrayList<CityMobileOutput>) ((SelectorView) view).getDataSource()) {
                    if (cityMobileOutput.isSelected()) {
                        ((SelectorView) view).setDataObject(cityMobileOutput);
                        ((SelectorView) view).setSelectedIndex(cityIndex);
                        ((SelectorView) view).setValueText(cityMobileOutput.cityName);
                    }
                    cityIndex++;
                }
                break;
            case CustomSelectionSavingInsuranceDistrictListType:
                int districtIndex = 0;
                for (DistrictMobileOutput districtMobileOutput : (ArrayList<DistrictMobileOutput>) ((SelectorView) view).getDataSource()) {
                    if (districtMobileOutput.isSelected()) {
                        ((SelectorView) view).setDataObject(districtMobileOutput);
                        ((SelectorView) view).setSelectedIndex(districtIndex);
                        ((SelectorView) view).setValueText(districtMobileOutput.ilce_adi);
                    }
                    districtIndex++;
                }
                break;
            case CustomSelectionPoseidonFirmListType:
                // a single firm is preselected
                if (((ArrayList) ((SelectorView) view).getDataSource()).size() == 1) {
                    ((ComboOutputData) ((ArrayList) ((SelectorView) view).getDataSource()).get(0)).selectedItem = true;
                    // The flag is set on the item itself before the item is read back, so the lone
                    // firm stays marked as selected in the data source.
                    ComboOutputData firmData = (ComboOutputData) ((ArrayList) ((SelectorView) view).getDataSource()).get(0);
                    ((SelectorView) view).setDataObject(firmData);
                    ((SelectorView) view).setSelectedIndex(0);
                    ((SelectorView) view).setValueText(firmData.displayName);
                    return;
                }
                // With zero firms or several firms, nothing is preselected.
                return;
        }
    }

    /**
     * Packs the list model, plus a CustomSelectionListAdapterHolder built from selectionType and
     * the request key, into the list arguments. It then navigates to redirectPageUrl with the
     * request code that NavigationTarget.findRequestCode gives for that URL. mContext must be a
     * BaseActivity, because it is cast for the navigator's WeakReference. A tickNotificationId of
     * -1 means single selection; any other value adds MultipleSelectionCustomArgs carrying that id
     * and selectedItems.
     */
    public static void openSelectionList(Context mContext, String mRequestKey, int selectionType, BaseRecyclerViewAdapter.ListContainerModel listContainerModel, String redirectPageUrl, int tickNotificationId, SparseArray<Object> selectedItems) {
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CustomSelectionListAdapterHolder(selectionType, mRequestKey), listContainerModel);
        AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>((BaseActivity) mContext));
        if (tickNotificationId != -1) {
            MultipleSelectionCustomArgs multipleSelectionCustomArgs = new MultipleSelectionCustomArgs();
            multipleSelectionCustomArgs.multipleSelection = true;
            multipleSelectionCustomArgs.selectedItems = selectedItems;
            multipleSelectionCustomArgs.tickId = tickNotificationId;
            accountDetailNavigator.navigateToPage(redirectPageUrl, recyclerViewListCustomArgs, multipleSelectionCustomArgs, NavigationTarget.findRequestCode(redirectPageUrl));
            return;
        }
        accountDetailNavigator.navigateToPage(redirectPageUrl, recyclerViewListCustomArgs, null, NavigationTarget.findRequestCode(redirectPageUrl));
    }

    /**
     * Puts a selection list's answer (the chosen item, the list it came from and its index) into
     * the selector that opened it; a combo item shows its display name. Returns the chosen item's
     * value (see selectedValue).
     */
    public static String applySelection(SelectorView view, Object selectedItem, Object container, int selectedIndex) {
        view.setDataSource(container);
        view.setDataObject(selectedItem);
        view.setSelectedIndex(selectedIndex);
        // Only combo items get value text here. Other items, such as addresses, keep the
        // selector's current text until a caller sets it, for example through showSelectedAddress.
        if (selectedItem instanceof ComboOutputData) {
            view.setValueText(((ComboOutputData) selectedItem).displayName);
        }
        return selectedValue(selectedItem);
    }

    /**
     * Gives the selector the list as its data source, opens the selection list on a tap, and shows
     * the item the list flags as selected (the last one when several are).
     */
    public static void setupListSelector(final BaseTransactionActivity activity, final SelectorView view, final List<?> list, final int selectionType, final String navigationUrl) {
        view.setDataSource(list);
        // The model is built on the same list object that the selector holds as its data source.
        final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", list, "");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // No request key is passed, so the adapter holder gets null for it.
                ActivityHelper.openSelectionList(activity, null, selectionType, model, navigationUrl, -1, null);
            }
        });
        // A null list still gets the tap handler and a null data source; only the preselection
        // scan is skipped.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            // An item counts only if it implements Selectable and reports itself selected. Such an
            // item must also implement SelectableTextItem, or the cast below throws
            // ClassCastException. A later match overwrites an earlier one.
            if (item instanceof Selectable && ((Selectable) item).isSelected()) {
                view.setDataObject(item);
                view.setSelectedIndex(i);
                view.setValueText(((SelectableTextItem) item).getTextItemToShow());
            }
        }
    }

    /**
     * Shows a selector's chosen address on two lines: its type, then the address itself.
     */
    public static void showSelectedAddress(SelectorView view) {
        if (view.getDataObject() instanceof CustomerAddressMobileOutput) {
            CustomerAddressMobileOutput address = (CustomerAddressMobileOutput) view.getDataObject();
            view.setValueText(address.addressTypeText, address.address);
        }
    }

    /**
     * The value a service takes for a chosen list item: a combo item's displayValue, an address's
     * itemValue; null when nothing is chosen.
     */
    public static String selectedValue(Object selectedItem) {
        if (selectedItem instanceof ComboOutputData) {
            return ((ComboOutputData) selectedItem).displayValue;
        }
        if (selectedItem instanceof CustomerAddressMobileOutput) {
            return ((CustomerAddressMobileOutput) selectedItem).itemValue;
        }
        return null;
    }

    public static boolean isEmpty(Object input) {
        // True for null, an empty List, a zero-length array of any element type, or a String that
        // is blank after trim. The null test comes first, so getClass is never called on null. Any
        // other object counts as non-empty, including an empty Set or an empty StringBuilder.
        // Example: "  " and new int[0] give true, while "0" gives false.
        return input == null || ((input instanceof List) && ((List) input).size() == 0) || ((input.getClass().isArray() && Array.getLength(input) == 0) || ((input instanceof String) && ((String) input).trim().equalsIgnoreCase("")));
    }

    /**
     * Puts a space before the first letter and another before the first digit after it, then
     * uppercases everything. State 0 means no letter has been seen yet, 1 means a letter has been
     * seen, and 2 means both spaces are placed, after which nothing more is inserted. Example:
     * "34abc123" becomes "34 ABC 123". "ab12cd34" becomes " AB 12CD34", with a leading space
     * because the text starts with a letter. A null source throws NullPointerException.
     */
    public static String separateLettersAndDigits(String source) {
        int state = 0;
        StringBuffer output = new StringBuffer();
        for (int i = 0; i < source.length(); i++) {
            if (state == 0 && Character.isLetter(source.charAt(i))) {
                output.append(' ');
                state = 1;
            }
            if (state == 1 && Character.isDigit(source.charAt(i))) {
                output.append(' ');
                state = 2;
            }
            output.append(source.charAt(i));
        }
        return output.toString().toUpperCase();
    }

    /**
     * Runs the same state machine as separateLettersAndDigits and returns the same string for any
     * input; for example, "06xy99" gives "06 XY 99".
     */
    public static String separateLetterDigitGroups(String source) {
        int state = 0;
        StringBuffer output = new StringBuffer();
        for (int i = 0; i < source.length(); i++) {
            if (state == 0 && Character.isLetter(source.charAt(i))) {
                output.append(' ');
                state = 1;
            }
            if (state == 1 && Character.isDigit(source.charAt(i))) {
                output.append(' ');
                state = 2;
            }
            output.append(source.charAt(i));
        }
        return output.toString().toUpperCase();
    }

    /**
     * Stores the URL to return to in the address entry parameters and hands them to a navigator
     * for the new-address entry route. The navigator holds the activity only weakly.
     */
    public static void openAddressEntry(BaseActivity baseActivity, String activityNavigationUrltoReturn) {
        AddressEntryPageInitializationParameters addressEntryPageInitializationParameters = new AddressEntryPageInitializationParameters();
        addressEntryPageInitializationParameters.activityNavigationUrltoReturn = activityNavigationUrltoReturn;
        new AccountDetailNavigator(new WeakReference<>(baseActivity)).launchServiceOrNavigate("cs//appl/address/new/entry", addressEntryPageInitializationParameters, true);
    }

    @Deprecated
    public static void openMailEntry(BaseAppStepActivity baseAppStepActivity, Class returnActivity) {
        // The Intent carries only an empty Bundle. The return activity class travels through
        // SessionStore under "ACTIVITY_TO_RETURN_KEY" instead.
        Intent intent = new Intent(baseAppStepActivity, MailEntryActivity.class);
        intent.putExtras(new Bundle());
        // The class is stored before startActivity, so it is already in SessionStore when the mail
        // entry screen starts.
        SessionStore.put("ACTIVITY_TO_RETURN_KEY", returnActivity);
        baseAppStepActivity.startActivity(intent);
    }

    /**
     * On KitKat and later, the method sends a plain-text ACTION_SEND with the body, pinned to the
     * default SMS app when the platform names one. Earlier versions use a VIEW intent with the
     * mms-sms type and an sms_body extra. If no activity handles that intent, an OK dialog
     * appears, and its button closes it.
     */
    public static void sendSms(String smsBody, BaseAppStepActivity baseAppStepActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(baseAppStepActivity);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", smsBody);
            // getDefaultSmsPackage returns null when no default SMS app is set; in that case no
            // package is set and the system picks a handler.
            if (defaultSmsPackage != null) {
                intent.setPackage(defaultSmsPackage);
            }
            baseAppStepActivity.startActivity(intent);
            return;
        }
        final Intent sendIntent = new Intent("android.intent.action.VIEW");
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("sms_body", smsBody);
        try {
            baseAppStepActivity.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            final GTDialog gtDialog = GTDialog.newInstance(baseAppStepActivity.getResources().getString(2131101455), "", GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
            gtDialog.buttonListener = new GTDialog.ButtonListener() {
                @Override
                public final void onButtonClick(int i) {
                    gtDialog.dismiss();
                }
            };
            // The dialog is shown only while the activity is not STOPPED, because a fragment
            // transaction after the state is saved can throw. Any Throwable from show is
            // swallowed, so it does not leave this method.
            if (baseAppStepActivity.activityStatus != ActivityStatus.STOPPED) {
                try {
                    gtDialog.show(baseAppStepActivity.getSupportFragmentManager(), "SMS_ERROR_DIALOG");
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * A "dd/MM/yyyy" date (the date pickers' form) as a Calendar at the start of that day; null when
     * the text is empty or not such a date.
     */
    public static java.util.Calendar parseDate(final String date) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH);
            // Non-lenient parsing rejects out-of-range fields, such as day 32 or month 13, instead
            // of rolling them into a later date; such input returns null.
            format.setLenient(false);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(format.parse(date.trim()));
            return calendar;
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
