/*
 * Captures one view's identity, text, hint, description, screen position and ancestry as a
 * snapshot exposed only through getters, copied field by field from a mutable ComponentFields
 * holder. Each field carries the same key for both MapProperty and Moshi's Json annotation, so the
 * map form and the JSON form use identical names.
 */
package com.valranix.appconnect.sdk.autocollect.component;

import com.valranix.appconnect.sdk.annotations.MapProperty;
import com.squareup.moshi.Json;

import java.util.List;

public final class Component {

	@MapProperty("id")
	@Json(name = "id")
	private final String id;

	@MapProperty("label")
	@Json(name = "label")
	private final String label;

	@MapProperty("className")
	@Json(name = "className")
	private final String className;

	@MapProperty("hint")
	@Json(name = "hint")
	private final String hint;

	@MapProperty("contentDescription")
	@Json(name = "contentDescription")
	private final String contentDescription;

	@MapProperty("coordinates")
	@Json(name = "coordinates")
	private Coordinates coordinates;

	/**
	 * When ComponentController fills this, it holds the ancestor class names, nearest parent
	 * first, and it may contain null entries for ancestors whose proxy is gone.
	 */
	@MapProperty("parentHierarchy")
	@Json(name = "parentHierarchy")
	private final List<String> parentHierarchy;

	/**
	 * When ComponentController fills this, it holds the component ids of ViewGroup ancestors whose
	 * id tag is not Unknown, nearest first.
	 */
	@MapProperty("parentIds")
	@Json(name = "parentIds")
	private final List<String> parentIds;

	@MapProperty("defaultTag")
	@Json(name = "defaultTag")
	private final String defaultTag;

	/**
	 * When built by ComponentController.buildComponent this is never null; an empty string there
	 * means no String binding value was found.
	 */
	@MapProperty("dataBindingTag")
	@Json(name = "dataBindingTag")
	private final String dataBindingTag;

	/**
	 * Copies references only: reassigning a holder field later does not affect this component, but
	 * adding to or removing from a shared list does.
	 */
	public Component(final ComponentFields builder) {
		this.id = builder.id;
		this.label = builder.label;
		this.className = builder.className;
		this.hint = builder.hint;
		this.contentDescription = builder.contentDescription;
		this.coordinates = builder.coordinates;
		this.parentHierarchy = builder.parentHierarchy;
		this.parentIds = builder.parentIds;
		this.defaultTag = builder.defaultTag;
		this.dataBindingTag = builder.dataBindingTag;
	}

	public final String getId() {
		return id;
	}

	public final String getLabel() {
		return label;
	}

	public final String getClassName() {
		return className;
	}

	public final String getHint() {
		return hint;
	}

	public final String getContentDescription() {
		return contentDescription;
	}

	public final Coordinates getCoordinates() {
		return coordinates;
	}

	public final List<String> getParentIds() {
		return parentIds;
	}

	public final String getDefaultTag() {
		return defaultTag;
	}

	public final String getDataBindingTag() {
		return dataBindingTag;
	}

	/**
	 * Holds the values a {@code Component} is created from.
	 */
	public static final class ComponentFields {
		/**
		 * Every field may be left null; Component takes whatever values are set at the moment it
		 * is constructed.
		 */
		public String id;
		public String label;
		public String className;
		public String hint;
		public String contentDescription;
		public Coordinates coordinates;
		public List<String> parentHierarchy;
		public List<String> parentIds;
		public String defaultTag;
		public String dataBindingTag;
	}
}
