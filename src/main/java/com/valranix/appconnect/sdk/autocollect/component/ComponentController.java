/*
 * Wraps one view proxy held through a ViewReference and uses tag keys from AppConnectIdContainer
 * to read and write tracking state on it: a component id, a sensitivity marker and a text-watcher
 * flag. assignComponentIdIfNeeded picks the id from an existing tag, from the view's resource name
 * or numeric id, or from a data-binding tag joined with the nearest parent layout tag, and falls
 * back to Unknown. buildComponent calls it first, then gathers the label, hint, description,
 * visible rectangle and ancestor data into a Component. Every access re-reads the reference and
 * skips its work when the proxy is null.
 */
package com.valranix.appconnect.sdk.autocollect.component;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.AppConnectIdContainer;
import com.valranix.appconnect.sdk.R;
import com.valranix.appconnect.sdk.internal.TextWatcherAdapter;
import com.valranix.appconnect.sdk.internal.ViewReference;
import com.valranix.appconnect.sdk.util.NumberUtils;
import com.valranix.appconnect.sdk.util.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class ComponentController {

	/**
	 * Each method reads the proxy through this reference's reference field on every use, and
	 * parent() lets the loops below walk up through the ancestor references.
	 */
	public final ViewReference<ViewProxy> viewProxyRef;

	public final AppConnectIdContainer idContainer;

	public ComponentController(@NonNull ViewProxy viewProxy, @NonNull AppConnectIdContainer idContainer) {
		this.viewProxyRef = new ViewReference<>(viewProxy);
		this.idContainer = idContainer;
	}

	/**
	 * Reuses an existing reference, such as one reached through parent(), instead of creating a
	 * new one from a proxy.
	 */
	public ComponentController(@NonNull ViewReference<ViewProxy> viewProxyRef, @NonNull AppConnectIdContainer idContainer) {
		this.viewProxyRef = viewProxyRef;
		this.idContainer = idContainer;
	}

	/**
	 * Test if the view held by this object is an instance of {@code viewClass}
	 */
	public boolean instanceOf(Class<? extends View> viewClass) {
		// Compares against the runtime class with isAssignableFrom, so subclasses also match; for
		// example, instanceOf(TextView.class) is true for an EditText.
		final ViewProxy viewProxy = (ViewProxy) viewProxyRef.reference.get();
		return viewProxy != null && viewClass.isAssignableFrom(viewProxy.view.getClass());
	}

	public void markAsSensitive() {
		// Stores the marker string under the container's sensitive-info key.
		// containsSensitiveInformation compares that same key against the same string, so the two
		// must stay in step.
		final int key = idContainer.getIdResHasSensitiveInfo();
		final ViewProxy viewProxy = (ViewProxy) viewProxyRef.reference.get();
		if (viewProxy != null) {
			viewProxy.setTag(key, "appconnect_sensitive");
		}
	}

	/**
	 * @return {@code true} if the tracking attributes are already assigned
	 * for the held view
	 */
	public boolean assignComponentIdIfNeeded() {
		// In some cases, component is already identified by the user.
		final int componentIdKey = idContainer.getIdResComponentId();
		final ViewProxy definedProxy = (ViewProxy) viewProxyRef.reference.get();
		final Object preDefinedTag = definedProxy == null ? null : definedProxy.getTag(componentIdKey);

		// Any existing tag other than Unknown counts as assigned, including one set by the user,
		// so it is kept rather than overwritten. An Unknown tag left by an earlier call is tried
		// again.
		if (preDefinedTag != null && !"Unknown".equals(preDefinedTag)) {
			return true;
		}

		// 1. Fetch id or resource id of the view
		final ViewProxy idProxy = (ViewProxy) viewProxyRef.reference.get();
		// -1 stands both for a missing proxy and for View.NO_ID, which is -1 for views without an
		// id.
		final int idOrResId = idProxy == null ? -1 : idProxy.view.getId();

		// 2. Assign a tracking tag to view
		if (idOrResId != -1) {
			// 2.1. Try to read view's name
			String name = null;
			final ViewProxy nameProxy = (ViewProxy) viewProxyRef.reference.get();
			if (nameProxy != null) {
				final ViewProxy resIdProxy = (ViewProxy) viewProxyRef.reference.get();
				final int resId = resIdProxy == null ? -1 : resIdProxy.view.getId();
				if (resId != -1) {
					try {
						// Ids with no resource entry, such as ones generated at runtime, make this
						// throw NotFoundException; the catch then leaves name null.
						name = nameProxy.view.getResources().getResourceEntryName(resId);
					} catch (Resources.NotFoundException | NullPointerException e) {
						// the id has no resource name
					}
				}
			}

			// 2.2. Assign a tracking tag using resource name, or value of the resource id
			final int key = idContainer.getIdResComponentId();
			// Example: a view with id 2131230815 and entry name submit_button is tagged
			// submit_button; if the name lookup failed, it is tagged "2131230815" instead.
			final String trackingTag = name == null ? String.valueOf(idOrResId) : name;
			final ViewProxy viewProxy = (ViewProxy) viewProxyRef.reference.get();
			if (viewProxy != null) {
				viewProxy.setTag(key, trackingTag);
			}

			return true;
		}

		// 2.1. Handle data bindings
		final ViewProxy tagProxy = (ViewProxy) viewProxyRef.reference.get();
		final Object bindingTag = tagProxy == null ? null : tagProxy.getTag();
		// Only views without an id reach this point; data binding tags its bound views with
		// strings that start with binding_.
		if (bindingTag instanceof String && ((String) bindingTag).startsWith("binding_")) {
			// look up the closest parent tagged with its layout
			String layoutTag = null;
			// Walks the ancestors nearest first and stops at the first whose tag starts with
			// layout/. Ancestors whose proxy is gone have a null tag and are passed over.
			for (ViewReference ref = viewProxyRef.parent(); ref != null; ref = ref.parent()) {
				final ViewProxy parentProxy = (ViewProxy) ref.reference.get();
				final Object parentTag = parentProxy == null ? null : parentProxy.getTag();
				if (parentTag instanceof String && ((String) parentTag).startsWith("layout/")) {
					layoutTag = (String) parentTag;
					break;
				}
			}

			if (layoutTag != null) {
				final int indexOfFirstSlash = layoutTag.indexOf("/");
				// Drops everything up to the first slash, so layout/activity_main_0 with binding_3
				// yields the tag activity_main_0/binding_3.
				final String layoutName = indexOfFirstSlash != -1 ? layoutTag.substring(indexOfFirstSlash + 1) : layoutTag;
				final int key = idContainer.getIdResComponentId();
				final String tagStartsWithBinding = layoutName + "/" + bindingTag;
				final ViewProxy viewProxy = (ViewProxy) viewProxyRef.reference.get();
				if (viewProxy != null) {
					viewProxy.setTag(key, tagStartsWithBinding);
				}
				return true;
			}
		}

		// 3. Fall back to unknown tag.
		final int key = idContainer.getIdResComponentId();
		final ViewProxy viewProxy = (ViewProxy) viewProxyRef.reference.get();
		if (viewProxy != null) {
			viewProxy.setTag(key, "Unknown");
		}
		return false;
	}

	/**
	 * Searches from this view through the proxy and returns null when the view is gone or nothing
	 * matches. Otherwise it returns a controller over a new reference that shares this id
	 * container.
	 */
	public ComponentController findViewById(int id) {
		final ViewProxy viewProxy = (ViewProxy) viewProxyRef.reference.get();
		final ViewProxy foundViewProxy = viewProxy == null ? null : viewProxy.findViewById(id);
		final ViewReference<ViewProxy> viewRef = foundViewProxy == null ? null : new ViewReference<>(foundViewProxy);

		return viewRef == null ? null : new ComponentController(viewRef, idContainer);
	}

	public boolean isContainer() {
		final ViewProxy viewProxy = (ViewProxy) viewProxyRef.reference.get();
		return viewProxy != null && ViewGroup.class.isAssignableFrom(viewProxy.view.getClass());
	}

	public void setOnClickListener(View.OnClickListener listener) {
		final ViewProxy viewProxy = (ViewProxy) viewProxyRef.reference.get();
		if (viewProxy != null) {
			// ViewProxy decides which views actually accept the listener.
			viewProxy.setClickListenerIfPlainButton(listener);
		}
	}

	public void setOnCheckedChangeListener(
			@Nullable CompoundButton.OnCheckedChangeListener checkedChangeListeners,
			@Nullable RadioGroup.OnCheckedChangeListener radioGroupCheckedChangeListener) {
		final ViewProxy viewProxy = (ViewProxy) viewProxyRef.reference.get();
		if (viewProxy != null) {
			// Only the listener that matches the view's type is set, and other views ignore both;
			// passing null clears that view's existing listener.
			if (viewProxy.view instanceof CompoundButton) {
				((CompoundButton) viewProxy.view)
						.setOnCheckedChangeListener(checkedChangeListeners);
			} else if (viewProxy.view instanceof RadioGroup) {
				((RadioGroup) viewProxy.view)
						.setOnCheckedChangeListener(radioGroupCheckedChangeListener);
			}
		}
	}

	public boolean hasTextChangedListener() {
		final int key = idContainer.getIdResHasTextWatcher();
		final ViewProxy viewProxy = (ViewProxy) viewProxyRef.reference.get();
		final Object tag = viewProxy == null ? null : viewProxy.getTag(key);
		// A Boolean tag is returned as stored, and a missing tag or a missing proxy yields false.
		return tag != null && tag.getClass().isAssignableFrom(Boolean.class) ? (Boolean) tag : false;
	}

	public void addTextChangedListener(AppConnectTextWatcher watcher) {
		// prepare view
		final int key = idContainer.getIdResHasTextWatcher();
		final ViewProxy viewProxy = (ViewProxy) viewProxyRef.reference.get();
		if (viewProxy != null) {
			// The flag is set before the type check below, so hasTextChangedListener reports true
			// for any view passed here, whether or not a watcher was actually attached.
			viewProxy.setTag(key, Boolean.TRUE);
		}

		// insert watcher
		final ViewProxy watchedProxy = (ViewProxy) viewProxyRef.reference.get();
		// Only an EditText gets the watcher; it is wrapped in TextWatcherAdapter so it can be
		// registered as an Android TextWatcher.
		if (watchedProxy != null && watchedProxy.view instanceof EditText) {
			((EditText) watchedProxy.view).addTextChangedListener(new TextWatcherAdapter(watcher));
		}
	}

	public Component buildComponent() {
		// Makes sure a component id tag exists before it is read below; this may write Unknown.
		assignComponentIdIfNeeded();

		final Component.ComponentFields fields = new Component.ComponentFields();

		final int componentIdKey = idContainer.getIdResComponentId();
		final ViewProxy idProxy = (ViewProxy) viewProxyRef.reference.get();
		final Object idTag = idProxy == null ? null : idProxy.getTag(componentIdKey);
		final String id;
		// A missing tag and an Unknown tag both give a null id. Otherwise the stored tag is used,
		// and the second assign call returns at once because the tag is already set.
		if (idTag != null && !"Unknown".equals(idTag)) {
			assignComponentIdIfNeeded();
			final int key = idContainer.getIdResComponentId();
			final ViewProxy viewProxy = (ViewProxy) viewProxyRef.reference.get();
			id = (String) (viewProxy == null ? null : viewProxy.getTag(key));
		} else {
			id = null;
		}
		fields.id = id;

		final ViewProxy labelProxy = (ViewProxy) viewProxyRef.reference.get();
		final CharSequence text = labelProxy != null && labelProxy.view instanceof TextView
				? ((TextView) labelProxy.view).getText() : null;
		String label = text == null ? null : text.toString();
		if (label != null) {
			// The label is passed through TextUtils.limitWith with a limit of 120 before it is
			// stored.
			label = TextUtils.limitWith(label, 120).toString();
		}
		// Empty text maps to null, so a blank TextView reports no label; null stays null because
		// "".equals(null) is false.
		fields.label = !"".equals(label) ? label : null;

		final ViewProxy classNameProxy = (ViewProxy) viewProxyRef.reference.get();
		final String className = classNameProxy == null ? null : classNameProxy.view.getClass().getName();
		fields.className = className;

		final ViewProxy hintProxy = (ViewProxy) viewProxyRef.reference.get();
		final CharSequence hintText = hintProxy != null && hintProxy.view instanceof TextView
				? ((TextView) hintProxy.view).getHint() : null;
		// Unlike the label and the description, the hint is neither limited nor turned from empty
		// into null.
		final String hint = hintText == null ? null : hintText.toString();
		fields.hint = hint;

		final ViewProxy descriptionProxy = (ViewProxy) viewProxyRef.reference.get();
		final CharSequence description = descriptionProxy == null ? null : descriptionProxy.getContentDescription();
		String contentDescription = description == null ? null : description.toString();
		if (contentDescription != null) {
			contentDescription = TextUtils.limitWith(contentDescription, 120).toString();
		}
		fields.contentDescription = !"".equals(contentDescription) ? contentDescription : null;

		final ViewProxy rectProxy = (ViewProxy) viewProxyRef.reference.get();
		final Rect coordinates;
		if (rectProxy == null) {
			coordinates = null;
		} else {
			coordinates = new Rect();
			// Fills the rect in the root view's coordinates, clipped to the visible part. The
			// boolean result, which says whether any part is visible, is not used.
			rectProxy.view.getGlobalVisibleRect(coordinates);
		}
		fields.coordinates = coordinates == null ? null
				: new Coordinates(coordinates.left, coordinates.top, coordinates.right, coordinates.bottom);

		// Records the class name of every ancestor, nearest parent first; an ancestor whose proxy
		// is gone adds a null entry instead of ending the walk.
		final LinkedList<String> parentHierarchy = new LinkedList<>();
		for (ViewReference ref = viewProxyRef.parent();
		     ref != null;
		     ref = ref.parent()
		) {
			final ViewProxy viewProxy = (ViewProxy) ref.reference.get();
			parentHierarchy.add(viewProxy == null ? null : viewProxy.view.getClass().getName());
		}
		fields.parentHierarchy = parentHierarchy;

		// Only ViewGroup ancestors are considered. Each one is given an id if needed, which writes
		// a component id tag, possibly Unknown, onto that parent, and its id is added only when it
		// is not Unknown.
		final ArrayList<String> parentIds = new ArrayList<>();
		for (
				ViewReference ref = viewProxyRef.parent();
				ref != null;
				ref = ref.parent()
		) {
			ComponentController componentController = new ComponentController(ref, idContainer);
			if (!componentController.isContainer()) {
				continue;
			}

			componentController.assignComponentIdIfNeeded();
			final int idKey = componentController.idContainer.getIdResComponentId();
			final ViewProxy idTagProxy = (ViewProxy) componentController.viewProxyRef.reference.get();
			final String parentIdTag = (String) (idTagProxy == null ? null : idTagProxy.getTag(idKey));

			final int tagKey = componentController.idContainer.getIdResComponentId();
			final ViewProxy viewTagProxy = (ViewProxy) componentController.viewProxyRef.reference.get();
			final Object viewTag = viewTagProxy == null ? null : viewTagProxy.getTag(tagKey);

			final boolean hasTagForId = viewTag != null && !"Unknown".equals(viewTag);

			if (hasTagForId) {
				parentIds.add(parentIdTag);
			}
		}
		fields.parentIds = parentIds;

		final ViewProxy defaultTagProxy = (ViewProxy) viewProxyRef.reference.get();
		final Object defaultTagValue = defaultTagProxy == null ? null : defaultTagProxy.getTag();
		final String defaultTag = defaultTagValue instanceof String ? (String) defaultTagValue : null;
		fields.defaultTag = defaultTag;

		// fetch data binding tag if it is present.
		int tag = -1;
		try {
			// Looks up the dataBinding id in the data binding library's R$id class by reflection;
			// when the class or field is missing, the catch leaves tag at -1.
			final Class<?>[] classes = Class.forName("com.android.databinding.library.R").getClasses();
			for (Class<?> aClass : classes) {
				if (aClass.getName().equals("com.android.databinding.library.R$id")) {
					tag = aClass.getField("dataBinding").getInt(null);
				}
			}
		} catch (ClassNotFoundException | LinkageError | IllegalAccessException | NoSuchFieldException ignored) {
		}
		final ViewProxy bindingProxy = (ViewProxy) viewProxyRef.reference.get();
		final Object bindingValue = bindingProxy == null ? null : bindingProxy.getTag(tag);
		// Only a String value is kept; any other value, or none, gives an empty string rather than
		// null.
		final String dataBindingTag = bindingValue != null && bindingValue.getClass().isAssignableFrom("".getClass())
				? (String) bindingValue : "";
		fields.dataBindingTag = dataBindingTag;

		return new Component(fields);
	}

	/**
	 * Checks four sources in order and returns true at the first match: the SDK's own
	 * sensitive-info resource tag, the container's sensitive-info key, the plain view tag, and
	 * finally a password-style input type.
	 */
	public boolean containsSensitiveInformation() {
		final ViewProxy resourceProxy = (ViewProxy) viewProxyRef.reference.get();
		// Uses the compiled R id directly, while the next check uses the container's key;
		// markAsSensitive writes only the container's key.
		final Object resourceTag = resourceProxy == null ? null
				: resourceProxy.getTag(R.id.appconnect_component_has_sensitive_info);
		final boolean isConsideredAsSensitiveInfo = TextUtils.equals(
				resourceTag != null && resourceTag.getClass().isAssignableFrom("".getClass()) ? (String) resourceTag : "",
				"appconnect_sensitive");

		if (isConsideredAsSensitiveInfo) {
			return true;
		}

		// revisit the annotation.
		final int key = idContainer.getIdResHasSensitiveInfo();
		final ViewProxy annotationProxy = (ViewProxy) viewProxyRef.reference.get();
		final Object annotationTag = annotationProxy == null ? null : annotationProxy.getTag(key);
		final boolean hasAnnotation = TextUtils.equals(
				annotationTag != null && annotationTag.getClass().isAssignableFrom("".getClass()) ? (String) annotationTag : "",
				"appconnect_sensitive");

		if (hasAnnotation) {
			return true;
		}

		// also revisit the tag.
		final ViewProxy tagProxy = (ViewProxy) viewProxyRef.reference.get();
		final Object viewTag = tagProxy == null ? null : tagProxy.getTag();
		final boolean hasSensitiveTag = TextUtils.equals(
				viewTag instanceof String ? (String) viewTag : null, "appconnect_sensitive");

		if (hasSensitiveTag) {
			return true;
		}

		// check input type of the view
		final ViewProxy inputProxy = (ViewProxy) viewProxyRef.reference.get();
		final Number inputType = inputProxy == null ? null : inputProxy.getInputType();

		// Once the tag checks have failed, a view with no input type, or a missing proxy, counts
		// as not sensitive.
		if (inputType == null) {
			return false;
		}

		// the second hex digit of the input type holds its variation
		final Number hexDigit = NumberUtils.getHexDigit(inputType.intValue(), 1);
		// A null digit also ends the check as not sensitive.
		if (hexDigit == null) {
			return false;
		}

		// Scales the digit back to its place value. Example: inputType 0x81 (text class with the
		// password variation) has digit 8, so highBits is 0x80, which equals
		// TYPE_TEXT_VARIATION_PASSWORD.
		final int highBits = (int) (hexDigit.intValue() * Math.pow(16, 1));
		final int inputClass = inputType.intValue() & InputType.TYPE_MASK_CLASS;
		// Only the number-password variation also checks the class, because its value 0x10 equals
		// TYPE_TEXT_VARIATION_URI and a text URI field would otherwise match. The three text
		// password variations (0x80, 0x90, 0xE0) are matched on their bits alone.
		return (highBits == InputType.TYPE_NUMBER_VARIATION_PASSWORD && inputClass == InputType.TYPE_CLASS_NUMBER) ||
				highBits == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
				highBits == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
				highBits == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
	}
}
