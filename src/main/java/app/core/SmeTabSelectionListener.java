package app.core;

import com.solrotro.pfm.fragment.sme.FTUSmeTabAnimationDialogFragment;

/**
 * Host of FTUSmeTabAnimationDialogFragment (the SME dashboard): told which tab the user picked on
 * the tab coach mark.
 */
public interface SmeTabSelectionListener {
    void onSmeTabSelected(FTUSmeTabAnimationDialogFragment.SMETabs tab);
}
