package o;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a method of a service interface (reached through ServiceInvocationHandler): the service's path
 * under the service root's /isube/ and the title (string resource) of its page.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ServiceMethod {
    int titleResId() default 0;

    String path();
}
