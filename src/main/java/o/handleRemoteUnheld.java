package o;

import android.widget.CompoundButton;

/**
 * The virtual card top-up detail's status switch (VirtualCardTopUpDetailActivity): it only shows
 * whether the rule is active; a tap puts it back, since the rule changes through the page's
 * update and cancel buttons.
 */
public final class handleRemoteUnheld {

    public static final CompoundButton.OnCheckedChangeListener read_3 = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            button.setOnCheckedChangeListener(null);
            button.setChecked(!isChecked);
            button.setOnCheckedChangeListener(this);
        }
    };

    private handleRemoteUnheld() {
    }
}
