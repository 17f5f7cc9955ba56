package app.core;

/**
 * Final BaseEntityModel subclass that adds no fields or behavior.
 */
public final class MetadataExtension extends BaseEntityModel {
	public MetadataExtension() {
	}
}
