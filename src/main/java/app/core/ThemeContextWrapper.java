/*
 * Wraps a context with its own theme, given as a style resource id or a ready Theme. It hands out
 * a layout inflater cloned into this wrapper, so inflated views resolve attributes against that
 * theme; other services come from the base context.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;

public final class ThemeContextWrapper extends ContextWrapper {
    private LayoutInflater inflater;
    public int themeResId;
    private Resources.Theme theme;

    public ThemeContextWrapper(Context context, int themeResId) {
        super(context);
        this.themeResId = themeResId;
    }

    public ThemeContextWrapper(Context context, Resources.Theme theme) {
        super(context);
        this.theme = theme;
    }

    @Override
    public final void setTheme(int themeResid) {
        // Only a changed id does any work. The style is applied over any existing theme, so a
        // Theme passed to the constructor is modified in place.
        if (this.themeResId != themeResid) {
            this.themeResId = themeResid;
            initTheme();
        }
    }

    @Override
    public final Resources.Theme getTheme() {
        if (this.theme != null) {
            return this.theme;
        }
        // With neither a theme nor an id, Theme_AppCompat_Light is used; once built, the theme is
        // returned directly on later calls.
        if (this.themeResId == 0) {
            this.themeResId = R.style.Theme_AppCompat_Light;
        }
        initTheme();
        return this.theme;
    }

    @Override
    public final Object getSystemService(String name) {
        if ("layout_inflater".equals(name)) {
            if (this.inflater == null) {
                // Cloned once and reused on later lookups.
                this.inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return this.inflater;
        }
        return getBaseContext().getSystemService(name);
    }

    private void initTheme() {
        if ((this.theme == null ? 1 : 0) != 0) {
            // A new theme starts as a copy of the base context's theme; applyStyle with force true
            // then overrides whatever attributes the style sets.
            this.theme = getResources().newTheme();
            Resources.Theme theme = getBaseContext().getTheme();
            if (theme != null) {
                this.theme.setTo(theme);
            }
        }
        this.theme.applyStyle(this.themeResId, true);
    }
}
