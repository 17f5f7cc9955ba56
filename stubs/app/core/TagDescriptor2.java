// Stand-in for an image metadata library's type that the library copies in app.core name and no registry
// serves under this name, written from its users in this project (EntityHolderSecondary extends it, handing it the value it describes).
package app.core;

public class TagDescriptor2<T> {
    public TagDescriptor2(T value) {
    }
}
