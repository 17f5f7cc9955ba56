/*
 * Shows the tagging widget in a bottom sheet that opens expanded and dismisses itself once dragged
 * to collapsed or hidden. setupDialog inflates the themed layout, installs a
 * LockBottomSheetBehavior and binds the widget. When the dialog is shown, the widget is filled
 * from tagsOutput and seeded with selectedTags. Save and cancel from the widget go on to listener,
 * and dismissal hides the soft keyboard, so callers set tagsOutput, selectedTags and listener
 * before showing the sheet.
 */
package com.solrotro.android.widget.tagging;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import android.support.design.widget.CoordinatorLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.widget.behavior.LockBottomSheetBehavior;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.tagging.GetTagsForActivityMobileOutput;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;

import java.util.List;

import common.OnSaveCancelClickListener;
import common.TagData;

public class FragmentModalBottomSheet extends BottomSheetDialogFragment implements OnSaveCancelClickListener {

    /**
     * May be null or empty, in which case the tag view stays cleared.
     */
    public List<TagData> selectedTags;
    /**
     * Read without a null check when the dialog shows, so it must be set before then.
     */
    public GetTagsForActivityMobileOutput tagsOutput;
    public OnSaveCancelClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs after setupDialog has bound taggingWidget, which this listener depends on.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                TaggingWidgetDialog widget = taggingWidget;
                List<TagData> tags = selectedTags;
                GetTagsForActivityMobileOutput output = tagsOutput;
                widget.tagsOutput = output;
                widget.source = output.getKeyValueText();
                widget.defaultMessage = output.getTagViewExplanation();
                widget.extraText = output.getSampleTagLabels();
                widget.maxTotalTagCount = output.getMaxTagCount();
                widget.maxTagCount = output.getMaxTagCountForActivity();
                widget.isTagSelected = output.getWithOffer();

                TagView tagView = widget.tagView;
                // Existing tags are cleared first so that entries from an earlier showing do not
                // pile up.
                tagView.tags.clear();
                tagView.refresh(false);

                // copy the preselected tags into the tag view
                if (tags != null && tags.size() > 0) {
                    for (TagData tag : tags) {
                        // Selected tags get type 2 and the rest type 1; new TagData objects are
                        // built with the tag view's resources instead of reusing the caller's
                        // objects.
                        int type = tag.selected ? 2 : 1;
                        tagView.tags.add(new TagData(
                            tag.id, tag.text, type,
                            tagView.getResources()));
                    }
                    tagView.refresh(tagView.filtered);
                }

                // The texts are set last, from the widget fields filled above.
                widget.emptyTagsText.setText(widget.extraText);
                widget.messageView.setText(widget.defaultMessage);
            }
        });
        return dialog;
    }

    TaggingWidgetDialog taggingWidget;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(new ContextThemeWrapper(super.getContext(), R.style.DialogTheme),
            R.layout.fragment_modal_bottomsheet, null);
        dialog.setContentView(contentView);

        // The bottom sheet dialog places the content inside a CoordinatorLayout, so the parent's
        // layout params take this cast.
        CoordinatorLayout.LayoutParams layoutParams =
            (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        // The behavior is replaced first, so the callback and expanded state below apply to the
        // lock behavior and not to the default one.
        layoutParams.setBehavior(new LockBottomSheetBehavior<View>());
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior != null && behavior instanceof LockBottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // The widget is looked up and bound for each new content view; otherwise setup only clears its tags.
        if (taggingWidget == null
                || AppConnectInternal.findViewById(contentView, R.id.taggingWidget) != taggingWidget) {
            taggingWidget = (TaggingWidgetDialog) AppConnectInternal.findViewById(contentView, R.id.taggingWidget);
            taggingWidget.setSaveCancelClickListener(this);
        } else {
            taggingWidget.tagView.tags.clear();
            taggingWidget.tagView.refresh(false);
        }
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Collapsed is treated like hidden, so the sheet never rests half open and dragging it
            // down closes the dialog.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED
                    || newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public final void onSave(List<TagData> values, String identifier, int position) {
        // listener must be non-null here and in onCancel.
        listener.onSave(values, identifier, position);
    }

    @Override
    public final void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any failure here, such as the fragment no longer having an activity, is swallowed so
        // that dismissal still completes.
        try {
            InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().
                getDecorView().getWindowToken(), 0);
        } catch (Throwable e) {
            // nothing to do here
        }
    }

}
