package com.solrotro.cepsubesi.fragment;

import android.support.design.widget.BottomSheetDialogFragment;

/**
 * The base of the app's bottom sheets (proactive credit, QR shopping payment, digital cross
 * selling offers, new payee): a material bottom sheet dialog whose subclasses set their style and
 * content.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
}
