/*
 * Fixes BaseRequestHandler's type parameter to Entity and hands the given entity upward.
 */
package app.core;

public final class EntityHolder extends BaseRequestHandler<Entity> {
    public EntityHolder(Entity entity) {
        super(entity);
    }
}
