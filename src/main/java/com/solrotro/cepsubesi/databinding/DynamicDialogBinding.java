package com.solrotro.cepsubesi.databinding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.dialog.dynamic.DialogActionListener;
import com.solrotro.android.dialog.dynamic.DialogButton;
import com.solrotro.android.dialog.dynamic.DialogItem;
import com.solrotro.android.dialog.dynamic.DialogModel;
import com.solrotro.cepsubesi.R;

/**
 * The binding of layout dynamic_dialog (variables dialogModel and callback): shows the model's
 * icon, title, message and buttons, the close button when the model's Cancelable asks for it, and
 * hands clicks to the callback.
 */
public final class DynamicDialogBinding {
    private final LinearLayout rootView;
    public final ImageButton closeButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView messageView;
    public final LinearLayout itemsContainer;

    private DialogModel dialogModel;
    private DialogActionListener callback;

    private DynamicDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.dynamicDialogClose);
        this.iconView = rootView.findViewById(R.id.dynamicDialogIcon);
        this.titleView = rootView.findViewById(R.id.dynamicDialogTitle);
        this.messageView = rootView.findViewById(R.id.dynamicDialogMessage);
        this.itemsContainer = rootView.findViewById(R.id.dynamicDialogItems);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onButtonCloseClicked(view);
                }
            }
        });
    }

    public static DynamicDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DynamicDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dynamic_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DynamicDialogBinding((LinearLayout) root);
    }

    public View getRoot() {
        return rootView;
    }

    public DialogModel getDialogModel() {
        return dialogModel;
    }

    public DialogActionListener getCallback() {
        return callback;
    }

    public void setCallback(DialogActionListener callback) {
        this.callback = callback;
    }

    public void setDialogModel(DialogModel model) {
        this.dialogModel = model;
        if (model == null) {
            return;
        }
        closeButton.setVisibility(model.getCancelable().getInnerCloseButtonEnabled() ? View.VISIBLE : View.GONE);
        if (model.getIcon() != null) {
            iconView.setImageResource(model.getIcon().getDrawableResId());
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        bindText(titleView, model.getTitle() == null ? null : model.getTitle().getText());
        bindText(messageView, model.getMessage() == null ? null : model.getMessage().getText());
        if (model.getGravity() != null) {
            titleView.setGravity(model.getGravity());
            messageView.setGravity(model.getGravity());
        }
        itemsContainer.removeAllViews();
        if (model.getDialogItems() != null) {
            for (DialogItem item : model.getDialogItems()) {
                if (item instanceof DialogButton) {
                    addButton((DialogButton) item);
                }
            }
        }
    }

    private static void bindText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void addButton(final DialogButton dialogButton) {
        final Button button = dialogButton.getStyle() != 0
                ? new Button(new ContextThemeWrapper(rootView.getContext(), dialogButton.getStyle()))
                : new Button(rootView.getContext());
        button.setText(dialogButton.getTextResId());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onButtonClicked(button, dialogButton);
                }
            }
        });
        itemsContainer.addView(button, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
