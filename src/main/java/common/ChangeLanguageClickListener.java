package common;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.publicpage.FTUPermissionActivity;
import com.solrotro.pfm.activity.publicpage.FTUPermissionActivity$PermissionPagerAdapter$3;

import app.core.PreferenceStore2;

/**
 * The language button of an onboarding permission page: switches between Turkish and English
 * (a missing preference counts as Turkish) and redraws the texts of the page it sits on.
 */
public final class ChangeLanguageClickListener implements View.OnClickListener {
    private final FTUPermissionActivity.PermissionPagerAdapter adapter;

    public ChangeLanguageClickListener(FTUPermissionActivity.PermissionPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String current = PreferenceStore2.getString3(adapter.getHostActivity(), "languagePref");
        String language = TextUtils.isEmpty(current) || current.equalsIgnoreCase("tr") ? "en" : "tr";
        // The page is the ancestor tagged with its page type when the adapter inflated it.
        View page = v;
        while (page.getTag(R.id.permissionHeader) == null && page.getParent() instanceof View) {
            page = (View) page.getParent();
        }
        new FTUPermissionActivity$PermissionPagerAdapter$3(adapter, language, (Button) v,
                (Button) page.findViewById(R.id.permissionButton), (Button) page.findViewById(R.id.dismissButton),
                (FTUPermissionActivity.PermissionPageType) page.getTag(R.id.permissionHeader),
                (TextView) page.findViewById(R.id.permissionHeader), (TextView) page.findViewById(R.id.permissionDescText))
                .onSuccess(null);
    }
}
