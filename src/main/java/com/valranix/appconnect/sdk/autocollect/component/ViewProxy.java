package com.valranix.appconnect.sdk.autocollect.component;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.valranix.appconnect.sdk.internal.StringBuilderFactory;

/**
 * This class is for creating a proxy for a given {@link View} object.
 * This class holds the original view as a member variable and has several getters and setters for it.
 *
 * @param <T> a sub class of {@link View}.
 */
public class ViewProxy<T extends View> {

  /**
   * Holds the same value as Android's View.NO_ID (-1), which is the value view.getId() reports in
   * toString for a view that has no id.
   */
  public static final int NO_ID = -1;

  /**
   * The wrapped view is public and final, so one proxy always refers to one view. Every accessor
   * below delegates to it and stores no state of its own.
   */
  public final T view;

  /**
   * The source is not checked. A null source only fails, with a NullPointerException, on the first
   * call that uses the view.
   */
  public ViewProxy(final T source) {
    this.view = source;
  }

  /**
   * Finds a {@link ViewProxy} for a {@link View} that have an id matches in given id object.
   * If there is a one, it returns a {@link ViewProxy} instance created from it. Otherwise it returns null.
   *
   * @param id The resource id attribute of Android view object.
   * @return The {@link ViewProxy} instance if found otherwise null.
   */
  @SuppressWarnings("unchecked")
  public ViewProxy<? extends View> findViewById(final int id) {
    // Android searches this view itself and then its descendants. Each hit is wrapped in a new
    // proxy, so two lookups of the same view give two distinct proxy objects.
    final View founded = view.findViewById(id);

    return founded == null ? null : new ViewProxy<>(founded);
  }

  /**
   * Finds a {@link ViewProxy} for a {@link View}
   * that have a tag matches in given tag object.
   * If there is a one, it returns its {@link ViewProxy} instance. Otherwise it returns null.
   *
   * @param tag The tag object that is assigned to a {@link View} object.
   * @return The {@link ViewProxy} instance if found otherwise null.
   */
  @SuppressWarnings("unchecked")
  public ViewProxy<? extends View> findViewWithTag(final Object tag) {
    final View founded = view.findViewWithTag(tag);

    return founded == null ? null : new ViewProxy<>(founded);
  }

  public Object getTag() {
    return view.getTag();
  }

  public T getView() {
    return view;
  }

  @SuppressWarnings("deprecation")
  @Override
  public String toString() {
    // resId prints as -1 when the view has no id. The trailing hash is this proxy's own hashCode,
    // not the view's.
    return StringBuilderFactory.create("ViewProxy{ resId=")
        .append(view.getId())
        .append(" className=")
        .append(view.getClass().getName())
        .append("}@").append(hashCode())
        .toString();
  }

  /**
   * Sets the tag object to view with given key as index.
   *
   * @param key   The key value of view.
   * @param value The value to be added as tag.
   */
  public final void setTag(final int key, final Object value) {
    // Android requires the key to be an application resource id and throws
    // IllegalArgumentException for other values.
    view.setTag(key, value);
  }

  /**
   * Gets the tag that is assigned with given key value.
   *
   * @param key the key value that is used to store the object.
   * @return The tag object that is associated with the given key value.
   */
  public final Object getTag(final int key) {
    return view.getTag(key);
  }

  /**
   * @return The input type if the view is an {@link EditText}, otherwise null.
   */
  public final Integer getInputType() {
    // Subclasses of EditText match too. The boxed return keeps null (not an EditText) apart from
    // an input type of 0.
    if (view instanceof EditText) {
      return ((EditText) view).getInputType();
    } else {
      return null;
    }
  }

  /**
   * Returns the content description of the view.
   *
   * @return The content description of the view.
   * @see View#getContentDescription()
   */
  public final CharSequence getContentDescription() {
    return view.getContentDescription();
  }

  /**
   * Checks if this view is plain button(android.widget.Button) then set {@link android.view.View.OnClickListener} to it,
   * unless it already has one.
   * <p>
   * <b>Note:</b> if the view is a {@link CompoundButton}, does not set
   * {@link android.view.View.OnClickListener} to it.
   *
   * @param listener The {@link View.OnClickListener} the view.
   */
  public final void setClickListenerIfPlainButton(final View.OnClickListener listener) {
    // CompoundButton extends Button, so toggles such as check boxes and switches are excluded
    // here, and only plain buttons are wired.
    if ((view instanceof Button) && !(view instanceof CompoundButton)) {

      // A listener the app already set is never replaced. If the app sets one later, it overwrites
      // this listener.
      if (!view.hasOnClickListeners()) {
        view.setOnClickListener(listener);
      }
    }
  }

}
