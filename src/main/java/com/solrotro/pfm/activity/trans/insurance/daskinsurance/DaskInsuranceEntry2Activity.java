/*
 * Collects a property address either as a typed 10-digit address code or by drilling down a chain
 * of selectors: city, district, township, street, sub-street, block and flat. Each selector opens
 * a list page, and the chosen item comes back through onActivityResult from SessionStore. The
 * matching on...Selected method then marks the item, clears and disables every selector below it,
 * and asks a service for the next level's list. Each service success handler enables the next
 * selector and installs its list and click listener; when the returned list holds exactly one
 * entry it is selected at once, so single-entry levels cascade on their own. onSubmit takes the
 * code from the text field or from the selected flat, depending on addressChoice, sends it to
 * DaskHouseAndAddressInfoService and passes the result to the next page.
 */
package com.solrotro.pfm.activity.trans.insurance.daskinsurance;

import app.core.Validator;
import app.core.IntValued;
import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskBlockMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskDistrictMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskFlatMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskHouseAndAddressInfoInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskStreetMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskSubStreetMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskTownShipMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskAddressItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceBlockMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceBlockOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceCityItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceConstructionInfoMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceDistrictItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceDistrictOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceEntry2Output;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceFlatMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceFlatOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceStreetMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceStreetOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceSubStreetItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceSubStreetMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceTownShipOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceTownshipMobileOutput;
import com.solrotro.pfm.output.common.ListItemSelectionMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.ComboItemMapper;
import app.core.DaskBlockService;
import app.core.DaskDistrictService;
import app.core.DaskFlatService;
import app.core.DaskHouseAndAddressInfoService;
import app.core.DaskStreetService;
import app.core.DaskSubStreetService;
import app.core.DaskTownshipService;
import app.core.ExactLengthValidator;
import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.SessionStore;

/**
 * Screen state lives in the view fields plus entryOutput and addressChoice; the selector chain's
 * lists are held only by the click listeners installed in the service callbacks.
 */
public class DaskInsuranceEntry2Activity extends BaseTransactionEntryActivity {

    /**
     * The two address entry modes, matching radio indexes 0 and 1 of addressTypeRadioButtonView as
     * mapped in updateAddressMode and createContentView.
     */
    enum WhichChoice {
        WITH_INFO,
        WITH_CODE
    }

    /**
     * View references are looked up once in createContentView and are used by every other method,
     * so none of them may be touched before that method has run.
     */
    PrefilledSimpleView       addressInfoLabelView;
    RadioButtonView           addressTypeRadioButtonView;
    LinearLayout              addressInfoContainer;
    SelectorView              citySelector;
    SelectorView              districtSelector;
    SelectorView              townshipSelector;
    SelectorView              streetSelector;
    SelectorView              subStreetSelector;
    SelectorView              blockSelector;
    SelectorView              flatSelector;
    LinearLayout              addressCodeContainer;
    SimpleInputView           addressCodeView;
    PrefilledSimpleView       bottomInfoLabelView;

    /**
     * Supplies the address type list and the city list; the city level is the only one not fetched
     * from a service.
     */
    DaskInsuranceEntry2Output entryOutput;
    ViewGroup                 rootView;
    /**
     * Set only by setupWithInfoMode or setupWithCodeMode. If neither has run, onSubmit matches
     * neither branch and sends a null address code.
     */
    WhichChoice               addressChoice;

    /**
     * entryOutput must be set here before createContentView builds the view. The address type choices and
     * the city list are both read from it.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        entryOutput = (DaskInsuranceEntry2Output) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        // A single layout holds both modes; only container visibility switches between them, so
        // all views exist regardless of the chosen mode.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_dask_insurance_entry_2, null);
        StepperView stepperView = (StepperView) rootView.findViewById(R.id.stepper);

        // Address Information - INFO WAY
        addressInfoLabelView = (PrefilledSimpleView) rootView.findViewById(R.id.addressInfoLabelView);
        addressTypeRadioButtonView = (RadioButtonView) rootView.findViewById(R.id.addressTypeRadioButtonView);
        addressInfoContainer = (LinearLayout) rootView.findViewById(R.id.addressInfoContainer);
        citySelector = (SelectorView) rootView.findViewById(R.id.citySelector);
        districtSelector = (SelectorView) rootView.findViewById(R.id.districtSelector);
        townshipSelector = (SelectorView) rootView.findViewById(R.id.townshipSelector);
        streetSelector = (SelectorView) rootView.findViewById(R.id.streetSelector);
        subStreetSelector = (SelectorView) rootView.findViewById(R.id.subStreetSelector);
        blockSelector = (SelectorView) rootView.findViewById(R.id.blockSelector);
        flatSelector = (SelectorView) rootView.findViewById(R.id.flatSelector);

        // Address Information - CODE WAY
        addressCodeContainer = (LinearLayout) rootView.findViewById(R.id.addressCodeContainer);
        addressCodeView = (SimpleInputView) rootView.findViewById(R.id.addressCodeView);
        bottomInfoLabelView = (PrefilledSimpleView) rootView.findViewById(R.id.bottomInfoLabelView);

        // Both containers get the same tag because either one can be the visible mode, and the tag
        // has to be present whichever one is shown.
        final View addrContainer = addressInfoContainer;
        addrContainer.setTag(R.id.has_validatable_components, Boolean.TRUE);
        final View addrCodeContainer = addressCodeContainer;
        addrCodeContainer.setTag(R.id.has_validatable_components, Boolean.TRUE);

        // Configures the stepper with five steps and marks step 1 as the current one.
        stepperView.setupSteps(this, 5);
        stepperView.setStep(1);

        // The top and bottom info labels are shown in both modes, since they sit outside the two
        // switchable containers.
        addressInfoLabelView.setVisibility(View.VISIBLE);
        addressInfoLabelView.setValueText(R.string.dask_entry2_address_info_msg);
        // The order of getAddressTypeList decides the meaning of the radio buttons: index 0 leads
        // to the selector mode and index 1 to the code mode. Reordering that list swaps the modes.
        final List<ComboItem> addrTypeItems = ComboItemMapper.toComboItems(entryOutput.getAddressTypeList());
        addressTypeRadioButtonView.setDataObject(addrTypeItems);
        // Every check change re-runs a full mode setup, so switching modes throws away any
        // selectors already filled or any code already typed.
        addressTypeRadioButtonView.setOnCheckChangedListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
                updateAddressMode(DaskInsuranceEntry2Activity.this);
            }
        });

        // With a selected index other than 0 or 1, neither setup method runs: both containers keep
        // their layout visibility and addressChoice stays null until the user picks a type.
        if (addressTypeRadioButtonView.getSelectedIndex() == 0) {
            setupWithInfoMode();
        } else if (addressTypeRadioButtonView.getSelectedIndex() == 1) {
            setupWithCodeMode();
        }

        bottomInfoLabelView.setVisibility(View.VISIBLE);
        bottomInfoLabelView.setValueText(R.string.dask_entry2_address_info2_msg);

        return rootView;
    }

    /**
     * Puts the screen into selector mode. Only the city selector starts enabled; every lower level
     * is reset and disabled until its parent has been chosen.
     */
    private void setupWithInfoMode() {
        addressChoice = WhichChoice.WITH_INFO;

        // Hiding the code container keeps its field out of view while the selector chain is in
        // use.
        addressInfoContainer.setVisibility(View.VISIBLE);
        addressCodeContainer.setVisibility(View.GONE);

        // RESET SELECTORS
        citySelector.setClickable(true);
        // Resetting the city as well makes a mode switch start the chain from scratch, instead of
        // keeping a city whose lower levels have just been cleared.
        citySelector.setEnabled(true);
        citySelector.reset();

        districtSelector.setClickable(false);
        districtSelector.setEnabled(false);
        districtSelector.reset();

        townshipSelector.setClickable(false);
        townshipSelector.setEnabled(false);
        townshipSelector.reset();

        streetSelector.setClickable(false);
        streetSelector.setEnabled(false);
        streetSelector.reset();

        subStreetSelector.setClickable(false);
        subStreetSelector.setEnabled(false);
        subStreetSelector.reset();

        blockSelector.setClickable(false);
        blockSelector.setEnabled(false);
        blockSelector.reset();

        flatSelector.setClickable(false);
        flatSelector.setEnabled(false);
        flatSelector.reset();
        // The flat selector is also hidden here, unlike the others; onFlatsLoaded decides later
        // whether it is shown.
        flatSelector.setVisibility(View.GONE);

        // The city list comes straight from entryOutput with no service call, so the first level
        // is available as soon as the mode is set.
        citySelector.setDataSource(entryOutput.getCityMobileOutputList());
        // Opens the list page with the full city list. The chosen city is read back in
        // onActivityResult through SessionStore under DASK_CITY.
        citySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                ListItemSelectionMobileOutput itemSelectionMobileOutput = new ListItemSelectionMobileOutput();
                itemSelectionMobileOutput.setType(ListItemSelectionMobileOutput.ITEM_TYPE.CITY);
                itemSelectionMobileOutput.setDataList((List) entryOutput.getCityMobileOutputList());
                DaskInsuranceEntry2Activity activity = DaskInsuranceEntry2Activity.this;
                // The request code is looked up from NavigationTarget using the same path string,
                // so the page's result returns to onActivityResult under that code.
                new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//applications/insurance/daskinsurance/citySelection", itemSelectionMobileOutput, null, NavigationTarget.findRequestCode("cs//applications/insurance/daskinsurance/citySelection"));
            }
        });
    }

    /**
     * Puts the screen into code mode: a numeric field limited to 10 characters, with its
     * validators rebuilt from scratch.
     */
    private void setupWithCodeMode() {
        addressChoice = WhichChoice.WITH_CODE;

        addressInfoContainer.setVisibility(View.GONE);
        addressCodeContainer.setVisibility(View.VISIBLE);

        addressCodeView.setVisibility(View.VISIBLE);
        // TYPE_CLASS_NUMBER brings up a digit keyboard, and setMaxLength(10) caps the entry, so
        // the length validator below can only fail on entries shorter than 10.
        addressCodeView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        addressCodeView.setMaxLength(10);
        addressCodeView.setLabelText(getResources().getString(R.string.dask_entry2_address_code_label));
        // Clearing first stops validators from piling up when the user switches modes back and
        // forth; without it each switch would add another pair.
        addressCodeView.clearValidators();
        // Wipes any code left over from an earlier visit to this mode.
        addressCodeView.setText("");
        // Two checks apply: the plain Validator carries the please_enter message, and
        // ExactLengthValidator needs exactly 10 characters. For example, "123456789" (9 digits)
        // fails the length check with dask_address_code_length_err.
        addressCodeView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        addressCodeView.addValidator(new ExactLengthValidator(10, getResources().getString(R.string.dask_address_code_length_err)));
    }

    /**
     * Tells the base activity which how-to content belongs to this screen.
     */
    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_DASK_INSURANCE;
    }

    /**
     * Fetches the townships for a district. The service input needs both the district code and the
     * city code, which is why onDistrictSelected receives the city item too.
     */
    private void requestTownships(final String districtCode, final String cityCode) {
        DaskTownShipMobileInput input = new DaskTownShipMobileInput();
        input.setSelectedDistrictCode(districtCode);
        input.setSelectedCityCode(cityCode);

        // The launcher holds the activity only through a WeakReference, so a pending call does not
        // keep a finished screen alive.
        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
        DaskTownshipService serviceCall = new DaskTownshipService();
        // Only a non-null response changes the UI. Errors go to the launcher's default handling,
        // because no interceptor is passed.
        ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                if (baseOutputBean != null) {
                    final DaskInsuranceTownShipOutput townshipOutput = (DaskInsuranceTownShipOutput) baseOutputBean;
                    townshipSelector.setClickable(true);
                    townshipSelector.setEnabled(true);

                    // To reset choice of flats
                    flatSelector.setVisibility(View.GONE);

                    // A single township is selected before the list is attached;
                    // onTownshipSelected fills the selector and starts the street request right
                    // away.
                    if (townshipOutput.getTownshipMobileOutputList().size() == 1) {
                        onTownshipSelected((DaskInsuranceTownshipMobileOutput) townshipOutput.getTownshipMobileOutputList().get(0));
                    }

                    townshipSelector.setDataSource(townshipOutput.getTownshipMobileOutputList());
                    // The listener captures this response's list, so a later township response
                    // replaces both the data source and the listener.
                    townshipSelector.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            AppConnectInternal.collectButtonClickEvent(v);
                            ListItemSelectionMobileOutput itemSelectionMobileOutput = new ListItemSelectionMobileOutput();
                            itemSelectionMobileOutput.setType(ListItemSelectionMobileOutput.ITEM_TYPE.TOWNSHIP);
                            itemSelectionMobileOutput.setDataList((List) townshipOutput.getTownshipMobileOutputList());
                            DaskInsuranceEntry2Activity activity = DaskInsuranceEntry2Activity.this;
                            new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//applications/insurance/daskinsurance/townshipSelection", itemSelectionMobileOutput, null, NavigationTarget.findRequestCode("cs//applications/insurance/daskinsurance/townshipSelection"));
                        }
                    });
                }
            }
        };

        // The null argument means no ErrorInterceptor, so failures get
        // ErrorHandlingBehaviourDefault.
        serviceLauncher.launch(input, serviceCall, successCallback, null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Fetches the streets of the chosen township, following the same pattern as requestTownships:
     * enable, hide flats, auto-select a lone entry, then attach the list.
     */
    private void requestStreets(final String townshipCode) {
        DaskStreetMobileInput input = new DaskStreetMobileInput();
        input.setSelectedTownshipCode(townshipCode);

        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
        DaskStreetService serviceCall = new DaskStreetService();
        ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // The street selector is enabled only after a successful response, so it stays
                // unusable while the request is pending or after it fails.
                if (baseOutputBean != null) {
                    streetSelector.setClickable(true);
                    streetSelector.setEnabled(true);
                    final DaskInsuranceStreetOutput streetOutput = (DaskInsuranceStreetOutput) baseOutputBean;

                    // To reset choice of flats
                    flatSelector.setVisibility(View.GONE);

                    // For example, a township with one street goes straight on to
                    // requestSubStreets for that street, with no user tap.
                    if (streetOutput.getStreetMobileOutputList().size() == 1) {
                        onStreetSelected((DaskInsuranceStreetMobileOutput) streetOutput.getStreetMobileOutputList().get(0));
                    }

                    streetSelector.setDataSource(streetOutput.getStreetMobileOutputList());
                    streetSelector.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            AppConnectInternal.collectButtonClickEvent(v);
                            ListItemSelectionMobileOutput itemSelectionMobileOutput = new ListItemSelectionMobileOutput();
                            itemSelectionMobileOutput.setType(ListItemSelectionMobileOutput.ITEM_TYPE.STREET);
                            itemSelectionMobileOutput.setDataList((List) streetOutput.getStreetMobileOutputList());
                            DaskInsuranceEntry2Activity activity = DaskInsuranceEntry2Activity.this;
                            new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//applications/insurance/daskinsurance/streetSelection", itemSelectionMobileOutput, null, NavigationTarget.findRequestCode("cs//applications/insurance/daskinsurance/streetSelection"));
                        }
                    });
                }
            }
        };

        serviceLauncher.launch(input, serviceCall, successCallback, null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Fetches the sub-streets of the chosen street. A single result cascades into
     * onSubStreetSelected and from there into requestBlocks.
     */
    private void requestSubStreets(final String streetCode) {
        DaskSubStreetMobileInput input = new DaskSubStreetMobileInput();
        input.setSelectedStreetCode(streetCode);

        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
        DaskSubStreetService serviceCall = new DaskSubStreetService();
        ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // The response type here is a MobileOutput class, while the township, street,
                // block and flat responses use the plain Output classes; the cast has to match
                // what DaskSubStreetService returns.
                if (baseOutputBean != null) {
                    subStreetSelector.setClickable(true);
                    subStreetSelector.setEnabled(true);

                    final DaskInsuranceSubStreetMobileOutput subStreetOutput = (DaskInsuranceSubStreetMobileOutput) baseOutputBean;

                    // To reset choice of flats
                    flatSelector.setVisibility(View.GONE);

                    if (subStreetOutput.getSubStreetMobileOutputList().size() == 1) {
                        onSubStreetSelected((DaskInsuranceSubStreetItemMobileOutput) subStreetOutput.getSubStreetMobileOutputList().get(0));
                    }
                    subStreetSelector.setDataSource(subStreetOutput.getSubStreetMobileOutputList());
                    subStreetSelector.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            AppConnectInternal.collectButtonClickEvent(v);
                            ListItemSelectionMobileOutput itemSelectionMobileOutput = new ListItemSelectionMobileOutput();
                            itemSelectionMobileOutput.setType(ListItemSelectionMobileOutput.ITEM_TYPE.SUBSTREET);
                            itemSelectionMobileOutput.setDataList((List) subStreetOutput.getSubStreetMobileOutputList());
                            DaskInsuranceEntry2Activity activity = DaskInsuranceEntry2Activity.this;
                            new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//applications/insurance/daskinsurance/subStreetSelection", itemSelectionMobileOutput, null, NavigationTarget.findRequestCode("cs//applications/insurance/daskinsurance/subStreetSelection"));
                        }
                    });
                }
            }
        };

        serviceLauncher.launch(input, serviceCall, successCallback, null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Fetches the blocks of the chosen sub-street. List handling is passed to the static
     * updateBlocks, which receives the activity explicitly.
     */
    private void requestBlocks(final String subStreetCode) {
        DaskBlockMobileInput input = new DaskBlockMobileInput();
        input.setSelectedSubStreetCode(subStreetCode);

        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
        DaskBlockService serviceCall = new DaskBlockService();
        ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // The block selector is enabled before updateBlocks runs, so it is already
                // clickable when a single block is auto-selected there.
                if (baseOutputBean != null) {
                    blockSelector.setClickable(true);
                    blockSelector.setEnabled(true);
                    final DaskInsuranceBlockOutput blockOutput = (DaskInsuranceBlockOutput) baseOutputBean;
                    updateBlocks(DaskInsuranceEntry2Activity.this, blockOutput);
                }
            }
        };

        serviceLauncher.launch(input, serviceCall, successCallback, null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Fetches the flats of the chosen block. This is the only level with its own error
     * interceptor, so a failure here undoes the block choice instead of leaving it in place.
     */
    private void requestFlats(final String blockCode) {
        DaskFlatMobileInput input = new DaskFlatMobileInput();
        input.setSelectedBlockCode(blockCode);

        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
        DaskFlatService serviceCall = new DaskFlatService();
        // onFlatsLoaded decides whether the flat selector is visible and whether a flat is
        // preselected.
        ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                if (baseOutputBean != null) {
                    flatSelector.setClickable(true);
                    flatSelector.setEnabled(true);

                    final DaskInsuranceFlatOutput flatOutput = (DaskInsuranceFlatOutput) baseOutputBean;
                    onFlatsLoaded(DaskInsuranceEntry2Activity.this, flatOutput);
                }
            }
        };

        // Returning true from isErrorHandled tells the launcher that this interceptor deals with
        // the error, which routes the failure to onError below.
        ServiceLauncher.ErrorInterceptor onErrorCallback = new ServiceLauncher.ErrorInterceptor() {
            @Override
            public final boolean isErrorHandled(ErrorOutput errorOutput) {
                return true;
            }

            @Override
            public final void onError(ErrorOutput errorOutput) {
                // Resetting blockSelector clears the chosen block but leaves it enabled, so the
                // user can pick another block from the same list. The flat selector is cleared,
                // disabled and hidden.
                blockSelector.reset();
                flatSelector.setClickable(false);
                flatSelector.setEnabled(false);
                flatSelector.reset();
                flatSelector.setVisibility(View.GONE);

                // The error is shown in a dialog that is dismissed on close. Because the selectors
                // were reset before the dialog, the screen is already consistent when it appears.
                DaskInsuranceEntry2Activity.this.showErrorDialog(errorOutput,
                        BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback() {
                            @Override
                            public final void onDismissed() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });

                            }
                        });
            }
        };

        // Unlike the other levels, the interceptor is passed here instead of null.
        serviceLauncher.launch(input, serviceCall, successCallback, onErrorCallback,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Each list page reports its choice through SessionStore rather than through the Intent; each
     * branch reads one key and ignores a null value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of a list page, leaves every
        // current selection as it was.
        if (resultCode != Activity.RESULT_OK) return;

        // This branch handles the city result. It inlines the district request instead of calling
        // a helper method.
        if (requestCode == 2016) {
            // The value is cast to the city item type but held as the shared
            // DaskAddressItemMobileOutput base, which is enough for setSelected, getDisplayName
            // and getCode.
            final DaskAddressItemMobileOutput selectedCity = (DaskInsuranceCityItemMobileOutput) SessionStore.get("DASK_CITY");
            if (selectedCity != null) {
                // Every lower level, from district down to flat, is cleared and disabled below,
                // because they all depended on the previous city.
                selectedCity.setSelected(true);
                citySelector.setDataObject(selectedCity);
                citySelector.setValueText(selectedCity.getDisplayName());

                districtSelector.setClickable(false);
                districtSelector.setEnabled(false);
                districtSelector.reset();

                townshipSelector.setClickable(false);
                townshipSelector.setEnabled(false);
                townshipSelector.reset();

                streetSelector.setClickable(false);
                streetSelector.setEnabled(false);
                streetSelector.reset();

                subStreetSelector.setClickable(false);
                subStreetSelector.setEnabled(false);
                subStreetSelector.reset();

                blockSelector.setClickable(false);
                blockSelector.setEnabled(false);
                blockSelector.reset();

                flatSelector.setClickable(false);
                flatSelector.setEnabled(false);
                flatSelector.reset();

                // Only the city code goes to the district service; the township request later
                // needs this same code again and gets it from citySelector.
                final String cityCode = selectedCity.getCode();

                DaskDistrictMobileInput input = new DaskDistrictMobileInput();
                input.setSelectedCityCode(cityCode);

                // Follows the same pattern as the other levels, but builds its callback inline,
                // inside this branch.
                ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
                DaskDistrictService serviceCall = new DaskDistrictService();
                ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        // The district selector becomes enabled only once a response arrives.
                        if (baseOutputBean != null) {
                            final DaskInsuranceDistrictOutput districtOutput = (DaskInsuranceDistrictOutput) baseOutputBean;
                            districtSelector.setClickable(true);
                            districtSelector.setEnabled(true);

                            // To reset choice of flats
                            flatSelector.setVisibility(View.GONE);

                            // The city is read back from citySelector, which was set to
                            // selectedCity a few lines above, so a lone district triggers
                            // requestTownships with matching city and district codes.
                            if (districtOutput.getDistrictMobileOutputList().size() == 1) {
                                onDistrictSelected((DaskInsuranceDistrictItemMobileOutput) districtOutput.getDistrictMobileOutputList().get(0),
                                        (DaskInsuranceCityItemMobileOutput) citySelector.getDataObject());
                            }

                            // As in the other levels, the list and listener are replaced on each
                            // response, so the list page always shows the districts of the current
                            // city.
                            districtSelector.setDataSource(districtOutput.getDistrictMobileOutputList());
                            districtSelector.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    AppConnectInternal.collectButtonClickEvent(v);
                                    ListItemSelectionMobileOutput itemSelectionMobileOutput = new ListItemSelectionMobileOutput();
                                    itemSelectionMobileOutput.setType(ListItemSelectionMobileOutput.ITEM_TYPE.DISTRICT);
                                    itemSelectionMobileOutput.setDataList((List) districtOutput.getDistrictMobileOutputList());
                                    DaskInsuranceEntry2Activity activity = DaskInsuranceEntry2Activity.this;
                                    new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//applications/insurance/daskinsurance/districtSelection", itemSelectionMobileOutput, null, NavigationTarget.findRequestCode("cs//applications/insurance/daskinsurance/districtSelection"));
                                }
                            });
                        }
                    }
                };

                // The default error behaviour applies; on failure the district selector stays
                // disabled, as set above.
                serviceLauncher.launch(input, serviceCall, successCallback, null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        } else if (requestCode == 2017) {
            // The district result needs a city already held by citySelector; without one, the
            // result is dropped, since requestTownships needs both codes.
            DaskInsuranceDistrictItemMobileOutput selectedDistrict = (DaskInsuranceDistrictItemMobileOutput) SessionStore.get("DASK_DISTRICT");
            DaskInsuranceCityItemMobileOutput selectedCity = (DaskInsuranceCityItemMobileOutput) citySelector.getDataObject();
            if (selectedDistrict != null && selectedCity != null) {
                onDistrictSelected(selectedDistrict, selectedCity);
            }
        } else if (requestCode == 2018) {
            // Township, street, sub-street and block results each hand off to their on...Selected
            // method, which clears the lower levels and fetches the next one.
            DaskInsuranceTownshipMobileOutput selectedTownship = (DaskInsuranceTownshipMobileOutput) SessionStore.get("DASK_TOWNSHIP");
            if (selectedTownship != null) {
                onTownshipSelected(selectedTownship);
            }
        } else if (requestCode == 2019) {
            DaskInsuranceStreetMobileOutput selectedStreet = (DaskInsuranceStreetMobileOutput) SessionStore.get("DASK_STREET");
            if (selectedStreet != null) {
                onStreetSelected(selectedStreet);
            }
        } else if (requestCode == 2020) {
            DaskInsuranceSubStreetItemMobileOutput selectedSubStreet = (DaskInsuranceSubStreetItemMobileOutput) SessionStore.get("DASK_SUB_STREET");
            if (selectedSubStreet != null) {
                onSubStreetSelected(selectedSubStreet);
            }
        } else if (requestCode == 2021) {
            DaskInsuranceBlockMobileOutput selectedBlock = (DaskInsuranceBlockMobileOutput) SessionStore.get("DASK_BLOCK");
            if (selectedBlock != null) {
                onBlockSelected(selectedBlock);
            }
        } else if (requestCode == 2022) {
            // The flat is the last level, so its result only fills the selector and triggers no
            // request. onSubmit later reads this data object for the address code.
            DaskAddressItemMobileOutput selectedFlat = (DaskInsuranceFlatMobileOutput) SessionStore.get("DASK_FLAT");
            if (selectedFlat != null) {
                // The flat is marked and shown inline here, because there is no onFlatSelected
                // method.
                selectedFlat.setSelected(true);
                flatSelector.setDataObject(selectedFlat);
                flatSelector.setValueText(selectedFlat.getDisplayName());
            }
        }
    }

    /**
     * Marks the block and shows it, clears the flat level, and then fetches the flats for the
     * block's code.
     */
    private void onBlockSelected(DaskInsuranceBlockMobileOutput selectedBlock) {
        selectedBlock.setSelected(true);
        blockSelector.setDataObject(selectedBlock);
        blockSelector.setValueText(selectedBlock.getDisplayName());

        // The flat is cleared before the request so that a flat from a previous block can't be
        // submitted while the new list loads.
        flatSelector.setClickable(false);
        flatSelector.setEnabled(false);
        flatSelector.reset();

        requestFlats(selectedBlock.getCode());
    }

    /**
     * Marks the sub-street, clears the block and flat levels, then fetches blocks. Each
     * on...Selected method clears exactly the levels below its own.
     */
    private void onSubStreetSelected(DaskInsuranceSubStreetItemMobileOutput selectedSubStreet) {
        selectedSubStreet.setSelected(true);
        subStreetSelector.setDataObject(selectedSubStreet);
        subStreetSelector.setValueText(selectedSubStreet.getDisplayName());

        blockSelector.setClickable(false);
        blockSelector.setEnabled(false);
        blockSelector.reset();

        flatSelector.setClickable(false);
        flatSelector.setEnabled(false);
        flatSelector.reset();

        // A lone block in the response re-enters onBlockSelected through updateBlocks, so one tap
        // here can fill several levels.
        requestBlocks(selectedSubStreet.getCode());
    }

    /**
     * Marks the street, clears sub-street, block and flat, then fetches sub-streets for the
     * street's code.
     */
    private void onStreetSelected(DaskInsuranceStreetMobileOutput selectedStreet) {
        selectedStreet.setSelected(true);
        streetSelector.setDataObject(selectedStreet);
        streetSelector.setValueText(selectedStreet.getDisplayName());

        subStreetSelector.setClickable(false);
        subStreetSelector.setEnabled(false);
        subStreetSelector.reset();

        blockSelector.setClickable(false);
        blockSelector.setEnabled(false);
        blockSelector.reset();

        flatSelector.setClickable(false);
        flatSelector.setEnabled(false);
        flatSelector.reset();

        // The request is sent only after the lower levels are reset, so a fast response can't be
        // wiped out by the reset.
        requestSubStreets(selectedStreet.getCode());
    }

    /**
     * Marks the township, clears street through flat, then fetches streets. It is called both from
     * a list page result and from a single-entry township response.
     */
    private void onTownshipSelected(DaskInsuranceTownshipMobileOutput selectedTownship) {
        selectedTownship.setSelected(true);
        townshipSelector.setDataObject(selectedTownship);
        townshipSelector.setValueText(selectedTownship.getDisplayName());

        streetSelector.setClickable(false);
        streetSelector.setEnabled(false);
        streetSelector.reset();

        subStreetSelector.setClickable(false);
        subStreetSelector.setEnabled(false);
        subStreetSelector.reset();

        blockSelector.setClickable(false);
        blockSelector.setEnabled(false);
        blockSelector.reset();

        flatSelector.setClickable(false);
        flatSelector.setEnabled(false);
        flatSelector.reset();

        // Only the township code is sent; unlike the township request, the street request needs no
        // parent codes.
        requestStreets(selectedTownship.getCode());
    }

    /**
     * Marks the district, clears township through flat, then requests townships. selectedCity must
     * be non-null, because its code is read here.
     */
    private void onDistrictSelected(DaskInsuranceDistrictItemMobileOutput selectedDistrict, DaskInsuranceCityItemMobileOutput selectedCity) {
        selectedDistrict.setSelected(true);
        districtSelector.setDataObject(selectedDistrict);
        districtSelector.setValueText(selectedDistrict.getDisplayName());

        townshipSelector.setClickable(false);
        townshipSelector.setEnabled(false);
        townshipSelector.reset();

        streetSelector.setClickable(false);
        streetSelector.setEnabled(false);
        streetSelector.reset();

        subStreetSelector.setClickable(false);
        subStreetSelector.setEnabled(false);
        subStreetSelector.reset();

        blockSelector.setClickable(false);
        blockSelector.setEnabled(false);
        blockSelector.reset();

        flatSelector.setClickable(false);
        flatSelector.setEnabled(false);
        flatSelector.reset();

        // Passes the district code first and the city code second, matching the parameter order of
        // requestTownships.
        requestTownships(selectedDistrict.getCode(), selectedCity.getCode());
    }

    /**
     * Submits the address code chosen in the current mode. Its response is forwarded to the
     * daskinsurance3 screen. super.onSubmit() runs first.
     */
    @Override
    public final void onSubmit() {
        super.onSubmit();

        // Stays null if the mode is unset or if selector mode has no flat selected; it is sent as
        // null in those cases.
        String finalAddressCode = null;
        // The mode is read from addressChoice instead of from the radio view, so it always matches
        // the last setup method that ran.
        if (addressChoice == WhichChoice.WITH_CODE) {
            finalAddressCode = addressCodeView.getValue();
        } else if (addressChoice == WhichChoice.WITH_INFO) {
            // In selector mode the address code is the selected flat's code. When only one flat is
            // returned with a blank name, that flat is still the data object even though its
            // selector is hidden.
            DaskInsuranceFlatMobileOutput selectedFlat = (DaskInsuranceFlatMobileOutput) flatSelector.getDataObject();
            if (selectedFlat != null) {
                finalAddressCode = selectedFlat.getCode();
            }
        }

        // The single address code is the only input the house and address service receives,
        // whichever mode produced it.
        DaskHouseAndAddressInfoInput input = new DaskHouseAndAddressInfoInput();
        input.setAddressCode(finalAddressCode);

        // The call is launched through AccountDetailNavigator instead of ServiceLauncher, using
        // the same launch arguments as the other requests.
        AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        DaskHouseAndAddressInfoService serviceCall = new DaskHouseAndAddressInfoService();
        // The success callback casts the response and forwards it as the input for the next page.
        ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                DaskInsuranceConstructionInfoMobileOutput constructionOutput = (DaskInsuranceConstructionInfoMobileOutput) baseOutputBean;
                DaskInsuranceEntry2Activity activity = DaskInsuranceEntry2Activity.this;
                // The construction info response becomes the data of the next page, which is
                // opened with the request code looked up for its path.
                new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//appl/insurance/daskinsurance/daskinsurance3", constructionOutput, null, NavigationTarget.findRequestCode("cs//appl/insurance/daskinsurance/daskinsurance3"));
            }
        };

        // No interceptor is passed, so service errors get the default handling and the screen
        // stays on this step.
        serviceLauncher.launch(input, serviceCall, successCallback, null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Maps the radio index to a mode for the check-change listener. Any index other than 0 or 1
     * changes nothing.
     */
    static void updateAddressMode(DaskInsuranceEntry2Activity activity) {
        if (activity.addressTypeRadioButtonView.getSelectedIndex() == 0) {
            activity.setupWithInfoMode();
        } else if (activity.addressTypeRadioButtonView.getSelectedIndex() == 1) {
            activity.setupWithCodeMode();
        }
    }

    /**
     * Does for blocks what the township, street and sub-street callbacks do inline, with the
     * activity passed in explicitly.
     */
    static void updateBlocks(final DaskInsuranceEntry2Activity activity, final DaskInsuranceBlockOutput blockOutput) {
        // To reset choice of flats
        activity.flatSelector.setVisibility(View.GONE);

        // A single block is selected before the list is attached; onBlockSelected then starts the
        // flat request at once.
        if (blockOutput.getBlockMobileOutputList().size() == 1) {
            activity.onBlockSelected((DaskInsuranceBlockMobileOutput) blockOutput.getBlockMobileOutputList().get(0));
        }

        // The click listener captures this response's block list and the passed activity, and
        // sends the list to the block selection page.
        activity.blockSelector.setDataSource(blockOutput.getBlockMobileOutputList());
        activity.blockSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                ListItemSelectionMobileOutput itemSelectionMobileOutput = new ListItemSelectionMobileOutput();
                itemSelectionMobileOutput.setType(ListItemSelectionMobileOutput.ITEM_TYPE.BLOCK);
                itemSelectionMobileOutput.setDataList((List) blockOutput.getBlockMobileOutputList());
                new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//applications/insurance/daskinsurance/blockSelection", itemSelectionMobileOutput, null, NavigationTarget.findRequestCode("cs//applications/insurance/daskinsurance/blockSelection"));
            }
        });
    }

    /**
     * Decides how flats are shown. Zero or several flats: the selector is shown with nothing
     * preselected. One flat with a non-blank name: it is shown and preselected. One flat whose
     * name is blank after trim: it is preselected but the selector stays hidden.
     */
    static void onFlatsLoaded(final DaskInsuranceEntry2Activity activity, final DaskInsuranceFlatOutput flatOutput) {
        // The default true covers the empty and multi-flat lists; only the blank single-flat case
        // turns it off.
        boolean shouldShowFlatSelector = true;

        // For example, a list holding one flat named "  " trims to empty and stays hidden, while
        // one named "3" is shown as "3".
        if (flatOutput.getFlatMobileOutputList().size() == 1) {
            DaskInsuranceFlatMobileOutput only = (DaskInsuranceFlatMobileOutput) flatOutput.getFlatMobileOutputList().get(0);
            if (only.getDisplayName().trim().isEmpty()) {
                shouldShowFlatSelector = false;
                activity.flatSelector.setVisibility(View.GONE);
            } else {
                shouldShowFlatSelector = true;
                activity.flatSelector.setVisibility(View.VISIBLE);
            }

            // The lone flat is marked and set as the data object in both single-flat cases, so
            // onSubmit finds a code even when the selector is hidden.
            only.setSelected(true);
            activity.flatSelector.setDataObject(only);
            activity.flatSelector.setValueText(only.getDisplayName());
        }

        // The hidden case installs no data source and no click listener, so the user cannot open
        // the flat list for that block.
        if (shouldShowFlatSelector) {
            activity.flatSelector.setVisibility(View.VISIBLE);

            // Replacing the source and listener on each load keeps the list page tied to the flats
            // of the current block.
            activity.flatSelector.setDataSource(flatOutput.getFlatMobileOutputList());
            activity.flatSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    ListItemSelectionMobileOutput itemSelectionMobileOutput = new ListItemSelectionMobileOutput();
                    itemSelectionMobileOutput.setType(ListItemSelectionMobileOutput.ITEM_TYPE.FLAT);
                    itemSelectionMobileOutput.setDataList((List) flatOutput.getFlatMobileOutputList());
                    new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//applications/insurance/daskinsurance/flatSelection", itemSelectionMobileOutput, null, NavigationTarget.findRequestCode("cs//applications/insurance/daskinsurance/flatSelection"));
                }
            });
        }
    }
}
