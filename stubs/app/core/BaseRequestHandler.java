// Stand-in for an image metadata library's type that the library copies in app.core name and no registry
// serves under this name, written from its users in this project (EntityHolder extends it, handing it the value it wraps).
package app.core;

public class BaseRequestHandler<T> {
    public BaseRequestHandler(T value) {
    }
}
