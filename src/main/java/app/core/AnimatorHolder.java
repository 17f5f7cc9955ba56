/*
 * Callbacks for two click events; one returns animators keyed by string.
 */
package app.core;

import android.animation.Animator;

import java.util.HashMap;

public interface AnimatorHolder {
    
    public HashMap<String, Animator> onAdditionalInfoClicked();
    
    public void onFirmActivitiesClicked();

}
