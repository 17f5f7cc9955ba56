package shared;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_content_digital_cross_selling_personal_information.
 */
public final class DigitalCrossSellingPersonalInformationBinding {
    private final LinearLayout rootView;

    public final StepperView stepper;
    public final SelectorView workingTypes;
    public final SelectorView mobilePhones;
    public final SelectorView homePhones;
    public final SelectorView workPhones;
    public final SelectorView homeAddress;
    public final SelectorView workAddress;
    public final SelectorView email;
    public final AmountView monthlySalary;
    public final SimpleInputView workPlaceName;
    public final SelectorView educationStatus;
    public final SelectorView job;
    public final SelectorView workTitle;
    public final SelectorView workingActivitySubject;
    public final DatePickerView workStartDate;
    public final SelectorView socialSecurityInstitute;
    public final BranchPickerView taxOffice;
    public final SelectorView sector;
    public final SelectorView subsectorAndOccupation;
    public final DatePickerView establishmentDate;

    private DigitalCrossSellingPersonalInformationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.stepper = (StepperView) rootView.findViewById(R.id.stepper);
        this.workingTypes = (SelectorView) rootView.findViewById(R.id.workingTypes);
        this.mobilePhones = (SelectorView) rootView.findViewById(R.id.mobilePhones);
        this.homePhones = (SelectorView) rootView.findViewById(R.id.homePhones);
        this.workPhones = (SelectorView) rootView.findViewById(R.id.workPhones);
        this.homeAddress = (SelectorView) rootView.findViewById(R.id.homeAddress);
        this.workAddress = (SelectorView) rootView.findViewById(R.id.workAddress);
        this.email = (SelectorView) rootView.findViewById(R.id.email);
        this.monthlySalary = (AmountView) rootView.findViewById(R.id.monthlySalary);
        this.workPlaceName = (SimpleInputView) rootView.findViewById(R.id.workPlaceName);
        this.educationStatus = (SelectorView) rootView.findViewById(R.id.educationStatus);
        this.job = (SelectorView) rootView.findViewById(R.id.job);
        this.workTitle = (SelectorView) rootView.findViewById(R.id.workTitle);
        this.workingActivitySubject = (SelectorView) rootView.findViewById(R.id.workingActivitySubject);
        this.workStartDate = (DatePickerView) rootView.findViewById(R.id.workStartDate);
        this.socialSecurityInstitute = (SelectorView) rootView.findViewById(R.id.socialSecurityInstitute);
        this.taxOffice = (BranchPickerView) rootView.findViewById(R.id.taxOffice);
        this.sector = (SelectorView) rootView.findViewById(R.id.sector);
        this.subsectorAndOccupation = (SelectorView) rootView.findViewById(R.id.subsectorAndOccupation);
        this.establishmentDate = (DatePickerView) rootView.findViewById(R.id.establishmentDate);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DigitalCrossSellingPersonalInformationBinding inflate(LayoutInflater inflater) {
        return new DigitalCrossSellingPersonalInformationBinding((LinearLayout) inflater.inflate(R.layout.activity_content_digital_cross_selling_personal_information, null, false));
    }
}
