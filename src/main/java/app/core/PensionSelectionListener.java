package app.core;

import com.solrotro.android.widget.SalarySelectorView;

/**
 * A page that hosts a SalarySelectorView and hears which salary record was chosen (its index, and
 * the pension container the record came from).
 */
public interface PensionSelectionListener {
    void onSalarySelected(SalarySelectorView view, Object selectedSalary, int selectedIndex, Object pensionContainer);
}
