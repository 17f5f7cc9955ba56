/*
 * Builds and shows the profile screen's language picker. It inflates a layout with a Turkish row
 * and an English row, reads the stored language preference to decide which row's check image is
 * visible, and wires the rows so that tapping the other language switches it while tapping the
 * current one only closes the dialog. The dialog is stored in the activity's languageDialog field,
 * and each row listener dismisses it through that field.
 */
package com.solrotro.pfm.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;

import o.AppPreferences;
import o.ClickAction;

final class ProfileActivity$15 implements ClickAction {
    ProfileActivity$15(ProfileActivity profileactivity) {
        activity = profileactivity;
    }

    @Override
    public final void execute() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.language_selection_dialog, null);
        LinearLayout linearlayout = (LinearLayout)AppConnectInternal.findViewById(view, R.id.turkishLanguageSelection);
        LinearLayout linearlayout1 = (LinearLayout)AppConnectInternal.findViewById(view, R.id.englishLanguageSelection);
        ImageView imageview = (ImageView)AppConnectInternal.findViewById(view, R.id.turkishImageView);
        ImageView imageview1 = (ImageView)AppConnectInternal.findViewById(view, R.id.englishImageView);
        Context context = activity;
        // A null custom preferences name falls back to the default preferences file, and mode 0
        // opens it privately.
        String s = AppPreferences.prefsName;
        SharedPreferences sharedpreferences;
        if(s == null)
            sharedpreferences = context.getSharedPreferences("com.solrotro.preferences", 0);
        else
            sharedpreferences = context.getSharedPreferences(s, 0);
        s = sharedpreferences.getString("languagePref", null);
        // A missing or empty stored value counts as Turkish, so the Turkish row is shown as
        // selected when no language has been saved yet.
        if(TextUtils.isEmpty(s))
            s = "tr";
        // Case is ignored, so "TR" also selects Turkish, and any other value, for example "de", is
        // treated as English.
        if(s.equalsIgnoreCase("tr"))
        {
            imageview.setVisibility(View.VISIBLE);
            imageview1.setVisibility(View.INVISIBLE);
            // With Turkish current, tapping English switches the language and tapping Turkish only
            // closes the dialog.
            linearlayout1.setOnClickListener(new ProfileActivity$15$1(this));
            linearlayout.setOnClickListener(new ProfileActivity$15$2(this));
        } else
        {
            imageview.setVisibility(View.INVISIBLE);
            imageview1.setVisibility(View.VISIBLE);
            // Mirror of the Turkish case: tapping Turkish switches the language and tapping
            // English only closes the dialog.
            linearlayout.setOnClickListener(new ProfileActivity$15$4(this));
            linearlayout1.setOnClickListener(new ProfileActivity$15$5(this));
        }
        builder.setView(view);
        // The dialog is stored before show(), because the row listeners dismiss it through this
        // field.
        activity.languageDialog = builder.create();
        Window window = activity.languageDialog.getWindow();
        // getWindow can return null, hence the check; -1 and -2 are MATCH_PARENT and WRAP_CONTENT,
        // giving full width and a height that fits the content.
        if(window != null)
            window.setLayout(-1, -2);
        activity.languageDialog.show();
    }

    final ProfileActivity activity;
}
