/*
 * Keeps fonts applied as views join a hierarchy. applyFontRecursively installs this single
 * listener on a ViewGroup and on every nested ViewGroup. Each later addition inside that subtree
 * then runs onChildViewAdded's font calls. Removing a child clears the listener from the removed
 * subtree.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public final class FontHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

	@Override
	public final void onChildViewRemoved(View parent, View child) {
		
		if (child != null && child instanceof ViewGroup) {
			removeListenersRecursively((ViewGroup) child);
		}
	}
	
	@Override
	public final void onChildViewAdded(View parent, View child) {
		
		// The regular font goes on the parent, not the child, on every addition; a Button child
		// also gets the bold font.
		FontHelper.applyFont(parent, "Roboto-Regular.ttf", false, false);
		
		if (child != null && child instanceof ViewGroup) {
			applyFontRecursively((ViewGroup) child);
		}
		else if (child != null && child instanceof Button) {
			FontHelper.applyFont(child, "Roboto-Bold.ttf", true, false);
		}
	}
	
	public final void applyFontRecursively(ViewGroup root) {
		
		if(root != null) {
			// A ViewGroup holds only one hierarchy listener, so this replaces any listener already
			// set there.
			root.setOnHierarchyChangeListener(this);

			for (int i = 0; i < root.getChildCount(); i++) {
				if (root.getChildAt(i) != null && root.getChildAt(i) instanceof ViewGroup) {
					applyFontRecursively((ViewGroup) root.getChildAt(i));
				}
			}
		}
	}

	private void removeListenersRecursively(ViewGroup root) {
		
		if(root != null) {
			root.setOnHierarchyChangeListener(null);
			
			for (int i = 0; i < root.getChildCount(); i++) {
				if (root.getChildAt(i) != null && root.getChildAt(i) instanceof ViewGroup) {
					removeListenersRecursively((ViewGroup) root.getChildAt(i));
				}
			}
		}
	}
}
