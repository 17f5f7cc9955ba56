/*
 * An ActionMode that shows its title, subtitle and custom view in an ActionBarContextView, and
 * sends menu events to a callback. The constructor builds a MenuBuilder with this wrapper as its
 * callback. Selecting an item therefore goes through onMenuItemSelected to the callback's
 * onActionItemClicked. A menu mode change re-runs the callback's prepare step before telling the
 * context view. State is only the shared menu, a weakly held custom view and a flag that limits
 * finish to one run.
 */
package app.core;

import android.content.Context;
import android.support.v7.app.AppCompatDelegateImplV7;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ActionBarContextView;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionMode implements MenuBuilder.Callback {
	private Context context;
	private ActionBarContextView contextView;
	private ActionMode.Callback callback;
	private WeakReference<View> customViewRef;
	private MenuBuilder menu;
	private boolean titleOptional;
	private boolean finished;

	public ActionModeWrapper(final Context context, final ActionBarContextView contextView, final AppCompatDelegateImplV7.u2ca callback, final boolean b) {
		this.context = context;
		this.contextView = contextView;
		this.callback = callback;
		(this.menu = new MenuBuilder(contextView.getContext()).setDefaultShowAsAction(1)).setCallback(this);
		this.titleOptional = b;
	}

	@Override
	public final void setTitle(final CharSequence title) {
		this.contextView.setTitle(title);
	}

	@Override
	public final void setSubtitle(final CharSequence subtitle) {
		this.contextView.setSubtitle(subtitle);
	}

	@Override
	public final void setTitle(final int n) {
		// Resource ids resolve against the context given to the constructor. The menu inflater
		// uses the context view's context instead.
		final String string = this.context.getString(n);
		this.contextView.setTitle(string);
	}

	@Override
	public final void setSubtitle(final int n) {
		final String string = this.context.getString(n);
		this.contextView.setSubtitle(string);
	}

	@Override
	public final void setTitleOptionalHint(final boolean b) {
		// The superclass records the hint first, and then the context view applies it to its
		// layout.
		super.setTitleOptionalHint(b);
		this.contextView.setTitleOptional(b);
	}

	@Override
	public final boolean isTitleOptional() {
		return this.contextView.ι;
	}

	@Override
	public final void setCustomView(final View customView) {
		this.contextView.setCustomView(customView);
		// The view is held weakly so this mode does not keep it alive, and getCustomView returns
		// null once it is collected. Passing null clears the reference.
		this.customViewRef = ((customView != null) ? new WeakReference<View>(customView) : null);
	}

	@Override
	public final void invalidate() {
		// Re-runs the callback's prepare step on the same menu instance.
		this.callback.onPrepareActionMode(this, this.menu);
	}

	@Override
	public final void finish() {
		// Finish runs at most once, so repeated calls cannot deliver onDestroyActionMode twice.
		if (this.finished) {
			return;
		}
		this.finished = true;
		// 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED. It is sent before the callback tears
		// the mode down.
		this.contextView.sendAccessibilityEvent(32);
		this.callback.onDestroyActionMode(this);
	}

	@Override
	public final MenuBuilder getMenu() {
		return this.menu;
	}

	@Override
	public final CharSequence getTitle() {
		return this.contextView.ʼ;
	}

	@Override
	public final CharSequence getSubtitle() {
		return this.contextView.ʽ;
	}

	@Override
	public final View getCustomView() {
		return (this.customViewRef != null) ? this.customViewRef.get() : null;
	}

	@Override
	public final MenuInflater getMenuInflater() {
		// A new inflater is made on each call.
		return new MenuInflater(this.contextView.getContext());
	}

	@Override
	public final boolean onMenuItemSelected(final MenuBuilder menuBuilder, final MenuItem menuItem) {
		// The callback's result goes back to MenuBuilder as whether the click was handled.
		return this.callback.onActionItemClicked(this, menuItem);
	}

	@Override
	public final void onMenuModeChange(final MenuBuilder menuBuilder) {
		// The callback re-prepares the menu before the context view is told about the change.
		this.callback.onPrepareActionMode(this, this.menu);
		this.contextView.ˊ();
	}
}
