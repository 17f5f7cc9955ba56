package o;

import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a method of a service interface (reached through ServiceInvocationHandler): the service's path
 * under the service root's /isube/, e.g. "qr/collection/entry.json"; how a failure is shown
 * (errorHandlingBehaviour, the launch's ErrorHandlingBehaviour); the title (string resource) of its
 * page, as ServiceMethod; and the flag `read` some services set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ServiceEndpoint {
    String path();

    int titleResId() default 0;

    ServiceLauncher.ErrorHandlingBehaviour errorHandlingBehaviour() default ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault;

    boolean read() default false;
}
