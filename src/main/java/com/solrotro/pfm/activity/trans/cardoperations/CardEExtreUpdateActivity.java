/*
 * Shows a form for defining or updating a card's e-statement (e-extre) settings and submits it to
 * a confirmation service. The card and its detail come in through applySavedData, or come back
 * from SessionStore after a restore, and createContentView then fills the header, the existing
 * e-extre labels, the e-mail selector, the sending-type radio and the gift text from them. The
 * trxType string decides three things: the page title, whether the radio is shown and whether an
 * e-mail is preselected. On submit, trxType also picks the binding and confirm row, while
 * validateForm may skip the e-mail check.
 */
package com.solrotro.pfm.activity.trans.cardoperations;

import app.core.ExtreInfoUpdateDefineConfirmBinding;
import app.core.ExtreInfoUpdateDefineConfirmAltBinding;
import app.core.IntValued;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CardExtreUpdatePageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HGSConstants;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.mycards.CardDetailExtreDefineUpdateMobileInput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailEmailListOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.creditcard.ExtreInfoUpdateDefineConfirmMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.CodeTable;
import app.core.ComboPickerDialog;
import app.core.EqualToValidator;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class CardEExtreUpdateActivity extends BaseTransactionEntryActivity implements RadioGroup.OnCheckedChangeListener
{
    /**
     * Keys are prefixed with the full class name, e.g.
     * "com.solrotro.pfm.activity.trans.cardoperations.CardEExtreUpdateActivityCARDS_KEY".
     */
    public static final String   cardsKeyName      = CardEExtreUpdateActivity.class.getName() + "CARDS_KEY";
    /**
     * SessionStore key for the card detail bean, used the same way as cardsKeyName.
     */
    public static final String   cardDetailKeyName = CardEExtreUpdateActivity.class.getName() + "CARD_DETAIL_KEY";
    private ViewGroup            rootView;
    private IdentityHeaderView   identityHeaderView;
    private PrefilledLabelListView prefilledLabelList;
    private RadioButtonView      sendingTypeRadio;
    SelectorView                 emailSelector;
    ComboPickerDialog            emailPicker;
    private PrefilledSimpleView  giftInfoView;
    private String               pageTitle;
    /**
     * Must be set before createContentView runs, because that method reads its product name and
     * formatted number without a null check.
     */
    private TransCardMobileOutput selectedCard    = null;
    /**
     * Card detail that drives nearly every part of the form; createContentView, buildGiftText and
     * validateForm read its fields without a null check.
     */
    CardDetailMobileOutput         cardDetail     = null;
    /**
     * Operation type string; only "OPERATION_TYPE_EEXTRE_UPDATE" and
     * "OPERATION_TYPE_EEXTRE_DEFINE" are compared against, and any other value takes the last
     * branch in onSubmit.
     */
    private String                trxType        = null;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeCardEExtreDefine;
    }

    @Override
    public final void applySavedData(BaseOutputBean mainBean, BaseOutputBean initializationBean) {
        cardDetail = (CardDetailMobileOutput) mainBean;
        CardExtreUpdatePageInitializationParameters cardExtreParams = (CardExtreUpdatePageInitializationParameters) initializationBean;
        selectedCard = cardExtreParams.selectedCard;
        trxType = cardExtreParams.trxType;
        
        // set page title
        if ("OPERATION_TYPE_EEXTRE_UPDATE".equals(trxType)) {
            this.pageTitle = getResources().getString(R.string.cc_extre_email_identification) + " " + getResources().getString(R.string.mycard_extre_info_update);
        }
        else if ("OPERATION_TYPE_EEXTRE_DEFINE".equals(trxType)) {
            this.pageTitle = getResources().getString(R.string.cc_extre_email_identification);
        }
    }

    @Override
    public final View createContentView() {
        
        // Get our root group
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_card_eextre_update, null);
        
        // identity header
        identityHeaderView = (IdentityHeaderView) rootView.findViewById(R.id.extreIdentityHeader);
        prefilledLabelList = (PrefilledLabelListView) rootView.findViewById(R.id.extreprefiledLabelListView);
        
        // email selection
        emailSelector = (SelectorView) rootView.findViewById(R.id.email_selection_view);
        
        // sending type
        sendingTypeRadio = (RadioButtonView) rootView.findViewById(R.id.extre_sending_type_radio_selection);
        
        // gift information
        giftInfoView = (PrefilledSimpleView) rootView.findViewById(R.id.extre_gift_info_text);
        
        // Set card details to identity view
        ArrayList<IdentityHeaderView.IdentityHeaderBean> headerList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        // Header rows are inner-class instances bound to identityHeaderView and are shown in the
        // order added: product name first, then card number.
        IdentityHeaderView.IdentityHeaderBean cardEntry = identityHeaderView.new IdentityHeaderBean(selectedCard.cardProductName);
        IdentityHeaderView.IdentityHeaderBean cardNumberEntry = identityHeaderView.new IdentityHeaderBean(selectedCard.formattedCardNum);
        headerList.add(cardEntry);
        headerList.add(cardNumberEntry);
        identityHeaderView.populateRows(headerList);
        
        // e-extre information
        if (cardDetail.doesEextreAddressExist)
        {
            ArrayList<ComboItem> itemList = new ArrayList<ComboItem>();
            ComboItem item1 = new ComboItem();
            item1.displayName = getResources().getString(R.string.mycard_extre_email);
            item1.displayValue = cardDetail.email;
            ComboItem item2 = new ComboItem();
            item2.displayName = getResources().getString(R.string.mycard_extre_eextrecampaign);
            item2.displayValue = cardDetail.eekstreKampanyasi;
            itemList.add(item1);
            itemList.add(item2);
            prefilledLabelList.addItems(itemList);
            prefilledLabelList.setVisibility(View.VISIBLE);
        }
        else
        {
            prefilledLabelList.setVisibility(View.GONE);
        }

        // Set email selector values
        
        if (!isEmailListEmpty()) {
            List<CardDetailEmailListOutput> emailList = cardDetail.emailList;
            emailSelector.setDataSource(emailList);
            
            // For UPDATE and DEFINE nothing is preselected, even with one address. Only another
            // trxType with exactly one e-mail gets index 0 together with its object and text; for
            // example, a list of 3 under any type gives index -1.
            boolean extreInfoUpdate = "OPERATION_TYPE_EEXTRE_UPDATE".equals(trxType) || "OPERATION_TYPE_EEXTRE_DEFINE".equals(trxType);
            if (extreInfoUpdate || (cardDetail.emailList.size() != 1)) 
                emailSelector.setSelectedIndex(-1);
            else
            {
                emailSelector.setSelectedIndex(0);
                // The data object must be set along with the index, because onSubmit reads the
                // e-mail from getDataObject, not from the index.
                emailSelector.setDataObject(emailList.get(0));
                emailSelector.setValueText(emailList.get(0).getTextItemToShow());
            }
        }
        
        // Register the "no e-mail selected" validation on the selector
        ViewWithErrorView errorView = emailSelector;
        // The validator is built from the selector's default value text and an error string
        // resource, then added to the selector's own list. validateForm reaches it through
        // emailSelector.validate().
        EqualToValidator emailValidator = new EqualToValidator(emailSelector.getDefaultValueText(), 
                getResources().getString(R.string.yourmails_error_noemailraise));
        if (errorView.validators == null) {
            errorView.validators = new ArrayList<>();
        }
        errorView.validators.add(emailValidator);
        emailSelector.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Clicks are ignored once the activity is stopped, so no dialog is opened on a
                // stopped screen.
                if (activityStatus != ActivityStatus.STOPPED) {
                    BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    
                    // With no e-mail on file, the click does not open a picker. Non-corporate
                    // users get an offer to add an address, and corporate users get an error
                    // popup.
                    if (isEmailListEmpty()) {
                        
                        boolean customerIsCorperate = SessionManager.getInstance().currentUserInfo.corporate;
                        if (!customerIsCorperate)
                        {
                            final GTDialog notRegisteredEmailDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.mycardextre_addemail_title), 
                                    getResources().getString(R.string.mycardextre_addemail_desc),
                                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                                    getResources().getString(R.string.mycard_extre_add), getResources().getString(R.string.cancel));
                            notRegisteredEmailDialog.buttonListener = new GTDialog.ButtonListener() {
                                
                                @Override
                                public void onButtonClick(final int clickedButton) {
                                    // The positive button opens the e-mail entry page with a
                                    // return URL; any other button only dismisses the dialog.
                                    if (clickedButton == DialogInterface.BUTTON_POSITIVE)
                                    {
                                        MailEntryPageInitializationParameters parameters = new MailEntryPageInitializationParameters();
                                        parameters.activityNavigationUrltoReturn = "cs//crds";
                                        new AccountDetailNavigator(new WeakReference<>(CardEExtreUpdateActivity.this)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry", 
                                                parameters, false);
                                    }
                                    else
                                        notRegisteredEmailDialog.dismiss();
                                }
                            };
                            
                            // activityStatus is checked again right before show, because the
                            // dialog was built after the first check. Any Throwable thrown while
                            // showing is swallowed.
                            if (activityStatus != ActivityStatus.STOPPED) {
                                final String dialogTag = HGSConstants.DIALOG_TAG;
                                try {
                                    notRegisteredEmailDialog.show(getSupportFragmentManager(), dialogTag);
                                } catch(Throwable t) {
                                }
                            } 
                        }
                        else
                        {
                            // Corporate users are only shown this message through the base error
                            // dialog and are not offered the add-address flow.
                            final String errorMessage = getResources().getString(R.string.mycards_error_corp_change_email);
                            ErrorOutput errorOutput = new ErrorOutput();
                            errorOutput.setExceptionInfo(errorMessage);
                            showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                        }
                    }
                    else {
                        // A new picker is built on every click from cardDetail.emailList. Indexes
                        // map one-to-one onto the selector's data source, which was set from the
                        // same list.
                        emailPicker = new ComboPickerDialog(CardEExtreUpdateActivity.this, cardDetail.emailList);
                        emailPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

                            @Override
                            public void onItemSelected(int selectedIndex, Object object) {
                                // The selected index is looked up in the selector's data source,
                                // not in the object passed to the callback. Text, data object and
                                // index are all updated, so later picks and onSubmit see the same
                                // choice.
                                List<CardDetailEmailListOutput> fullList = (List) emailSelector.getDataSource();
                                final CardDetailEmailListOutput selectedObj =
                                        fullList.get(selectedIndex);
                                emailSelector.setValueText(selectedObj.getTextItemToShow());
                                emailSelector.setDataObject(selectedObj);
                                emailSelector.setSelectedIndex(selectedIndex);
                            }
                        });
                        // The picker opens on the current selection, so -1 means no initial
                        // highlight.
                        emailPicker.selectedIndex = emailSelector.selectedIndex;
                        emailPicker.show();
                    }
                }
            }
        });

        // Set sending type
        boolean hasGeneralAuth = "OPERATION_TYPE_EEXTRE_DEFINE".equals(trxType);
        boolean extreInfoUpdate = "OPERATION_TYPE_EEXTRE_UPDATE".equals(trxType) || "OPERATION_TYPE_EEXTRE_DEFINE".equals(trxType);
        
        // DEFINE always shows the radio. UPDATE shows it only when emailCampChangeable is true,
        // and any other trxType hides it. A hidden radio makes onSubmit send null for both flags.
        if (hasGeneralAuth || (extreInfoUpdate && cardDetail.emailCampChangeable)) {
            // The activity is the radio's check listener, so onCheckedChanged toggles the gift
            // text when the user switches between the two items.
            sendingTypeRadio.setOnCheckedChangeListener(this);
            RadioButtonView rbView = sendingTypeRadio;
            ArrayList<ComboItem> items = new ArrayList<ComboItem>();
            ComboItem item3 = new ComboItem();
            item3.setDisplayName(getResources().getString(R.string.mycardsextreinfoupdate_eextre));
            // The first item carries codeThree and starts checked. onSubmit and validateForm
            // compare the selected displayValue against codeThree and codeFour to tell the items
            // apart.
            item3.setDisplayValue(CodeTable.codeThree);
            item3.setSelectedItem(true);
            items.add(item3);
            ComboItem item4 = new ComboItem();
            item4.setDisplayName(getResources().getString(R.string.mycardsextreinfoupdate_printed));
            item4.setDisplayValue(CodeTable.codeFour);
            items.add(item4); 
            rbView.setDataObject(items, this);
        } else {
            sendingTypeRadio.setVisibility(View.GONE);
        }
        
        // set gift information
        if (cardDetail.hasGift) {
            giftInfoView.setVisibility(View.VISIBLE);
            String giftText = buildGiftText();
            giftInfoView.setValueText(giftText);
        } 
        else {
            giftInfoView.setVisibility(View.GONE);
            giftInfoView.setValueText("");
        }

        return rootView;
    }

    @Override
    public final String getCustomTitle() {
        return pageTitle;
    }
    
    @Override
    protected final void onSubmit() {
        CardDetailExtreDefineUpdateMobileInput input = new CardDetailExtreDefineUpdateMobileInput();
        
        if (sendingTypeRadio.getVisibility() != View.GONE)
        {
            // value of the checked radio item, empty when nothing is checked
            int checkedIndex = sendingTypeRadio.getSelectedIndex();
            // A negative index means nothing is checked. The empty string then matches neither
            // code constant, so both flags stay at whatever the new input object holds.
            Object selectedValue = checkedIndex >= 0 ? sendingTypeRadio.items.get(checkedIndex).displayValue : "";
            // The comparison is with ==, so only the very constant objects put into the items at
            // creation match. codeThree sends eExtre "E" and printed "H"; codeFour sends the
            // reverse.
            if (selectedValue == CodeTable.codeThree)
            {
                input.eExtre = "E";
                input.printed = "H";
            }
            else if (selectedValue == CodeTable.codeFour)
            {
                input.printed = "E";
                input.eExtre = "H";
            }
        }
        else 
        {
            input.printed = null;
            input.eExtre = null;
        }
        
        // With nothing picked, the e-mail goes as null; otherwise the chosen item's itemValue is
        // sent.
        if (emailSelector.getDataObject() == null)
            input.email = null;
        else 
            input.email = ((CardDetailEmailListOutput)emailSelector.getDataObject()).itemValue;
        
        // UPDATE uses the Alt binding, and DEFINE and every other type use the standard binding.
        // On success, UPDATE and DEFINE open the definition/update confirm row, and any other type
        // opens the cancel row.
        if ("OPERATION_TYPE_EEXTRE_UPDATE".equals(trxType)) {
            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new ExtreInfoUpdateDefineConfirmAltBinding(), 
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean out) {
                            new AccountDetailNavigator(new WeakReference<>(CardEExtreUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.myCardsExtreDefinitonUpdate, (ExtreInfoUpdateDefineConfirmMobileOutput) out);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
        else if ("OPERATION_TYPE_EEXTRE_DEFINE".equals(trxType)) {
            new AccountDetailNavigator(new WeakReference<>(this))
                    .launch(input, new ExtreInfoUpdateDefineConfirmBinding(), 
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean out) {
                            new AccountDetailNavigator(new WeakReference<>(CardEExtreUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.myCardsExtreDefinitonUpdate, (ExtreInfoUpdateDefineConfirmMobileOutput) out);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
        else {
            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new ExtreInfoUpdateDefineConfirmBinding(), 
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean out) {
                            new AccountDetailNavigator(new WeakReference<>(CardEExtreUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.myCardsExtreCancel, (ExtreInfoUpdateDefineConfirmMobileOutput) out);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }

    final boolean isEmailListEmpty(){
        // Returns true on a null detail, a null list or a list with no elements, so callers need
        // no null checks of their own.
        return cardDetail == null || cardDetail.emailList == null || cardDetail.emailList.size() <= 0;
    }

    /**
     * Checks the flags in a fixed order: amex first, then gold, shopAndMiles and bonusOrMoney.
     * Only the first true flag is used. Its format string is filled with totalGift, and when no
     * flag is set the result is an empty string.
     */
    private String buildGiftText() {
        String giftText = "";
        if (cardDetail.amex)
        {
            String rawGiftText = getResources().getString(R.string.mycardsextre_cardflag_amex);
            giftText = String.format(rawGiftText, cardDetail.totalGift);
        }
        else if (cardDetail.gold)
        {
            String rawGiftText = getResources().getString(R.string.mycardsextre_cardflag_worldgold);
            giftText = String.format(rawGiftText, cardDetail.totalGift);
        }
        else if (cardDetail.shopAndMiles)
        {
            String rawGiftText = getResources().getString(R.string.mycardsextre_cardflag_shopandmiles);
            giftText = String.format(rawGiftText, cardDetail.totalGift);
        }
        else if (cardDetail.bonusOrMoney)
        {
            String rawGiftText = getResources().getString(R.string.mycardsextre_cardflag_bonusormiles);
            giftText = String.format(rawGiftText, cardDetail.totalGift);
        }
        return giftText;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Buttons are told apart by their String tag, not by id. The cast assumes the checked
        // button exists and has a String tag.
        View checkedButton = group.findViewById(checkedId);
        // "radio0" rebuilds and shows the gift text only when hasGift is set, otherwise it hides
        // it. "radio1" always hides it, and any other tag leaves the view as it is.
        if (((String)checkedButton.getTag()).equalsIgnoreCase("radio0"))
        {
            if (cardDetail.hasGift)
            {
                String giftText = buildGiftText();
                giftInfoView.setValueText(giftText);
                giftInfoView.setVisibility(View.VISIBLE);
            }
            else
                giftInfoView.setVisibility(View.GONE);
        }
        else if (((String)checkedButton.getTag()).equalsIgnoreCase("radio1"))
            giftInfoView.setVisibility(View.GONE);
    }
    
    @Override
    public final boolean validateForm() {

        boolean updateTrxType = "OPERATION_TYPE_EEXTRE_UPDATE".equals(trxType) || "OPERATION_TYPE_EEXTRE_DEFINE".equals(trxType);
        
        // The e-mail check is skipped, returning true at once, only when all four hold: UPDATE or
        // DEFINE, emailCampChangeable, an existing e-extre address, and the codeThree item
        // selected. In every other case the selector's validators decide.
        if (updateTrxType && cardDetail.emailCampChangeable && cardDetail.doesEextreAddressExist)
        {
            int checkedIndex = sendingTypeRadio.getSelectedIndex();
            Object selectedValue = checkedIndex >= 0 ? sendingTypeRadio.items.get(checkedIndex).displayValue : "";
            if (selectedValue == CodeTable.codeThree)
            {
                return true;
            }
        }
        
        if (!emailSelector.validate()) {
            // On failure the selector is made focusable before false is returned.
            emailSelector.setFocusable(true);
            return false;
        }
        return true;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // State is read back from SessionStore, not from the Bundle, using the same keys that
        // onSaveInstanceState wrote.
        selectedCard = (TransCardMobileOutput) SessionStore.get(cardsKeyName);
        cardDetail = (CardDetailMobileOutput) SessionStore.get(cardDetailKeyName);
        trxType = (String) SessionStore.get("OPERATION_TYPE");
    }

    @Override
    protected void onSaveInstanceState(Bundle inState) {
        super.onSaveInstanceState(inState);
        // The Bundle is not used; these three values are put in SessionStore, so a restore gets
        // them only while that store still holds them.
        SessionStore.put(cardsKeyName, selectedCard);
        SessionStore.put(cardDetailKeyName, cardDetail);
        SessionStore.put("OPERATION_TYPE", trxType);
    }
}
