/*
 * Shows a transparent dialog built from the activity_content_docscan_landscape_flow_ftu layout, in
 * which the rotate_image view turns a quarter turn once after a short delay and stays there. The
 * dialog is styled and flagged in onCreate and onStart. Back presses dismiss it, and any exception
 * from dismissAllowingStateLoss is swallowed.
 */
package com.solrotro.pfm.activity.biometricvalidation.ocr;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.solrotro.cepsubesi.R;

public class DocScanLandscapeFtuFrameDialog extends DialogFragment {
    public static final String TAG = DocScanLandscapeFtuFrameDialog.class.getSimpleName();

    public static DialogFragment newInstance() {
        DialogFragment dialogFragment = new DocScanLandscapeFtuFrameDialog();
        return dialogFragment;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(2, android.R.style.Theme_Holo_Light);
    }

    public Dialog onCreateDialog(Bundle bundle) {
        // Back dismisses rather than cancels the dialog, so no cancel handling is triggered.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            public final void onBackPressed() {
                dismiss();
            }
        };
        return dialog;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A zero color makes the window background fully transparent, so only the inflated layout
        // is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        viewGroup = (FrameLayout) FrameLayout.inflate(getContext(), R.layout.activity_content_docscan_landscape_flow_ftu, null);
        ImageView imageView = (ImageView) viewGroup.findViewById(R.id.rotate_image);
        // The pivot sits at the image's own centre. The turn from 0 to 90 degrees lasts 500 ms,
        // starts after a 500 ms offset and plays once. Fill-after keeps the image at 90 degrees
        // when it ends.
        Animation animation = new RotateAnimation(0.0F, 90.0F, 1, 0.5F, 1, 0.5F);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(0);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setStartOffset(500);
        imageView.setAnimation(animation);
        imageView.startAnimation(animation);
        return viewGroup;
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setFlags(1024, 1024);
        }
    }

    public void dismissAllowingStateLoss() {
        // Any exception thrown while dismissing is swallowed, so callers never see it.
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception unused) {
        }
    }
}
