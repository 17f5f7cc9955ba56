package app.core;

/**
 * Loads a class by its name (classes the code reaches only through reflection).
 */
public final class ReflectionLoader2 {
    private ReflectionLoader2() {
    }

    public static Class<?> loadClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
