/*
 * Lets the user pick a light, dark or system-following appearance, stores the choice under
 * THEME_SELECTION and applies it. createContentView must run first: it fills the lateinit view
 * fields and records each text view's starting colors. onLayoutReady then reads the stored value
 * and draws the screen through setThemeSelection. The light and dark handlers and the switch
 * handler all go through saveTheme, which stores and applies the value, launches
 * ThemeChangeService and redraws with setThemeSelection.
 */
package com.solrotro.pfm.activity.settings

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBSwitchCompat
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.application.data.model.input.ThemeChangeMobileInput
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import java.lang.ref.WeakReference
import androidx.appcompat.app.AppCompatDelegate
import app.core.PreferenceStore2
import app.core.ThemeChangeService
import o.AppTheme

class AppearanceSettingsActivity : BaseAppStepActivity() {

    private lateinit var darkLayout: LinearLayout
    private lateinit var lightModeLayout: LinearLayout
    private lateinit var darkRadio: RadioButton
    private lateinit var lightRadio: RadioButton
    private lateinit var darkImage: ImageView
    private lateinit var lightImage: ImageView
    private lateinit var themeSelectionText: GBTextView
    private lateinit var darkModeText: GBTextView
    private lateinit var lightModeText: GBTextView
    private lateinit var switchCompat: GBSwitchCompat
    private lateinit var rootView: View
    /**
     * Filled once in createContentView, before any view is grayed, so setThemeSelection can put
     * back the original colors on every redraw.
     */
    private val defaultTextColors = HashMap<TextView, ColorStateList>()

    override fun createContentView(): View {
        val savedPCS = LayoutInflater.from(this).inflate(R.layout.activity_appearance_settings, null) as ViewGroup

        darkLayout = savedPCS.findViewById(R.id.dark_layout)
        lightModeLayout = savedPCS.findViewById(R.id.light_mode_layout)
        darkRadio = savedPCS.findViewById(R.id.radio_dark)
        lightRadio = savedPCS.findViewById(R.id.radio_light)
        darkImage = savedPCS.findViewById(R.id.dark_image)
        lightImage = savedPCS.findViewById(R.id.light_image)

        themeSelectionText = savedPCS.findViewById(R.id.appearance_theme_selection_text)
        darkModeText = savedPCS.findViewById(R.id.dark_mode_text)
        lightModeText = savedPCS.findViewById(R.id.light_mode_text)

        switchCompat = savedPCS.findViewById(R.id.switch_compat)

        // The radios are included because they are TextView subclasses and are grayed in system
        // mode along with the labels.
        for (textView in listOf<TextView>(darkModeText, lightModeText, themeSelectionText, lightRadio, darkRadio)) {
            defaultTextColors[textView] = textView.textColors
        }

        rootView = savedPCS
        return savedPCS
    }

    override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        val prefsName = PreferenceStore2.customPreferenceName
        // With no name from PreferenceStore2.customPreferenceName, the fixed "com.solrotro.preferences" file is used;
        // an absent key gives 1, shown as light.
        val prefs = if (prefsName == null) {
            applicationContext.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
        } else {
            applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        }
        val themeSelection = prefs.getInt("THEME_SELECTION", 1)
        setThemeSelection(themeSelection)
    }

    // -1 follows the system theme, 2 is dark, any other value is light
    private fun setThemeSelection(themeSelectionState: Int) {
        // Every redraw first re-enables the views, restores the normal icons and restores the
        // original colors. Otherwise a move from -1 to 2 would leave the radios disabled, gray and
        // showing the disabled icons.
        lightModeLayout.isEnabled = true
        darkLayout.isEnabled = true
        lightRadio.isEnabled = true
        darkRadio.isEnabled = true
        darkImage.setImageResource(R.drawable.ic_dark_mode)
        lightImage.setImageResource(R.drawable.ic_light_mode)
        for ((textView, colors) in defaultTextColors) {
            textView.setTextColor(colors)
        }

        when (themeSelectionState) {
            -1 -> {
                darkModeText.setTextColor(Color.GRAY)
                lightModeText.setTextColor(Color.GRAY)
                themeSelectionText.setTextColor(Color.GRAY)
                lightRadio.setTextColor(Color.GRAY)
                darkRadio.setTextColor(Color.GRAY)
                switchCompat.isChecked = true

                // Only a device result of 2 checks the dark radio; any other result checks light.
                // The radios then show the theme the system is applying.
                val currentTheme = AppTheme.getDeviceNightMode(this)
                if (currentTheme == 2) {
                    lightRadio.isChecked = false
                    darkRadio.isChecked = true
                } else {
                    lightRadio.isChecked = true
                    darkRadio.isChecked = false
                }

                // In system mode only the switch stays usable; the layouts and radios still show
                // the current theme but cannot be picked.
                darkLayout.isEnabled = false
                lightModeLayout.isEnabled = false
                lightRadio.isEnabled = false
                darkRadio.isEnabled = false

                lightImage.setImageResource(R.drawable.ic_light_mode_disabled)
                darkImage.setImageResource(R.drawable.ic_dark_mode_disabled)
            }
            2 -> {
                lightRadio.isChecked = false
                darkRadio.isChecked = true
            }
            else -> {
                lightRadio.isChecked = true
                darkRadio.isChecked = false
            }
        }
    }

    fun lightModeOnClick(view: View) {
        // The values 1, 2 and -1 are AppCompatDelegate's no-night, night and follow-system modes.
        // The guard compares with the delegate's current mode, not the stored preference. If the
        // mode is already 1, a tap stores and changes nothing.
        if (AppCompatDelegate.getDefaultNightMode() != 1) {
            saveTheme(1)
            darkRadio.isChecked = false
            lightRadio.isChecked = true
        }
    }

    fun darkModeOnClick(view: View) {
        if (AppCompatDelegate.getDefaultNightMode() != 2) {
            // Same guard as the light handler: if the mode is already 2, saveTheme is skipped and
            // no service call is made.
            saveTheme(2)
            lightRadio.isChecked = false
            darkRadio.isChecked = true
        }
    }

    /**
     * Reads the switch field, not the view parameter, once the view is confirmed to be a
     * GBSwitchCompat.
     */
    fun switchOnCheck(view: View) {
        if (view is GBSwitchCompat) {
            if (switchCompat.isChecked) {
                saveTheme(-1)
            } else {
                // Turning the switch off stores whatever the device now reports. For example, if
                // getDeviceNightMode returns 2, then 2 is saved and the dark radio comes up
                // enabled and checked.
                saveTheme(AppTheme.getDeviceNightMode(this))
            }
        }
    }

    private fun saveTheme(theme: Int) {
        // The changed flag is set before anything is written or applied.
        AppTheme.setThemeChanged(true)
        PreferenceStore2.putInt3(this, "THEME_SELECTION", theme)
        val prefsName = PreferenceStore2.customPreferenceName
        // Must pick the file exactly as onLayoutReady does, or the two would read different
        // THEME_SELECTION values.
        val prefs = if (prefsName == null) {
            getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
        } else {
            getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        }
        // Reads THEME_SELECTION back from the file chosen above, defaulting to 1 when absent, and
        // hands that stored value to AppCompatDelegate.
        AppCompatDelegate.setDefaultNightMode(prefs.getInt("THEME_SELECTION", 1))
        // Launched after setDefaultNightMode, so AppTheme.getThemeName() is read after the new
        // mode is set. The activity is passed through a WeakReference.
        ServiceLauncher(WeakReference(this)).launch(
            ThemeChangeMobileInput(AppTheme.getThemeName()),
            ThemeChangeService(),
            null,
            null
        )
        // Redraws from the theme argument, not the value read back from preferences.
        setThemeSelection(theme)
    }

}
