/*
 * Runs a yes/no question screen that keeps a list of per-country tax infos and, on submit, saves
 * any changes and sends the user to the next page. The list shown is derived by getTaxInfos from
 * three pieces of shared state: the baseline loaded in applySavedData, plus pending additions that
 * arrive through onActivityResult, minus pending removals recorded in onPageResume after a delete
 * is confirmed. Choosing yes inserts an add link and the list into the layout, and choosing no
 * takes them out. onSubmit compares the derived list with the baseline and asks before saving a
 * difference built by buildTaxInfoCreateDeleteInput. It then calls a service whose
 * eusaBirthCountry flag decides which page opens. applySavedData must run before results or
 * resumes touch the pending lists.
 */
package com.solrotro.pfm.activity.login;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.PageOpenerListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.login.FatcaRemoveTaxInfoConfirmInput;
import com.solrotro.pfm.input.login.FatcaTaxInfoCreateDeleteProcessInput;
import com.solrotro.pfm.input.login.FatcaTaxInfoProcessInput;
import com.solrotro.pfm.output.FatcaDeclarationFormInitializer;
import com.solrotro.pfm.output.login.FatcaAskForPayingOutput;
import com.solrotro.pfm.output.login.FatcaAskForPayingTaxInfoOutput;
import com.solrotro.pfm.output.login.FatcaIsBirthPlaceUSAOutput;
import com.solrotro.pfm.output.login.FatcaRemoveTaxInfoConfirmOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.FatcaIsBirthPlaceUSABinding;
import app.core.FatcaRemoveTaxInfoConfirmBinding;
import app.core.FatcaUSALiabilityProcessMapping;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * The list views are never updated in place: each change removes the add link and the list, then
 * calls setupAnswerView to rebuild both from getTaxInfos.
 */
public class FatcaAskForPayingTaxInfoToOtherCountriesActivity extends BaseTransactionActivity
{
    /**
     * Replaced by a new instance on each createAddTaxInfoView call, so removeView acts on the
     * latest one.
     */
    private PrefilledSimpleView      addTaxInfoView;
    private RadioButtonView          answerRadioView;
    /**
     * Holds YES_STATE, NO_STATE or null before any answer. onSubmit compares it with == against
     * those constants, which works because only those two Integer objects are ever assigned to it;
     * null matches neither branch, so submit then does nothing.
     */
    private Integer                  answerState;
    /**
     * Passed unchanged to each page this screen opens.
     */
    private BaseOutputBean           externalLoginOutput;
    /**
     * Baseline: the tax infos as last loaded or saved. Its fatcaTaxInfos list is replaced after a
     * successful save.
     */
    private FatcaAskForPayingOutput  fatcaOutput;
    private LinearLayout             contentLayout;
    private PrefilledSimpleView      questionView;
    /**
     * Holds either the filled or the empty list view, and is reassigned on each rebuild.
     */
    private PageOpenerListView       taxInfoListView;
    /**
     * Pending additions not yet saved. Entries are matched by equals, both in getTaxInfos and in
     * buildTaxInfoCreateDeleteInput.
     */
    private List<FatcaAskForPayingTaxInfoOutput> addedTaxInfos;
    /**
     * Pending removals, each taken from selectedTaxInfo when a delete confirmation comes back.
     */
    private List<FatcaAskForPayingTaxInfoOutput> removedTaxInfos;
    
    /**
     * The row clicked last; onPageResume moves it into removedTaxInfos once the delete is
     * confirmed.
     */
    private FatcaAskForPayingTaxInfoOutput selectedTaxInfo;
    
    /**
     * Only reference identity matters for these two values; see answerState.
     */
    private static Integer YES_STATE = 10;
    private static Integer NO_STATE = 20;
    
    /**
     * Returns true as soon as one entry has country code "USA" or a country name that starts with
     * either of two fixed prefixes. countryCode is dereferenced for every entry, and country
     * whenever the code doesn't match, so both must be non-null in those cases.
     */
    static boolean hasUsaTaxInfo(FatcaAskForPayingTaxInfoToOtherCountriesActivity activity)
    {
        ArrayList<FatcaAskForPayingTaxInfoOutput> tmp = activity.getTaxInfos();
        Iterator<FatcaAskForPayingTaxInfoOutput> iterator = tmp.iterator();
        
        boolean result = false;
        
        // The outer loop runs once: the inner loop either breaks on a match or runs out, and the
        // break below leaves the outer loop.
        while(true)
        {
            while(iterator.hasNext())
            {
                FatcaAskForPayingTaxInfoOutput curTaxInfoOutput = iterator.next();
                // The code is checked before the name prefixes; a match on either one stops the
                // scan.
                if(curTaxInfoOutput.countryCode.equals("USA"))
                {
                    result = true;
                    break;
                }
                else if(!curTaxInfoOutput.country.startsWith("AMERİKA BİRLEŞİK")
                   && !curTaxInfoOutput.country.startsWith("UNITED STATES"))
                    continue;
                else
                {
                    result = true;
                    break;
                }
            }
            break;
        }
        
        return result;
    }
    
    /**
     * Copies only country, reason and tax number; countryCode is not part of the confirm request.
     */
    static FatcaRemoveTaxInfoConfirmInput buildRemoveTaxInfoInput(FatcaAskForPayingTaxInfoOutput taxInfo)
    {
        FatcaRemoveTaxInfoConfirmInput out = new FatcaRemoveTaxInfoConfirmInput();
        out.country = taxInfo.country;
        out.reason = taxInfo.reason;
        out.taxNo = taxInfo.taxNo;
        return out;
    }
    
    /**
     * Builds a new list on each call: baseline entries in their loaded order, then pending
     * additions in arrival order, then every entry equal to a pending removal is dropped. Example:
     * baseline [A, B], added [C], removed [B] gives [A, C]. Row indexes in the list view refer to
     * this order, and the null checks make it usable before applySavedData has run.
     */
    final ArrayList getTaxInfos()
    {
        ArrayList<FatcaAskForPayingTaxInfoOutput> out = new ArrayList<FatcaAskForPayingTaxInfoOutput>();
    
        if(fatcaOutput != null && fatcaOutput.fatcaTaxInfos != null) {
            out.addAll(fatcaOutput.fatcaTaxInfos);
        }
    
        if(addedTaxInfos != null)
            out.addAll(addedTaxInfos);
    
        // removeAll drops all occurrences equal to a removed entry, including ones that came from
        // the additions.
        if(removedTaxInfos!=null)
            out.removeAll(removedTaxInfos);
    
        return out;
    }
    
    @Override
    public final void applySavedData(BaseOutputBean savedInitialData, BaseOutputBean savedCustomArgs)
    {
        // The initial data must be a FatcaAskForPayingOutput, or this cast throws.
        this.fatcaOutput = ((FatcaAskForPayingOutput)savedInitialData);
        this.externalLoginOutput = savedCustomArgs;
        
        // The pending lists start empty; later code calls add and clear on them without null
        // checks.
        removedTaxInfos = new ArrayList<FatcaAskForPayingTaxInfoOutput>();
        addedTaxInfos = new ArrayList<FatcaAskForPayingTaxInfoOutput>();
    }
    
    @Override
    public final View createContentView()
    {
        // A non-null root makes inflate attach the layout to that throwaway LinearLayout and
        // return the wrapper, so the lookups below search inside it.
        View out = View.inflate(this,
                                R.layout.activity_fatca_ask_for_paying_tax_info_to_other_countries,
                                new LinearLayout(this));
    
        contentLayout = (LinearLayout)out.findViewById(R.id.contentLayout);
        questionView = (PrefilledSimpleView)out.findViewById(R.id.fatcaAskForPayingBodyView);
        answerRadioView = (RadioButtonView)out.findViewById(R.id.fatcaAskForPayingAnswerRadioSelectionView);
    
        questionView.setValueText(R.string.fatca_ask_for_paying_tax_info_to_other_countries_question);
        // Must come after contentLayout is assigned, because it inserts children into it.
        setupAnswerView();
        return out;
    }
    
    /**
     * Matches the yes/no control and the list area to the current data. It registers the change
     * listener first, then either selects yes and builds the views directly when getTaxInfos is
     * non-empty, or selects no. Each rebuild path removes the old views before calling this, so
     * views are not stacked.
     */
    private void setupAnswerView() {
        // The control's own label is hidden; the question text comes from questionView.
        TextView textView = (TextView)answerRadioView.findViewById(R.id.radioLabelTextView);
        textView.setVisibility(View.GONE);
        answerRadioView.setVisibility(View.VISIBLE);
        answerRadioView.setDataObject(buildAnswerItems());
        answerRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View v = group.findViewById(checkedId);
                // The tag radio0 is handled as yes and radio1 as no; any other tag changes
                // nothing.
                if (((String) v.getTag()).equalsIgnoreCase("radio0")) {

                    answerState = YES_STATE;

                    // The add link goes in at child position 2 and the list at 3, fixed positions
                    // in contentLayout. With no tax infos yet, the empty variant is shown instead
                    // of rows.
                    contentLayout.addView(createAddTaxInfoView(), 2);
                    
                    ArrayList<FatcaAskForPayingTaxInfoOutput> taxinfos = getTaxInfos();
                    contentLayout.addView(taxinfos.size() != 0 ? createAddedTaxInfoList() : createEmptyTaxInfoList(), 3);
                }
                else if (((String) v.getTag()).equalsIgnoreCase("radio1")) {
                    // Choosing no only removes the views; pending additions and removals are kept,
                    // and onSubmit decides from the baseline whether everything loaded must be
                    // deleted.
                    answerState = NO_STATE;
                    contentLayout.removeView(taxInfoListView);
                    contentLayout.removeView(addTaxInfoView);
                }
            }
        });
        // The initial choice follows the data: any listed tax info preselects yes, otherwise no.
        boolean isTaxInfosExist = getTaxInfos().size() == 0 ? false : true;
        if (isTaxInfosExist) {
            answerRadioView.selectIndex(0);

            answerState = YES_STATE;
            
            contentLayout.addView(createAddTaxInfoView(), 2);
            ArrayList<FatcaAskForPayingTaxInfoOutput> taxinfos = getTaxInfos();
            contentLayout.addView(taxinfos.size() != 0 ? createAddedTaxInfoList() : createEmptyTaxInfoList(), 3);
        }
        else {
            answerRadioView.selectIndex(1);
        }
        
    }

    /**
     * Creates a new row on each call and stores it in addTaxInfoView. The params -1 and -2 are
     * MATCH_PARENT width and WRAP_CONTENT height.
     */
    public final PrefilledSimpleView createAddTaxInfoView() {
        addTaxInfoView = new PrefilledSimpleView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        addTaxInfoView.setLayoutParams(params);
        addTaxInfoView.setValueText(R.string.fatca_ask_for_paying_tax_info_to_other_countries_add_link);
        addTaxInfoView.setVisibility(View.VISIBLE);
        return addTaxInfoView;
    }

    /**
     * The filled list: rows come from buildTaxInfoListItems, a row click starts the delete
     * confirmation for that entry, and the title link opens the add page.
     */
    final PageOpenerListView createAddedTaxInfoList() {
        ArrayList<PageOpenerListView.PageOpenerItem> items = buildTaxInfoListItems();
        taxInfoListView = new PageOpenerListView(this);
        taxInfoListView.titleTextView.setText(getResources().getString(R.string.fatca_ask_for_paying_tax_info_to_other_countries_add_list_title));
        taxInfoListView.titleLinkView.setText(getResources().getString(R.string.fatca_ask_for_paying_tax_info_to_other_countries_add_list_link));
        taxInfoListView.populateList(items);
        taxInfoListView.setOnPageOpenerListItemClickListener(new PageOpenerListView.ItemClickListener() {
            @Override
            public void onItemClick(int idx) {
                // idx indexes rows built from getTaxInfos, which is recomputed here in the same
                // order; since every change rebuilds the list, the row and the entry match.
                selectedTaxInfo = (FatcaAskForPayingTaxInfoOutput) getTaxInfos().get(idx);
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                // The confirm service gets the entry's fields; on success its output opens the
                // delete-confirm transaction step. The removal itself is recorded later, in
                // onPageResume, only after that step reports confirmation.
                launcher.launch(buildRemoveTaxInfoInput(selectedTaxInfo),
                             new FatcaRemoveTaxInfoConfirmBinding(),
                             new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean bean) {
                        FatcaRemoveTaxInfoConfirmOutput output = (FatcaRemoveTaxInfoConfirmOutput)bean;
                        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                        launcher.launchTransactionEntry(RowTypeConstants.fatcaDeleteTaxInfoConfirm, output);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            }
        });
        taxInfoListView.setOnTitleLinkClickListener(new PageOpenerListView.TitleLinkClickListener() {
            @Override
            public void onTitleLinkClick() {

                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                // Opens the add page with the login output and the baseline bean; its result comes
                // back through onActivityResult.
                launcher.navigateToPage("cs//login/fatcaAddTaxInfoUrl",
                                       externalLoginOutput, fatcaOutput,
                                       NavigationTarget.findRequestCode("cs//login/fatcaAddTaxInfoUrl"));
            }
        });
        return taxInfoListView;
    }

    /**
     * The empty variant shows the empty text and only the add link; it has no rows, so no item
     * click listener is set.
     */
    final PageOpenerListView createEmptyTaxInfoList() {
        taxInfoListView = new PageOpenerListView(this);
        taxInfoListView.setErrText(getResources().getString(R.string.fatca_ask_for_paying_tax_info_to_other_countries_add_list_empty_text));
        taxInfoListView.titleTextView.setText(getResources().getString(R.string.fatca_ask_for_paying_tax_info_to_other_countries_add_list_title));
        taxInfoListView.titleLinkView.setText(getResources().getString(R.string.fatca_ask_for_paying_tax_info_to_other_countries_add_list_link));
        // The cast picks the populateList overload that takes a list, so null can be passed.
        taxInfoListView.populateList((ArrayList<PageOpenerListView.PageOpenerItem>) null);
        taxInfoListView.setOnTitleLinkClickListener(new PageOpenerListView.TitleLinkClickListener() {
            @Override
            public void onTitleLinkClick() {
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                launcher.navigateToPage("cs//login/fatcaAddTaxInfoUrl",
                        externalLoginOutput, fatcaOutput,
                        NavigationTarget.findRequestCode("cs//login/fatcaAddTaxInfoUrl"));
            }
        });
        return taxInfoListView;
    }

    /**
     * Maps each current entry to a row: country as title and, as subtitle, the tax number trimmed,
     * or the reason when the tax number is null or empty. Example: taxNo " 12 " gives subtitle
     * "12", and taxNo null with reason R gives R.
     */
    private ArrayList buildTaxInfoListItems() {
        ArrayList<FatcaAskForPayingTaxInfoOutput> tmpTaxInfos = getTaxInfos();
        ArrayList<PageOpenerListView.PageOpenerItem> pageopeneritemlist = new ArrayList<PageOpenerListView.PageOpenerItem>(tmpTaxInfos.size());

        Iterator<FatcaAskForPayingTaxInfoOutput> iterator = tmpTaxInfos.iterator();
        // The outer loop runs once; the return after the inner loop ends it.
        while (true) {
            while (iterator.hasNext()) {
                FatcaAskForPayingTaxInfoOutput output = iterator.next();
                PageOpenerListView.PageOpenerItem pageOpenerItem = new PageOpenerListView.PageOpenerItem();

                pageOpenerItem.title = output.country;
                pageOpenerItem.subtitle = !TextUtils.isEmpty(output.taxNo) ? output.taxNo.trim() : output.reason;
                pageopeneritemlist.add(pageOpenerItem);
            }
            return pageopeneritemlist;
        }
    }
    
    /**
     * Yes comes first and no second, matching selectIndex(0) and selectIndex(1) in
     * setupAnswerView. Each item uses the same text for its name, value and label.
     */
    private ArrayList<ComboItem> buildAnswerItems() {
        ArrayList<ComboItem> arrayList = new ArrayList<ComboItem>();

        ComboItem yesCombo = new ComboItem();
        yesCombo.setDisplayName(getResources().getString(R.string.msg_yes));
        yesCombo.setDisplayValue(getResources().getString(R.string.msg_yes));
        yesCombo.setLabelText(getResources().getString(R.string.msg_yes));
        // Yes is marked selected here, and setupAnswerView then selects the index that fits the
        // data.
        yesCombo.setSelectedItem(true);
        arrayList.add(yesCombo);

        ComboItem noCombo = new ComboItem();
        noCombo.setDisplayName(getResources().getString(R.string.msg_no));
        noCombo.setDisplayValue(getResources().getString(R.string.msg_no));
        noCombo.setLabelText(getResources().getString(R.string.msg_no));
        arrayList.add(noCombo);

        return arrayList;
    }
    
    /**
     * Acts on answerState. For yes, an unchanged list skips saving and goes straight to the
     * birthplace query, while a changed one asks first and saves creates and deletes. For no, an
     * empty baseline goes straight to the query; otherwise it asks, then deletes every loaded
     * entry. In each case the query result picks the next page.
     */
    @Override
    protected final void onSubmit()
    {
        // Final so that the nested callbacks can dismiss this same dialog.
        final GTDialog dialog;
        
        if (answerState == YES_STATE) {

            // unchanged when nothing was loaded and nothing is listed, or the listed infos equal the loaded ones in order
            boolean isTaxInfoUnchanged = true;
            // Example: baseline [A, B] with A removed and A added back gives the current list [B,
            // A]; the sizes match but index 0 differs, so the list counts as changed even though
            // buildTaxInfoCreateDeleteInput produces no operations for it.
            if (!(fatcaOutput == null || fatcaOutput.fatcaTaxInfos == null || fatcaOutput.fatcaTaxInfos.size() == 0)) {
                if (getTaxInfos().size() > 0) {
                    if (getTaxInfos().size() == fatcaOutput.fatcaTaxInfos.size()) {
                        int i;
                        for (i = 0; i < getTaxInfos().size(); i++) {
                            FatcaAskForPayingTaxInfoOutput addedTaxInfoOutput = (FatcaAskForPayingTaxInfoOutput) getTaxInfos().get(i);
                            if (!fatcaOutput.fatcaTaxInfos.get(i).equals(addedTaxInfoOutput)) {
                                isTaxInfoUnchanged = false;
                                break;
                            }
                        }
                    }
                    else {
                        isTaxInfoUnchanged = false;
                    }
                }
                else {
                    isTaxInfoUnchanged = false;
                }
            }
            else {
                // Without a baseline, the list is unchanged only when it is also empty; a single
                // added entry makes it changed.
                isTaxInfoUnchanged = (getTaxInfos().size() > 0 ? false : true);
            }
            // Nothing needs saving, so only the birthplace query runs.
            if (isTaxInfoUnchanged) {
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(this));
                launcher.launch(new BaseGsonInput(),
                             new FatcaIsBirthPlaceUSABinding(),
                             new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean bean) {
                        FatcaIsBirthPlaceUSAOutput output = (FatcaIsBirthPlaceUSAOutput)bean;
                        // A Y flag opens the birthplace page, unless a US tax info is already
                        // listed; in that case the declaration form opens with page type
                        // YesTaxInfosAndYesUSABornAndYesUSATaxInfo. Any other flag opens the form
                        // with YesTaxInfosAndNoUSABorn. The flag is dereferenced, so it must be
                        // non-null.
                        if (output.eusaBirthCountry.equals("Y")) {
                            if (!hasUsaTaxInfo(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this)) {
                                // This local shadows the field, so the baseline stays untouched;
                                // the next page gets a new bean holding only the current list.
                                FatcaAskForPayingOutput fatcaOutput = new FatcaAskForPayingOutput();
                                fatcaOutput.fatcaTaxInfos = getTaxInfos();
                                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                                launcher.navigateToPage("cs//login/fatcaBirthPlaceUSAUrl",
                                                       fatcaOutput, externalLoginOutput,
                                                       NavigationTarget.findRequestCode("cs//login/fatcaBirthPlaceUSAUrl"));
                            }
                            else {
                                FatcaAskForPayingOutput fatcaOutput = new FatcaAskForPayingOutput();
                                fatcaOutput.fatcaTaxInfos = getTaxInfos();
                                FatcaDeclarationFormInitializer initializer = new FatcaDeclarationFormInitializer();
                                initializer.externalLoginOutput = externalLoginOutput;
                                initializer.fatcaOutput = fatcaOutput;
                                initializer.pageType = FatcaDeclarationFormActivity.PageType.YesTaxInfosAndYesUSABornAndYesUSATaxInfo.getValue();
                                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                                launcher.launchPage("cs//login/fatcaDeclarationFormUrl",
                                                   new BaseGsonInput(),
                                                   initializer);
                            }
                        }
                        else {
                            FatcaAskForPayingOutput fatcaOutput = new FatcaAskForPayingOutput();
                            fatcaOutput.fatcaTaxInfos = getTaxInfos();
                            FatcaDeclarationFormInitializer initializer = new FatcaDeclarationFormInitializer();
                            initializer.externalLoginOutput = externalLoginOutput;
                            initializer.fatcaOutput = fatcaOutput;
                            initializer.pageType = FatcaDeclarationFormActivity.PageType.YesTaxInfosAndNoUSABorn.getValue();
                            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                            launcher.launchPage("cs//login/fatcaDeclarationFormUrl",
                                               new BaseGsonInput(),
                                               initializer);
                        }
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    // The callback is empty, so a failed query leaves the screen as it was.
                    @Override
                    public void onError(ErrorOutput error) {

                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
            else {
                // The list differs from the baseline, so the user is asked before anything is
                // saved.
                dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.application_errors_title_alert),
                                                              getResources().getString(R.string.fatca_ask_for_paying_tax_info_to_other_countries_update_tax_info_question),
                                                              GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                                                              GTDialog.GTDialogType.DEFAULT,
                                                              getResources().getString(R.string.alert_button_yes),
                                                              getResources().getString(R.string.alert_button_no));
                dialog.buttonListener = new GTDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(int which) {
                        // Only button code -1 proceeds; any other code saves nothing here.
                        if (-1 == which) {
                            // Built from the pending lists at click time, so it holds deletes and
                            // creates for exactly the changes that don't cancel each other out.
                            FatcaTaxInfoCreateDeleteProcessInput createDeleteProcessInput = buildTaxInfoCreateDeleteInput(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this);
                            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                            launcher.launch(createDeleteProcessInput,
                                         new FatcaUSALiabilityProcessMapping(),
                                         new ServiceLauncher.SuccessCallback() {
                                @Override
                                public void onSuccess(BaseOutputBean bean) {

                                    // Order matters: the new baseline has to be read from
                                    // getTaxInfos before the pending lists are cleared, or it
                                    // would fall back to the old baseline. Afterwards getTaxInfos
                                    // returns the same entries it did before the save.
                                    fatcaOutput.fatcaTaxInfos = getTaxInfos();
                                    removedTaxInfos.clear();
                                    addedTaxInfos.clear();
                                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));

                                    // The query starts only after a successful save. The dialog is
                                    // dismissed below right after the query starts, and the query
                                    // callbacks dismiss it again.
                                    launcher.launch(new BaseGsonInput(),
                                            new FatcaIsBirthPlaceUSABinding(),
                                            new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean result) {

                                            dialog.dismiss();
                                            FatcaIsBirthPlaceUSAOutput output = (FatcaIsBirthPlaceUSAOutput)result;

                                            if (output.eusaBirthCountry.equals("Y")) {
                                                if (!hasUsaTaxInfo(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this)) {
                                                    FatcaAskForPayingOutput fatcaOutput = new FatcaAskForPayingOutput();
                                                    fatcaOutput.fatcaTaxInfos = getTaxInfos();
                                                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                                                    launcher.navigateToPage("cs//login/fatcaBirthPlaceUSAUrl",
                                                                            fatcaOutput, externalLoginOutput,
                                                                            NavigationTarget.findRequestCode("cs//login/fatcaBirthPlaceUSAUrl"));
                                                }
                                                else {
                                                    FatcaAskForPayingOutput fatcaOutput = new FatcaAskForPayingOutput();
                                                    fatcaOutput.fatcaTaxInfos = getTaxInfos();
                                                    FatcaDeclarationFormInitializer initializer = new FatcaDeclarationFormInitializer();
                                                    initializer.externalLoginOutput = externalLoginOutput;
                                                    initializer.fatcaOutput = fatcaOutput;
                                                    initializer.pageType = FatcaDeclarationFormActivity.PageType.YesTaxInfosAndYesUSABornAndYesUSATaxInfo.getValue();
                                                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                                                    launcher.launchPage("cs//login/fatcaDeclarationFormUrl",
                                                                        new BaseGsonInput(),
                                                                        initializer);
                                                }
                                            }
                                            else {
                                                FatcaAskForPayingOutput fatcaOutput = new FatcaAskForPayingOutput();
                                                fatcaOutput.fatcaTaxInfos = getTaxInfos();
                                                FatcaDeclarationFormInitializer initializer = new FatcaDeclarationFormInitializer();
                                                initializer.externalLoginOutput = externalLoginOutput;
                                                initializer.fatcaOutput = fatcaOutput;
                                                initializer.pageType = FatcaDeclarationFormActivity.PageType.YesTaxInfosAndNoUSABorn.getValue();
                                                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                                                launcher.launchPage("cs//login/fatcaDeclarationFormUrl",
                                                                    new BaseGsonInput(),
                                                                    initializer);
                                            }
                                        }
                                    }, new ServiceLauncher.ErrorCallback() {
                                        @Override
                                        public void onError(ErrorOutput error) {

                                            dialog.dismiss();
                                        }
                                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                                    dialog.dismiss();
                                }
                                
                                
                            }, new ServiceLauncher.ErrorCallback() {
                                // A failed save only closes the dialog; the baseline and pending
                                // lists stay as they were, so the user can submit again.
                                @Override
                                public void onError(ErrorOutput error) {

                                    dialog.dismiss();
                                }
                            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                    }
                };
                // Any exception thrown while showing the dialog is caught and ignored, so the
                // submit then has no visible effect.
                try {
                    dialog.show(((FragmentActivity)this).getSupportFragmentManager(), "URA");
                }
                catch (Throwable t) {
                }
            }
        }
        else if (answerState == NO_STATE) {
            // Nothing was loaded, so there is nothing to delete and the query runs at once.
            if (fatcaOutput == null || fatcaOutput.fatcaTaxInfos == null || fatcaOutput.fatcaTaxInfos.size() == 0) {
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(this));
                launcher.launch(new BaseGsonInput(),
                             new FatcaIsBirthPlaceUSABinding(),
                             new ServiceLauncher.SuccessCallback() {

                    @Override
                    public void onSuccess(BaseOutputBean bean) {

                        FatcaIsBirthPlaceUSAOutput output = (FatcaIsBirthPlaceUSAOutput)bean;
                        // A Y flag opens the birthplace page; otherwise the form opens with page
                        // type NoTaxInfosAndNonUSABorn. The current list is passed along, even
                        // though the answer was no.
                        if (output.eusaBirthCountry.equals("Y")) {
                            FatcaAskForPayingOutput fatcaOutput = new FatcaAskForPayingOutput();
                            fatcaOutput.fatcaTaxInfos = getTaxInfos();
                            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                            launcher.navigateToPage("cs//login/fatcaBirthPlaceUSAUrl",
                                                   fatcaOutput, externalLoginOutput,
                                                   NavigationTarget.findRequestCode("cs//login/fatcaBirthPlaceUSAUrl"));
                        }
                        else {
                            FatcaAskForPayingOutput fatcaOutput = new FatcaAskForPayingOutput();
                            fatcaOutput.fatcaTaxInfos = getTaxInfos();
                            FatcaDeclarationFormInitializer initializer = new FatcaDeclarationFormInitializer();
                            initializer.externalLoginOutput = externalLoginOutput;
                            initializer.fatcaOutput = fatcaOutput;
                            initializer.pageType = FatcaDeclarationFormActivity.PageType.NoTaxInfosAndNonUSABorn.getValue();
                            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                            launcher.launchPage("cs//login/fatcaDeclarationFormUrl",
                                                new BaseGsonInput(),
                                                initializer);

                        }
                    }
                }, new ServiceLauncher.ErrorCallback() {

                    @Override
                    public void onError(ErrorOutput error) {

                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
            else {
                dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.application_errors_title_alert),
                                                              getResources().getString(R.string.fatca_ask_for_paying_tax_info_to_other_countries_update_tax_info_question),
                                                              GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                                                              GTDialog.GTDialogType.DEFAULT,
                                                              getResources().getString(R.string.alert_button_yes),
                                                              getResources().getString(R.string.alert_button_no));
                dialog.buttonListener = new GTDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(int which) {
                        // Only button code -1 continues.
                        if (-1 != which) {
                            return;
                        }
                        // Answering no after infos were loaded means deleting all of them. The
                        // request is built with the loaded list as the removed set and no
                        // additions, so it holds only "D" operations. The pending lists are kept
                        // and only change once the save succeeds.
                        List<FatcaAskForPayingTaxInfoOutput> pendingRemoved = removedTaxInfos;
                        List<FatcaAskForPayingTaxInfoOutput> pendingAdded = addedTaxInfos;
                        removedTaxInfos = new ArrayList<FatcaAskForPayingTaxInfoOutput>(fatcaOutput.fatcaTaxInfos);
                        addedTaxInfos = new ArrayList<FatcaAskForPayingTaxInfoOutput>();
                        FatcaTaxInfoCreateDeleteProcessInput createDeleteProcessInput = buildTaxInfoCreateDeleteInput(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this);
                        removedTaxInfos = pendingRemoved;
                        addedTaxInfos = pendingAdded;
                        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                        // Sends the delete-all request. The swapped lists were restored above, so
                        // a failed save leaves the pending changes as they were.
                        launcher.launch(createDeleteProcessInput,
                                     new FatcaUSALiabilityProcessMapping(),
                                     new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean bean) {

                                // Every loaded info is now deleted, so the baseline and the
                                // pending lists become empty.
                                fatcaOutput.fatcaTaxInfos = new ArrayList<FatcaAskForPayingTaxInfoOutput>();
                                removedTaxInfos.clear();
                                addedTaxInfos.clear();
                                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                                // Runs after the deletes are saved and routes the same way as the
                                // no branch without a baseline.
                                launcher.launch(new BaseGsonInput(),
                                              new FatcaIsBirthPlaceUSABinding(),
                                              new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean result) {
                                        dialog.dismiss();

                                        FatcaIsBirthPlaceUSAOutput output = (FatcaIsBirthPlaceUSAOutput)result;
                                        if (output.eusaBirthCountry.equals("Y")) {
                                            FatcaAskForPayingOutput fatcaOutput = new FatcaAskForPayingOutput();
                                            fatcaOutput.fatcaTaxInfos = getTaxInfos();
                                            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                                            launcher.navigateToPage("cs//login/fatcaBirthPlaceUSAUrl",
                                                                   fatcaOutput, externalLoginOutput,
                                                                   NavigationTarget.findRequestCode("cs//login/fatcaBirthPlaceUSAUrl"));
                                        }
                                        else {
                                            FatcaAskForPayingOutput fatcaOutput = new FatcaAskForPayingOutput();
                                            FatcaDeclarationFormInitializer initializer = new FatcaDeclarationFormInitializer();
                                            initializer.externalLoginOutput = externalLoginOutput;
                                            initializer.fatcaOutput = fatcaOutput;
                                            initializer.pageType = FatcaDeclarationFormActivity.PageType.NoTaxInfosAndNonUSABorn.getValue();
                                            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(FatcaAskForPayingTaxInfoToOtherCountriesActivity.this));
                                            launcher.launchPage("cs//login/fatcaDeclarationFormUrl",
                                                                new BaseGsonInput(),
                                                                initializer);
                                        }
                                    }
                                }, new ServiceLauncher.ErrorCallback() {
                                    @Override
                                    public void onError(ErrorOutput error) {

                                        dialog.dismiss();
                                    }
                                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                                dialog.dismiss();
                            }
                        }, new ServiceLauncher.ErrorCallback() {
                            @Override
                            public void onError(ErrorOutput error) {

                                dialog.dismiss();
                            }
                        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                };
                try {
                    dialog.show(((FragmentActivity)this).getSupportFragmentManager(), "URA");
                }
                catch (Throwable t) {
                }
            }
        }
    }
    
    /**
     * Handles the add page result. Only RESULT_OK with request code 1212 is used. The four extras
     * become a new entry appended to addedTaxInfos, and the views are rebuilt from the new list; a
     * missing extra leaves its field null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != 1212) {
            return;
        }
        FatcaAskForPayingTaxInfoOutput taxInfoOutput = new FatcaAskForPayingTaxInfoOutput();
        taxInfoOutput.country = data.getStringExtra("country");
        taxInfoOutput.reason = data.getStringExtra("reason");
        taxInfoOutput.taxNo = data.getStringExtra("taxNo");
        taxInfoOutput.countryCode = data.getStringExtra("countryCode");
        // Not saved yet; onSubmit will find the list changed and offer to save it.
        addedTaxInfos.add(taxInfoOutput);
        
        // Both views are removed first, because setupAnswerView inserts fresh ones at positions 2
        // and 3.
        contentLayout.removeView(taxInfoListView);
        contentLayout.removeView(addTaxInfoView);
        setupAnswerView();
    }
    
    /**
     * When the delete-confirm step has stored "E" in the session store, the row clicked last is
     * marked as removed and the views are rebuilt.
     */
    @Override
    protected final void onPageResume() {
        super.onPageResume();
        // The cast expects a String, or null, under that key.
        String isDeleteConfirmed = (String) SessionStore.get("CONFIRM_DATA_HOLDER_KEY");
        
        if ("E".equals(isDeleteConfirmed)) {

            // Only recorded as pending; the delete is sent from onSubmit. Example: baseline [A,
            // B], click B and confirm: removed becomes [B] and the list shows [A].
            removedTaxInfos.add(selectedTaxInfo);
            
            contentLayout.removeView(taxInfoListView);
            contentLayout.removeView(addTaxInfoView);
            setupAnswerView();
        }
    }
    
    /**
     * Linear search by equals; a null or empty list gives false. taxInfo must be non-null, since
     * equals is called on it.
     */
    private static boolean containsTaxInfo(FatcaAskForPayingTaxInfoOutput taxInfo, List<FatcaAskForPayingTaxInfoOutput> taxInfos)
    {
        boolean out;
    
        if(taxInfos == null || taxInfos.size() == 0) {
            out=false;
        }
        else {
            out = false;
            Iterator<FatcaAskForPayingTaxInfoOutput> iterator =
                    taxInfos.iterator();
        
            while(iterator.hasNext())
            {
                FatcaAskForPayingTaxInfoOutput item=iterator.next();
                if(!taxInfo.equals(item)) {
                    continue;
                }
            
                out = true;
                break;
            }
        }
        return  out;
    }
    
    /**
     * Turns the pending changes into operations: a "D" for each removed entry with no equal entry
     * among the additions, then a "C" for each added entry with no equal entry among the removals,
     * so an entry removed and added back cancels out. A null or empty reason or tax number is sent
     * as an empty string. Example: added [C], removed [B] gives D for B then C for C; added [A],
     * removed [A] gives no operations.
     */
    static FatcaTaxInfoCreateDeleteProcessInput buildTaxInfoCreateDeleteInput(FatcaAskForPayingTaxInfoToOtherCountriesActivity activity)
    {
        FatcaTaxInfoCreateDeleteProcessInput out = new FatcaTaxInfoCreateDeleteProcessInput();
    
        List<FatcaTaxInfoProcessInput> processInputs = new ArrayList<FatcaTaxInfoProcessInput>();
    
        if(activity.removedTaxInfos != null && activity.removedTaxInfos.size() != 0)
        {
            Iterator<FatcaAskForPayingTaxInfoOutput> taxInfoIterator = activity.removedTaxInfos.iterator();
        
            while(taxInfoIterator.hasNext())
            {
                FatcaAskForPayingTaxInfoOutput curTaxInfo = taxInfoIterator.next();
                if(!containsTaxInfo(curTaxInfo,activity.addedTaxInfos))
                {
                    FatcaTaxInfoProcessInput curProcInput=new FatcaTaxInfoProcessInput();
                    curProcInput.country = curTaxInfo.country;
                    curProcInput.reason = TextUtils.isEmpty((CharSequence)curTaxInfo.reason) ? "" : curTaxInfo.reason;
                    curProcInput.taxNo = TextUtils.isEmpty((CharSequence)curTaxInfo.taxNo) ? "" : curTaxInfo.taxNo;
                    curProcInput.operationType = "D";
                    processInputs.add(curProcInput);
                }
            }
        }
    
        if(activity.addedTaxInfos != null && activity.addedTaxInfos.size() != 0)
        {
            Iterator<FatcaAskForPayingTaxInfoOutput> taxInfoIterator=activity.addedTaxInfos.iterator();
        
            while(taxInfoIterator.hasNext())
            {
                FatcaAskForPayingTaxInfoOutput curTaxInfo = taxInfoIterator.next();
                if(!containsTaxInfo(curTaxInfo,activity.removedTaxInfos))
                {
                    FatcaTaxInfoProcessInput curProcInput=new FatcaTaxInfoProcessInput();
                    curProcInput.country = curTaxInfo.country;
                    curProcInput.reason = TextUtils.isEmpty(curTaxInfo.reason) ? "" : curTaxInfo.reason;
                    curProcInput.taxNo = TextUtils.isEmpty(curTaxInfo.taxNo) ? "" : curTaxInfo.taxNo;
                    curProcInput.operationType = "C";
                    processInputs.add(curProcInput);
                }
            }
        }
    
        // Deletes always come before creates in this list.
        out.fatcaTaxInfoProcessInputs = processInputs;
        return out;
    }
}
