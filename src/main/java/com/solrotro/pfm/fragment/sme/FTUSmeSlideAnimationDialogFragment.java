/*
 * Shows a frameless, transparent, full-window coach mark whose arrow image slides upward in an
 * endless loop. It closes by the close button, by a back press or by an upward swipe. Each path
 * may notify the SmeSlideCoachMarkListener host, record closedCoachMarkKey and call
 * onCoachMarkClosed on the host BaseActivity, then dismiss. The views are built in onCreateView,
 * the animation and swipe handling start in onActivityCreated, and the animation is cancelled in
 * onDestroy.
 */
package com.solrotro.pfm.fragment.sme;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.support.v4.app.DialogFragment;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import app.core.SmeSlideCoachMarkListener;

public class FTUSmeSlideAnimationDialogFragment extends DialogFragment {

    RelativeLayout rootLayout;
    GBTextView descriptionTextView;
    ImageView closeButton;
    ImageView arrowView;

    /**
     * Holds the Y of the last ACTION_DOWN, which is compared against the ACTION_UP position to
     * detect an upward swipe.
     */
    float touchStartY;
    ObjectAnimator arrowAnimator;

    /**
     * Stays null unless the host context implements SmeSlideCoachMarkListener; the close button
     * and swipe paths skip their closing steps while it is null.
     */
    SmeSlideCoachMarkListener callback;

    public static DialogFragment newInstance() {
        DialogFragment newFragment = new FTUSmeSlideAnimationDialogFragment();
        return newFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SmeSlideCoachMarkListener) {
            callback = (SmeSlideCoachMarkListener) context;
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() returns the style set by setStyle in onCreate, which runs before the dialog
        // is created.
        return new Dialog(getActivity(), getTheme()) {
            // Back press calls the listener only when one is set, but always records the key and
            // calls onCoachMarkClosed; the host must be a BaseActivity or the cast throws.
            public final void onBackPressed() {
                if (FTUSmeSlideAnimationDialogFragment.this.callback != null) {
                    SmeSlideCoachMarkListener listener = FTUSmeSlideAnimationDialogFragment.this.callback;
                    listener.onSlideCoachMarkClosed();
                }
                GBApplication.closedCoachMarkKey = "garanti.smeftumod";
                FTUSmeSlideAnimationDialogFragment.this.getActivity();
                ((BaseActivity) FTUSmeSlideAnimationDialogFragment.this.getActivity()).onCoachMarkClosed();
                FTUSmeSlideAnimationDialogFragment.this.getString(R.string.page_name_sme_slide_out_clicked);
                dismiss();
            }
        };
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated without a parent, so layout_ attributes on the root element are not applied.
        rootLayout = (RelativeLayout) View.inflate(getContext(), R.layout.ftu_sme_slide_animation, null);

        // Replaces the top padding with the status bar height so the content starts below the
        // status bar; the other three paddings keep their inflated values.
        rootLayout.setPadding(rootLayout.getPaddingLeft(), UIUtils.getStatusBarHeight(rootLayout.getContext()), rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());


        descriptionTextView = rootLayout.findViewById(R.id.ftuDescriptionTextView);
        arrowView = rootLayout.findViewById(R.id.arrowAnimationView);

        closeButton = rootLayout.findViewById(R.id.closeCoachMarkButton);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // With no listener the button only dismisses; the key and onCoachMarkClosed are
                // set only inside this branch.
                if (FTUSmeSlideAnimationDialogFragment.this.callback != null) {
                    SmeSlideCoachMarkListener listener = FTUSmeSlideAnimationDialogFragment.this.callback;
                    listener.onSlideCoachMarkClosed();

                    GBApplication.closedCoachMarkKey = "garanti.smeftumod";
                    FTUSmeSlideAnimationDialogFragment.this.getActivity();
                    ((BaseActivity) FTUSmeSlideAnimationDialogFragment.this.getActivity()).onCoachMarkClosed();
                    FTUSmeSlideAnimationDialogFragment.this.getString(R.string.page_name_sme_slide_out_clicked);
                }
                FTUSmeSlideAnimationDialogFragment.this.dismiss();
            }
        });

        return rootLayout;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The null check is needed because getDialog can return null, for example when the
            // fragment is not shown as a dialog.
            dialog.getWindow().setFlags(1024, 1024);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Element 1 of the getScreenSize result is taken as the window height.
        int windowHeight = UIUtils.getScreenSize(getContext())[1];

        UIUtils.measureView(descriptionTextView);
        int textViewHeight = descriptionTextView.getMeasuredHeight();
        UIUtils.measureView(arrowView);
        int arrowHeight = arrowView.getMeasuredHeight();


        // Worked example: a height of 1920, a text height of 320 and an arrow height of 100 give a
        // start of (1920-320)/2 = 800, then 800-100 = 700, negated to -700. Integer division drops
        // any half pixel.
        int startPosition = windowHeight - textViewHeight;
        startPosition /= 2;
        int endPosition = startPosition - arrowHeight;
        endPosition = -endPosition;

        // Moves from arrowHeight to the negative offset, so the example runs from 100 to -700, 800
        // px upward each second, jumping back to the bottom on every repeat.
        arrowAnimator = ObjectAnimator.ofFloat(arrowView, "translationY", (float) arrowHeight, (float) endPosition);
        arrowAnimator.setDuration(1000);
        arrowAnimator.setStartDelay(0);
        arrowAnimator.setRepeatMode(ValueAnimator.RESTART);
        arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        arrowAnimator.start();

        // An upward swipe closes the coach mark
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_UP is checked before ACTION_DOWN is stored; a lift above the last down
                // position closes the mark, and any other lift does nothing.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (touchStartY > event.getY()) {
                        if (FTUSmeSlideAnimationDialogFragment.this.callback != null) {
                            FTUSmeSlideAnimationDialogFragment.this.callback.onSlideCoachMarkClosed();
                            GBApplication.closedCoachMarkKey = "garanti.smeftumod";
                            FTUSmeSlideAnimationDialogFragment.this.getActivity();
                            ((BaseActivity) FTUSmeSlideAnimationDialogFragment.this.getActivity()).onCoachMarkClosed();
                            FTUSmeSlideAnimationDialogFragment.this.getString(R.string.page_name_sme_slide_scrol_swiped);
                        }
                        dismiss();
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartY = event.getY();
                }

                // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture
                // coming to this listener so the matching ACTION_UP arrives.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the infinite repeat so the animator stops driving the arrow view.
        arrowAnimator.cancel();
    }

}
