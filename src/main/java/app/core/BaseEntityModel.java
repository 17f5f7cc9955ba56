/*
 * Non-final subclass of BaseEntity whose only addition is a no-argument constructor calling super.
 */
package app.core;

public class BaseEntityModel extends BaseEntity {
    public BaseEntityModel() {
        super();
    }
}
