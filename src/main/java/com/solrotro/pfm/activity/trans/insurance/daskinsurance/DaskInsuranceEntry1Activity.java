/*
 * Runs the first of five steps of a DASK insurance entry. It collects whose identities go on the
 * deed and sends them to DaskInsuranceEntry2Service before opening the second page. Deed choice 0
 * uses the customer's own prefilled TCKN, name and surname. Choice 1 shows an OtherPersonView, and
 * up to ten more such views can be added below it. Each OtherPersonView takes a TCKN plus birth
 * date, or a VKN, and looks the identity up by service to fill masked names or open them for free
 * entry. The activity field otherPerson links the two: a view that passed focus validation is
 * parked there, and onSubmit queries it before it builds and sends the request.
 */
package com.solrotro.pfm.activity.trans.insurance.daskinsurance;

import app.core.DaskTcknService;
import app.core.DaskVknService;
import app.core.DaskInsuranceEntry2Service;
import app.core.Validator;
import app.core.IntValued;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckBoxWithHelpButtonView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.StepperView;
import com.solrotro.android.widget.TCKNInputView;
import com.solrotro.android.widget.TaxNoInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskContractMobileItem;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskIdentityInfoInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskTcknMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskVknMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceEntry1MobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceEntry2Output;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskTcknMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskVknMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.ActivityHelper;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import app.core.ComboItemMapper;
import app.core.ExactLengthValidator;
import app.core.LengthRangeValidator2;
import app.core.PatternValidator;
import app.core.PreferenceStore2;
import app.core.TaxNumberValidator;
import app.core.TcIdentityValidator;
import app.core.TurkishTextPatternValidator;
import app.core.AccountDetailNavigator;
import core.NavigationTarget;

public class DaskInsuranceEntry1Activity extends BaseTransactionEntryActivity
{
    /**
     * Data saved for this step; it supplies the customer's own TCKN, name and surname and the deed
     * choice list. It is assigned in applySavedData and read from createContentView onwards.
     */
    DaskInsuranceEntry1MobileOutput mobileOutput;

    /**
     * MYSELF when deed choice index 0 is selected, OTHER for index 1. It stays null until one of
     * them has been selected, and then onSubmit sends neither the customer's own data nor the
     * first other person.
     */
    WhichChoice whichChoice;

    ViewGroup rootView;

    RadioButtonView deedTypeView;

    PrefilledSimpleViewWithHeader personalIdView;

    PrefilledSimpleViewWithHeader nameView;

    PrefilledSimpleViewWithHeader surnameView;

    /**
     * Shows the customer's own prefilled identity and is visible only while whichChoice is MYSELF.
     */
    LinearLayout myselfInfoContainer;

    /**
     * Holds the single initial OtherPersonView that is used when whichChoice is OTHER. Its child
     * at index 0 becomes the first contract item.
     */
    LinearLayout otherInfoContainer;

    /**
     * Receives the OtherPersonView instances added through addOtherCheckBox. onSubmit turns each
     * of them into a contract item, whatever the deed choice is.
     */
    LinearLayout addOtherInfoContainer;

    CheckBoxWithHelpButtonView addOtherCheckBox;

    /**
     * Number of added persons in addOtherInfoContainer. It rises when a view is added, falls when
     * a view is unchecked (never below 0), and caps new additions at ten.
     */
    int otherPersonCount;

    /**
     * Non-null while an identity number has passed validation but has not yet been queried. While
     * it is set, onSubmit queries that number instead of submitting.
     */
    private OtherPersonView otherPerson;

    /**
     * Set once by onBackPressed and never reset here. After that, focus validation marks a view as
     * pending even when its value is invalid, instead of running a new lookup.
     */
    private boolean backPressed;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1)
    {
        super.applySavedData(baseOutputBean, baseOutputBean1);
        // Must run before createContentView, which reads the TCKN, name, surname and deed choices from
        // this output.
        mobileOutput = (DaskInsuranceEntry1MobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView()
    {
        // Inflated with a null parent, so the base activity has to attach this view itself from
        // the value returned below.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_dask_insurance_entry_1, null);

        StepperView stepperView = rootView.findViewById(R.id.stepper);
        deedTypeView = rootView.findViewById(R.id.deedTypeRadioButtonView);
        myselfInfoContainer = rootView.findViewById(R.id.myselfInfoContainer);
        otherInfoContainer = rootView.findViewById(R.id.otherInfoContainer);
        // Both containers get the same has_validatable_components tag that every OtherPersonView
        // placed inside them receives.
        otherInfoContainer.setTag(R.id.has_validatable_components, Boolean.TRUE);
        addOtherInfoContainer = rootView.findViewById(R.id.addOtherInfoContainer);
        addOtherInfoContainer.setTag(R.id.has_validatable_components, Boolean.TRUE);
        addOtherCheckBox = rootView.findViewById(R.id.daskAddOtherStatic);
        personalIdView = rootView.findViewById(R.id.personalIdPrefilledView);
        nameView = rootView.findViewById(R.id.namePrefilledView);
        surnameView = rootView.findViewById(R.id.surnamePrefilledView);

        // The stepper has five steps, and this screen is the first, index 0.
        stepperView.setupSteps(this, 5);
        stepperView.setStep(0);
        personalIdView.setValueText(mobileOutput.getTckn());
        nameView.setValueText(mobileOutput.getName());
        surnameView.setValueText(mobileOutput.getSurname());

        // The radio list is built from the server-supplied deed choices. Index 0 and index 1 must
        // be in the order that updateSelectedDeedType expects.
        List<ComboItem> displayList = ComboItemMapper.toComboItems(mobileOutput.getDeedChoiceList());
        deedTypeView.setDataObject(displayList);
        deedTypeView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId)
            {
                AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);

                updateSelectedDeedType();
            }
        });
        // Applied once by hand so the initially selected deed choice shows the right container
        // before any change event fires.
        updateSelectedDeedType();

        addOtherCheckBox.setHelpButtonVisibility(false);
        addOtherCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);

                // The checkbox acts as a button: only the checked transition does anything, and
                // the box is unchecked again in both branches, so every tap arrives here as
                // checked.
                if (isChecked)
                {
                    // At most 10 additional persons can be added
                    if (otherPersonCount >= 10)
                    {
                        addOtherCheckBox.showError(getResources().getString(R.string.dask_maks_identity_add_count));

                        // When the limit is hit, the error stays visible for 2000 ms. The box is
                        // then unchecked on the main looper of the thread that created the
                        // Handler.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public final void run()
                            {
                                addOtherCheckBox.hideError();
                                addOtherCheckBox.setChecked(false);
                                addOtherCheckBox.checkBox.setSelected(false);
                            }
                        }, 2000);
                    }
                    else
                    {
                        // The box is reset before validation, so a failed validateForm still
                        // leaves it unchecked and ready for the next tap.
                        addOtherCheckBox.setChecked(false);
                        addOtherCheckBox.checkBox.setSelected(false);

                        // A new person is added only when the whole form currently validates. This
                        // keeps invalid earlier entries from piling up.
                        if (validateForm())
                        {
                            // The count grows only when a view is actually added, that is when
                            // validateForm() returns true.
                            otherPersonCount++;

                            OtherPersonView otherPersonView = new OtherPersonView(DaskInsuranceEntry1Activity.this, buildDeedChoices(), false);
                            otherPersonView.setTag(R.id.has_validatable_components, Boolean.TRUE);
                            // Inserting at childCount - 1 puts the new view before the current
                            // last child, which therefore stays at the bottom. For example, with 2
                            // children the new view goes to index 1.
                            addOtherInfoContainer.addView(otherPersonView, addOtherInfoContainer.getChildCount() - 1);
                        }
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Maps the deed radio index onto whichChoice and the visible container. Any index other than 0
     * or 1, such as no selection, changes nothing.
     */
    final void updateSelectedDeedType()
    {
        boolean isTcknSelected = deedTypeView.getSelectedIndex() == 0;
        boolean isVknSelected = deedTypeView.getSelectedIndex() == 1;

        if (isTcknSelected)
        {
            whichChoice = WhichChoice.MYSELF;
            myselfInfoContainer.setVisibility(View.VISIBLE);
            otherInfoContainer.setVisibility(View.GONE);
            // Dropping the initial other-person view means that going back to OTHER later starts
            // with a fresh, empty OtherPersonView.
            otherInfoContainer.removeAllViews();
        }
        else if (isVknSelected)
        {
            showOtherPerson();
        }
    }

    /**
     * Switches the screen to the other-person layout. The initial OtherPersonView is created only
     * when the container is empty, so repeated calls keep what was already entered.
     */
    private void showOtherPerson()
    {
        whichChoice = WhichChoice.OTHER;

        myselfInfoContainer.setVisibility(View.GONE);
        otherInfoContainer.setVisibility(View.VISIBLE);
        // Only one initial view may exist, because onSubmit reads just child 0 of
        // otherInfoContainer.
        if (otherInfoContainer.getChildCount() == 0)
        {
            OtherPersonView otherPersonView = new OtherPersonView(this, buildDeedChoices(), true);
            otherPersonView.setTag(R.id.has_validatable_components, Boolean.TRUE);
            otherInfoContainer.addView(otherPersonView, 0);
        }
    }

    /**
     * Builds a new two-item identity list on each call, so no two OtherPersonView radio groups
     * share ComboItem objects. TCKN at index 0 and VKN at index 1 match the indices that
     * updateIdentityType and toContractItem test.
     */
    private List<ComboItem> buildDeedChoices()
    {
        List<ComboItem> deedChoiceList = new ArrayList<>();

        ComboItem comboItem = new ComboItem();
        comboItem.setDisplayName(getResources().getString(R.string.dask_with_tckn_info));
        comboItem.setDisplayValue("TCKN");
        // Preselects TCKN, so a new person view opens with the TCKN fields shown.
        comboItem.selectedItem = Boolean.TRUE;
        deedChoiceList.add(comboItem);

        final ComboItem comboItemVKN = new ComboItem();
        comboItemVKN.setDisplayName(getResources().getString(R.string.dask_with_vkn_info));
        comboItemVKN.setDisplayValue("VKN");
        deedChoiceList.add(comboItemVKN);

        return deedChoiceList;
    }

    /**
     * The flag is raised before the base class handles the back press, so focus-loss validation
     * that fires while leaving already sees it.
     */
    @Override
    public void onBackPressed()
    {
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HOW_TO_TYPE_DASK_INSURANCE;
    }

    /**
     * Either finishes a pending identity lookup or builds and sends the request for the next step.
     * After a lookup, the success callbacks can call this method again.
     */
    @Override
    public final void onSubmit()
    {
        super.onSubmit();

        // A pending person is queried first. The visible container decides whether the TCKN or VKN
        // lookup runs, and true makes a successful, non-free-entry lookup resubmit automatically.
        if (otherPerson != null)
        {
            if (otherPerson.tcknContainer.getVisibility() == View.VISIBLE)
            {
                otherPerson.queryTckn(true);
            }
            else if (otherPerson.vknContainer.getVisibility() == View.VISIBLE)
            {
                otherPerson.checkVkn(true);
            }
        }
        else // otherPerson is null
        {
            // The request holds an optional myselfData item plus a list of contract items: the
            // first other person, if any, followed by each added person in layout order.
            List<DaskContractMobileItem> daskContractItems = new ArrayList<>();
            DaskIdentityInfoInput daskIdentityInfoInput = new DaskIdentityInfoInput();

            // The customer's own item is typed "T" and named "name surname", both trimmed. For
            // example, " Ab " and "Cd " give "Ab Cd".
            if (whichChoice == WhichChoice.MYSELF)
            {
                DaskContractMobileItem mobileItem = new DaskContractMobileItem();
                mobileItem.setName(mobileOutput.getName().trim() + " " + mobileOutput.getSurname().trim());
                mobileItem.setTckn(mobileOutput.getTckn().trim());
                mobileItem.setType("T");
                daskIdentityInfoInput.setMyselfData(mobileItem);
            }
            else if (whichChoice == WhichChoice.OTHER && otherInfoContainer.getChildCount() > 0 && otherInfoContainer.getChildAt(0) instanceof OtherPersonView)
            {
                // The guard before this call skips it when the initial view is missing or is not
                // an OtherPersonView.
                daskContractItems.add(toContractItem((OtherPersonView) otherInfoContainer.getChildAt(0)));
            }

            // Children that are not OtherPersonView instances are skipped, so other views placed
            // in this container never become contract items.
            for (int i = 0; i < addOtherInfoContainer.getChildCount(); i++)
            {
                final View addPerson = addOtherInfoContainer.getChildAt(i);
                if (addPerson instanceof OtherPersonView)
                {
                    daskContractItems.add(toContractItem((OtherPersonView) addPerson));
                }
            }
            daskIdentityInfoInput.setDaskItems(daskContractItems);

            // The weak reference keeps the pending service call from holding the activity alive.
            // No error interceptor is passed, so failures use the default handling.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(daskIdentityInfoInput, new DaskInsuranceEntry2Service(),
                            new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(BaseOutputBean output)
                                {
                                    DaskInsuranceEntry2Output daskInsuranceEntry2Output = (DaskInsuranceEntry2Output) output;
                                    // The same page path is used both as the navigation target and
                                    // to look up the request code, so the next page opens with the
                                    // result of the second service.
                                    new AccountDetailNavigator(new WeakReference<>(DaskInsuranceEntry1Activity.this)).navigateToPage("cs//appl/insurance/daskinsurance/daskinsurance2", daskInsuranceEntry2Output, null, NavigationTarget.findRequestCode("cs//appl/insurance/daskinsurance/daskinsurance2"));
                                }
                            },
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Converts one person view into a contract item by its selected identity index. Index 0 gives
     * type "T" with TCKN and "name surname". Index 1 gives type "V" with VKN and title. Any other
     * index returns an item with none of these set.
     */
    private static DaskContractMobileItem toContractItem(OtherPersonView otherPersonView)
    {
        DaskContractMobileItem mobileItem = new DaskContractMobileItem();
        if (otherPersonView.identityTypeView.getSelectedIndex() == 0)
        {
            // TCKN checked
            mobileItem.setType("T");
            mobileItem.setTckn(otherPersonView.tcknInput.getValue().trim());
            mobileItem.setName(otherPersonView.nameInput.getValue().trim() + " " + otherPersonView.surnameInput.getValue().trim());
        }
        else if (otherPersonView.identityTypeView.getSelectedIndex() == 1)
        {
            // VKN checked
            mobileItem.setType("V");
            mobileItem.setVkn(otherPersonView.vknInput.getValue().trim());
            mobileItem.setTitle(otherPersonView.titleInput.getValue().trim());
        }
        return mobileItem;
    }

    /**
     * Whose identity is on the deed: the customer's own (MYSELF) or one entered in an
     * OtherPersonView (OTHER).
     */
    enum WhichChoice
    {
        MYSELF, OTHER
    }

    /**
     * The identity kind an OtherPersonView currently shows. It is set together with the visible
     * container.
     */
    enum WhichChoiceIdentity
    {
        TCKN, VKN
    }

    /**
     * One person entry, either the initial one or an added one, with its own identity radio,
     * TCKN/birth-date or VKN inputs, and looked-up name or title fields. It is an inner class, so
     * it reads and writes the outer activity's pending person, count and back flag.
     */
    public final class OtherPersonView extends LinearLayout
    {
        /**
         * Holds the enclosing activity so the anonymous listeners below can reach its fields.
         */
        public final DaskInsuranceEntry1Activity activity;
        ViewGroup rootView;

        LinearLayout container;

        RadioButtonView identityTypeView;
        WhichChoiceIdentity identityType;
        List<ComboItem> identityChoices;
        /**
         * True only for the view created by showOtherPerson. That view cannot be removed and gets
         * its own radio label.
         */
        boolean initialEntry;

        PrefilledSimpleView tcknInfoView;
        PrefilledSimpleView vknInfoView;
        public TCKNInputView tcknInput;
        SimpleInputView nameInput;
        SimpleInputView surnameInput;
        SimpleInputView titleInput;
        TaxNoInputView vknInput;
        public DatePickerView birthdayPicker;

        /* package */ String lastCheckedTckn; // To Check if it is different than last time.
        /* package */ String tckn;
        /* package */ String lastCheckedVkn; // To Check if it is different than last time.
        /* package */ String vkn;
        /**
         * onSubmit reads these two containers' visibility to decide which lookup a pending view
         * needs.
         */
        public LinearLayout tcknContainer;
        public LinearLayout vknContainer;

        CheckBoxWithHelpButtonView addOtherCheckBox;

        /**
         * Inflates the entry layout into this view and wires the remove checkbox, the identity
         * radio, the TCKN/VKN validators with their lookup triggers, and the birth-date limits.
         * The context must be a BaseTransactionActivity, because it is cast to that type for the
         * date picker.
         */
        public OtherPersonView(Context context, List<ComboItem> identityChoices, boolean initialEntry)
        {
            super(context);
            activity = DaskInsuranceEntry1Activity.this;
            this.identityChoices = identityChoices;
            this.initialEntry = initialEntry;
            // Captures this view for the anonymous listeners, where this refers to the listener
            // itself.
            final DaskInsuranceEntry1Activity.OtherPersonView self = this;

            // Because a parent is passed, inflate attaches the layout to this view and returns
            // this view, so rootView is the OtherPersonView itself.
            rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dask_other_deed_add_view, this);

            container = rootView.findViewById(R.id.container);
            container.setTag(R.id.has_validatable_components, Boolean.TRUE);

            addOtherCheckBox = rootView.findViewById(R.id.addOther);
            identityTypeView = rootView.findViewById(R.id.identityTypeRadioButtonView);
            // The initial view hides its remove checkbox, so it can never be removed or counted
            // against the limit of ten.
            if (this.initialEntry)
            {
                addOtherCheckBox.setVisibility(GONE);
                identityTypeView.setLabelText(context.getResources().getString(R.string.dask_insurance_identity_choice));
            }
            tcknInput = rootView.findViewById(R.id.otherPersonalIdView);
            tcknInfoView = rootView.findViewById(R.id.tcknInfoView);
            tcknContainer = rootView.findViewById(R.id.tcknInfoContainer);
            tcknContainer.setTag(R.id.has_validatable_components, Boolean.TRUE);
            nameInput = rootView.findViewById(R.id.otherNamePrefilledView);
            surnameInput = rootView.findViewById(R.id.otherSurnamePrefilledView);
            vknContainer = rootView.findViewById(R.id.vknInfoContainer);
            vknContainer.setTag(R.id.has_validatable_components, Boolean.TRUE);
            vknInput = rootView.findViewById(R.id.otherVknView);
            vknInfoView = rootView.findViewById(R.id.vknInfoView);
            titleInput = rootView.findViewById(R.id.otherTitlePrefilledView);

            addOtherCheckBox.setHelpButtonVisibility(false);
            // Added views start with the box checked. Unchecking it is the gesture that removes
            // the person.
            addOtherCheckBox.setChecked(true);
            addOtherCheckBox.checkBox.setSelected(true);

            addOtherCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);

                    if (!isChecked)
                    {
                        // If this view is the pending person, the pending mark is cleared first so
                        // onSubmit does not query a view that is being removed.
                        if (activity.otherPerson == self)
                        {
                            setOtherPerson(activity, null);
                        }

                        if (activity.otherPersonCount > 0)
                        {
                            activity.otherPersonCount--;
                        }

                        // The view fades to alpha 0 in place, since translationY stays 0, and is
                        // detached from addOtherInfoContainer only when the animation ends.
                        rootView.animate().translationY(0).alpha(0.0f).setListener(new AnimatorListenerAdapter()
                        {
                            @Override
                            public void onAnimationEnd(Animator animation)
                            {
                                super.onAnimationEnd(animation);
                                activity.addOtherInfoContainer.removeView(rootView);
                            }
                        });
                    }
                }
            });

            birthdayPicker = rootView.findViewById(R.id.birthdayDatePickerView);

            // This view uses its own list from buildDeedChoices, so TCKN at index 0 starts
            // selected.
            identityTypeView.setDataObject(identityChoices);
            identityTypeView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public final void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);

                    updateIdentityType();
                }
            });
            // Run once so the preselected identity type shows its fields and clears any cached
            // lookup values.
            updateIdentityType();

            // Set TCKN Input Control Fields
            tcknInput.hideError();
            // The TCKN validators run in order: required, exactly 11 characters, then
            // TcIdentityValidator. The length limit also stops typing after 11 characters.
            tcknInput.clearValidators();
            tcknInput.setMaxLength(11);
            tcknInput.addValidator(new Validator(rootView.getResources().getString(R.string.please_enter)));
            tcknInput.addValidator(new ExactLengthValidator(11, rootView.getResources().getString(R.string.dask_insurance_tckn_length_err)));
            tcknInput.addValidator(new TcIdentityValidator(rootView.getResources().getString(R.string.dask_valid_tckn_error_msg)));
            // Each text change revalidates and, when both the TCKN and the birth date pass, looks
            // the person up right away.
            tcknInput.setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {
                @Override
                public void onTextChanged2() {
                    onTcknChanged();
                }
            });
            // On focus loss, a valid TCKN (or any TCKN once back was pressed) only marks this view
            // as pending; the next onSubmit runs the lookup. An invalid one goes through
            // onTcknChanged, which clears the pending mark and the name fields.
            tcknInput.newThumbRating = new ViewWithErrorView.FocusValidationListener()
            {
                @Override
                public final void onFocusValidated(boolean isValid)
                {
                    if (isValid || activity.backPressed)
                    {
                        setOtherPerson(activity, self);
                    }
                    else
                    {
                        onTcknChanged();
                    }
                }
            };

            // Set VKN Input Control Fields
            vknInput.hideError();
            vknInput.clearValidators();
            // The VKN is capped at 10 characters and must be present, exactly 10 long, and pass
            // TaxNumberValidator.
            vknInput.setMaxLength(10);
            vknInput.addValidator(new Validator(rootView.getResources().getString(R.string.please_enter)));
            vknInput.addValidator(new ExactLengthValidator(10, rootView.getResources().getString(R.string.dask_insurance_vkn_length_err)));
            vknInput.addValidator(new TaxNumberValidator(rootView.getResources().getString(R.string.dask_valid_vkn_error_msg)));
            // The VKN has no text-change listener, so its lookup starts only from focus loss or
            // onSubmit.
            vknInput.newThumbRating = new ViewWithErrorView.FocusValidationListener()
            {
                @Override
                public final void onFocusValidated(boolean isValid)
                {
                    if (isValid || activity.backPressed)
                    {
                        setOtherPerson(activity, self);
                    }
                    else
                    {
                        onVknChanged();
                    }
                }
            };

            // With current year Y, the birth date may range from 01/01/(Y-90) to 31/12/(Y-15).
            // maxCalendar, parsed from the upper bound, is passed to initDialog.
            String maxDate = dateOf(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 15), true);
            String minDate = dateOf(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 90), false);

            Context pickerContext = getContext();
            Calendar maxCalendar = ActivityHelper.parseDate(maxDate);
            String preferencesName = PreferenceStore2.customPreferenceName;
            // The picker locale comes from the saved "languagePref" in the preferences file named
            // by checkContext.read, or in "com.solrotro.preferences" when that is null. A missing
            // or empty value falls back to "tr".
            String languagePref = (preferencesName == null
                    ? getContext().getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
                    : getContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE)).getString("languagePref", null);

            birthdayPicker.initDialog((BaseTransactionActivity) pickerContext, maxCalendar,
                    new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref));

            // The bounds are the same day/month/year strings that dateOf builds.
            birthdayPicker.setMaxDate(maxDate);
            birthdayPicker.setMinDate(minDate);
            birthdayPicker.setCheckWorkingDay(false);
            birthdayPicker.addValidator(new Validator(rootView.getResources().getString(R.string.please_enter)));

            birthdayPicker.setLabelText(rootView.getResources().getString(R.string.birthday_label));
            birthdayPicker.hideError();
            // A new birth date reruns the TCKN check, because the TCKN lookup sends the date along
            // with the number.
            birthdayPicker.setOnDateRangeChangeListener(new DatePickerView.DateChangeListener() {
                @Override
                public void onDateChanged() {
                    onTcknChanged();
                }
            });
        }

        /**
         * Shows the fields of the selected identity type. It first forgets every cached TCKN and
         * VKN, so the next lookup for the new type always reaches the service.
         */
        final void updateIdentityType()
        {
            lastCheckedTckn = null;
            tckn = null;
            lastCheckedVkn = null;
            vkn = null;

            boolean isTckn = identityTypeView.getSelectedIndex() == 0;
            boolean isVkn = identityTypeView.getSelectedIndex() == 1;

            if (isTckn)
            {
                tcknContainer.setVisibility(VISIBLE);
                vknContainer.setVisibility(GONE);
                showTcknFields();
            }
            else if (isVkn)
            {
                tcknContainer.setVisibility(GONE);
                vknContainer.setVisibility(VISIBLE);
                showVknFields();
            }
        }

        /**
         * Switches to TCKN entry with an info text and the birth-date picker, and resets name and
         * surname to empty, disabled, unvalidated fields until a lookup fills them.
         */
        private void showTcknFields()
        {
            identityType = WhichChoiceIdentity.TCKN;
            tcknContainer.setVisibility(VISIBLE);
            vknContainer.setVisibility(GONE);
            birthdayPicker.setVisibility(VISIBLE);
            tcknInput.hideError();
            tcknInfoView.setVisibility(View.VISIBLE);
            tcknInfoView.setValueText(R.string.dask_insurance_other_tckn_info_msg);
            // Passing false leaves the name fields read-only with no validators, so these empty
            // fields cannot fail form validation.
            setTcknFields(false, "", "", false);
            birthdayPicker.hideError();
        }

        /**
         * Switches to VKN entry with an info text, and resets the title to an empty, disabled,
         * unvalidated field.
         */
        private void showVknFields()
        {
            identityType = WhichChoiceIdentity.VKN;
            tcknContainer.setVisibility(GONE);
            vknContainer.setVisibility(VISIBLE);
            vknInput.hideError();
            vknInfoView.setVisibility(View.VISIBLE);
            vknInfoView.setValueText(R.string.dask_insurance_other_vkn_info_msg);
            setTitleFields(false, "", false);
        }

        /**
         * Builds a day/month/year string for the last day of the year when end is true, otherwise
         * for the first day. For example, year "Y" gives "31/12/Y" or "01/01/Y".
         */
        private static String dateOf(String year, boolean end)
        {
            if (end)
            {
                return String.format("31/12/%s", year);
            }

            return String.format("01/01/%s", year);
        }

        /**
         * Looks the entered TCKN up with the birth date, unless that same number already had a
         * successful lookup. proceedEntry1 is true when called from onSubmit, so a lookup that
         * returns masked names continues the submission.
         */
        final void queryTckn(final boolean proceedEntry1)
        {
            tckn = tcknInput.getValue();
            // Only the number is compared with the cache; a changed birth date alone does not
            // force a new lookup. onTcknChanged clears the cache when validation fails.
            if (lastCheckedTckn == null || lastCheckedTckn.trim().equals("") || !lastCheckedTckn.equals(tckn))
            {
                DaskTcknMobileInput daskTcknMobileInput = new DaskTcknMobileInput();
                daskTcknMobileInput.setTckn(tckn);
                daskTcknMobileInput.setDateOfBirth(birthdayPicker.getValue());
                // Runs asynchronously. The tckn field read above is what success stores as
                // lastCheckedTckn.
                new ServiceLauncher(new WeakReference<>(activity)).launch(daskTcknMobileInput, new DaskTcknService(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean output)
                        {
                            // Cleared first, so the activity.onSubmit call below takes the
                            // submit path instead of querying again.
                            setOtherPerson(activity, null);

                            // A null output leaves the cache unchanged and the fields as they
                            // were, with the pending mark already cleared.
                            if (output != null)
                            {
                                lastCheckedTckn = tckn;

                                DaskTcknMobileOutput daskTcknMobileOutput = (DaskTcknMobileOutput) output;
                                setTcknFields(daskTcknMobileOutput.isFreeEntry(), daskTcknMobileOutput.getMaskedName(), daskTcknMobileOutput.getMaskedSurname(), proceedEntry1);

                                // With free entry, the name fields open for typing and the user
                                // has to submit again. Otherwise the masked names are shown and
                                // the submission continues at once.
                                if (proceedEntry1 && !daskTcknMobileOutput.isFreeEntry())
                                {
                                    activity.onSubmit();
                                }
                            }
                        }
                    }
                    , new ServiceLauncher.ErrorInterceptor()
                    {
                        @Override
                        public final void onError(final ErrorOutput errorOutput)
                        {
                            // On any lookup error, the field errors are hidden and name and
                            // surname go back to empty, disabled fields before the error dialog
                            // opens. lastCheckedTckn keeps its earlier value.
                            tcknInput.hideError();
                            birthdayPicker.hideError();
                            setTcknFields(false, "", "", false);

                            // The dismiss callback posts an empty runnable, so closing the dialog
                            // does nothing more.
                            activity.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback()
                            {
                                @Override
                                public final void onDismissed()
                                {
                                    activity.runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public final void run()
                                        {
                                        }
                                    });
                                }
                            });

                            // isErrorHandled below returns true, so this handler deals with every
                            // service error and the pending mark is always cleared.
                            setOtherPerson(activity, null);
                        }

                        @Override
                        public final boolean isErrorHandled(ErrorOutput errorOutput)
                        {
                            return true;
                        }
                    }
                    , ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
            else
            {
                // The number was already looked up successfully. Only the pending mark is cleared,
                // and onSubmit is not called again, so the next submit takes the submit path.
                setOtherPerson(activity, null);
            }
        }

        /**
         * Same flow as queryTckn but for the VKN alone. The service result either shows a masked
         * title or opens the title for free entry.
         */
        final void checkVkn(final boolean proceedEntry1)
        {
            vkn = vknInput.getValue();

            // The lookup is skipped when the current VKN equals the last one that succeeded, and
            // onVknChanged clears that cache when validation fails.
            if (lastCheckedVkn == null || lastCheckedVkn.trim().equals("") || !lastCheckedVkn.equals(vkn))
            {
                DaskVknMobileInput daskVknMobileInput = new DaskVknMobileInput();
                daskVknMobileInput.setVkn(vkn);
                new ServiceLauncher(new WeakReference<>(activity)).launch(daskVknMobileInput, new DaskVknService(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean output)
                        {
                            setOtherPerson(activity, null);
                            if (output != null)
                            {
                                lastCheckedVkn = vkn;

                                DaskVknMobileOutput daskVknMobileOutput = (DaskVknMobileOutput) output;
                                setTitleFields(daskVknMobileOutput.isFreeEntry(), daskVknMobileOutput.getMaskedTitle(), proceedEntry1);

                                // A masked title lets an onSubmit-triggered lookup finish the
                                // submission. Free entry stops so the user can type the title
                                // first.
                                if (proceedEntry1 && !daskVknMobileOutput.isFreeEntry())
                                {
                                    activity.onSubmit();
                                }
                            }
                        }
                    }
                    , new ServiceLauncher.ErrorInterceptor()
                    {
                        @Override
                        public final void onError(final ErrorOutput errorOutput)
                        {
                            vknInput.hideError();

                            setTitleFields(false, "", false);

                            activity.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, new BaseActivity.DismissCallback()
                            {
                                @Override
                                public final void onDismissed()
                                {
                                    activity.runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public final void run()
                                        {
                                        }
                                    });
                                }
                            });

                            // Every error clears the pending mark, since isErrorHandled accepts
                            // all errors.
                            setOtherPerson(activity, null);
                        }

                        @Override
                        public final boolean isErrorHandled(ErrorOutput errorOutput)
                        {
                            return true;
                        }
                    }
                    , ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
            else
            {
                // The VKN is unchanged since its last successful lookup, so only the pending mark
                // is dropped.
                setOtherPerson(activity, null);
            }
        }

        /**
         * Revalidates the TCKN and the birth date. When both pass, a lookup starts without
         * submitting; otherwise the pending mark, the name fields and the cached number are all
         * cleared.
         */
        public final void onTcknChanged()
        {
            // The non-short-circuit & runs both validators, so the TCKN and birth-date errors both
            // show even when the first one fails.
            if ((tcknInput.validate() & birthdayPicker.validate()))
            {
                queryTckn(false);
            }
            else
            {
                setOtherPerson(activity, null);
                setTcknFields(false, "", "", false);
                lastCheckedTckn = null;
            }
        }

        /**
         * Revalidates the VKN. When it passes, a lookup starts without submitting; otherwise the
         * pending mark, the title and the cached VKN are cleared.
         */
        public final void onVknChanged()
        {
            if (vknInput.validate())
            {
                checkVkn(false);
            }
            else
            {
                setOtherPerson(activity, null);
                setTitleFields(false, "", false);
                lastCheckedVkn = null;
            }
        }

        /**
         * The first argument receives the service's isFreeEntry flag. True opens name and surname
         * for typing with validation rules; false shows the masked values read-only. proceedEntry1
         * then shows validation errors at once.
         */
        final void setTcknFields(boolean isNaturalPersonBlocked, String maskedName, String maskedSurname, boolean proceedEntry1)
        {
            nameInput.hideError();
            surnameInput.hideError();
            if (isNaturalPersonBlocked)
            {
                tcknInput.getEditText().setNextFocusDownId(R.id.otherNamePrefilledView);

                nameInput.setEnabled(true);
                surnameInput.setEnabled(true);

                applyNameRules(proceedEntry1);
            }
            else
            {
                // Read-only masked fields lose their validators so they cannot block form
                // validation.
                nameInput.clearValidators();
                surnameInput.clearValidators();

                // -1 removes the explicit next-focus target, since the name fields are disabled.
                tcknInput.getEditText().setNextFocusDownId(-1);

                nameInput.setText(maskedName);
                surnameInput.setText(maskedSurname);

                nameInput.setEnabled(false);
                surnameInput.setEnabled(false);
            }
        }

        /**
         * Sets up free-entry rules: the name must be present, letters only, 3 to 20 characters;
         * the surname must be present, letters only, 2 to 32 characters. The same numbers fill the
         * length error messages.
         */
        private void applyNameRules(boolean proceedEntry1)
        {
            String nameLengthError = getResources().getString(R.string.min_maxLength_validator_err_msg, "3", "20");
            String surnameLengthError = getResources().getString(R.string.min_maxLength_validator_err_msg, "2", "32");

            nameInput.clearValidators();
            nameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
            nameInput.addValidator(new PatternValidator(TurkishTextPatternValidator.patternLetters, getResources().getString(R.string.name_input_control_regex_err)));
            nameInput.addValidator(new LengthRangeValidator2(3, 20, nameLengthError));
            // Validating right away applies only after an onSubmit-triggered lookup. The new
            // errors then show what is missing before the user submits again.
            if (proceedEntry1)
            {
                nameInput.validate();
            }

            surnameInput.clearValidators();
            surnameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
            surnameInput.addValidator(new PatternValidator(TurkishTextPatternValidator.patternLetters, getResources().getString(R.string.name_input_control_regex_err)));
            surnameInput.addValidator(new LengthRangeValidator2(2, 32, surnameLengthError));
            if (proceedEntry1)
            {
                surnameInput.validate();
            }
        }

        /**
         * Title counterpart of setTcknFields. The flag comes from the VKN lookup's isFreeEntry,
         * and true opens the title for typing with its rules while false shows the masked title
         * read-only without validators.
         */
        final void setTitleFields(boolean isLimitedCompanyBlocked, String maskedTitle, boolean proceedEntry1)
        {
            titleInput.hideError();
            if (isLimitedCompanyBlocked)
            {
                vknInput.getEditText().setNextFocusDownId(R.id.otherTitlePrefilledView);

                titleInput.setEnabled(true);
                applyTitleRules(proceedEntry1);
            }
            else
            {
                titleInput.clearValidators();

                vknInput.getEditText().setNextFocusDownId(-1);

                titleInput.setText(maskedTitle);

                titleInput.setEnabled(false);
            }
        }

        /**
         * A free-entry title must be present, letters only, and 5 to 50 characters; errors show at
         * once after an onSubmit-triggered lookup.
         */
        private void applyTitleRules(boolean proceedEntry1)
        {
            String titleLengthError = getResources().getString(R.string.min_maxLength_validator_err_msg, "5", "50");

            titleInput.clearValidators();
            titleInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
            titleInput.addValidator(new PatternValidator(TurkishTextPatternValidator.patternLetters, getResources().getString(R.string.name_input_control_regex_err)));
            titleInput.addValidator(new LengthRangeValidator2(5, 50, titleLengthError));
            if (proceedEntry1)
            {
                titleInput.validate();
            }
        }
    }

    /**
     * Sets, or clears with null, the pending person that onSubmit checks, and returns the
     * argument.
     */
    static OtherPersonView setOtherPerson(DaskInsuranceEntry1Activity daskInsuranceEntry1Activity, OtherPersonView otherPerson)
    {
        // Inner OtherPersonView code and the activity both go through this method to change the
        // pending person, so onSubmit sees the latest value.
        daskInsuranceEntry1Activity.otherPerson = otherPerson;
        return otherPerson;
    }
}
