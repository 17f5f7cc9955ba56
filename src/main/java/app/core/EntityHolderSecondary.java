/*
 * Fixes TagDescriptor2's type parameter to SecondaryEntity and passes the entity upward.
 */
package app.core;

public final class EntityHolderSecondary extends TagDescriptor2<SecondaryEntity> {
    public EntityHolderSecondary(SecondaryEntity entity) {
        super(entity);
    }
}
