package o;

import android.content.Context;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.core.RequestType;

/**
 * Backs a service interface (Proxy.newProxyInstance(Svc.class..., new ServiceInvocationHandler(page))):
 * each call of an annotated method becomes a ServiceCall to RequestType.BASE_URL + the method's
 * path, sending the ServiceBody/Body parameter and answered with the T of its ServiceCall<T>
 * return type.
 */
public class ServiceInvocationHandler implements InvocationHandler {
    private final WeakReference<? extends Context> pageRef;

    public ServiceInvocationHandler(Context page) {
        this.pageRef = new WeakReference<>(page);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        String path = path(method);
        if (path == null) {
            throw new UnsupportedOperationException("no service path on " + method);
        }
        ServiceEndpoint endpoint = method.getAnnotation(ServiceEndpoint.class);
        return new ServiceCall<Object>(pageRef, RequestType.BASE_URL + path, body(method, args), outputClassName(method),
                endpoint != null ? endpoint.errorHandlingBehaviour() : ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    private static String path(Method method) {
        ServiceEndpoint endpoint = method.getAnnotation(ServiceEndpoint.class);
        if (endpoint != null) {
            return endpoint.path();
        }
        Endpoint endpoint2 = method.getAnnotation(Endpoint.class);
        if (endpoint2 != null) {
            return endpoint2.path();
        }
        ServiceMethod serviceMethod = method.getAnnotation(ServiceMethod.class);
        return serviceMethod != null ? serviceMethod.path() : null;
    }

    /**
     * The annotated parameter; else the first input bean among the arguments; else none.
     */
    private static BaseInputBean body(Method method, Object[] args) {
        if (args == null) {
            return null;
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if ((annotation instanceof ServiceBody || annotation instanceof Body) && args[i] instanceof BaseInputBean) {
                    return (BaseInputBean) args[i];
                }
            }
        }
        for (Object arg : args) {
            if (arg instanceof BaseInputBean) {
                return (BaseInputBean) arg;
            }
        }
        return null;
    }

    /**
     * The T of ServiceCall<T>; a plain BaseGsonOutput when the method does not say.
     */
    private static String outputClassName(Method method) {
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (arguments.length == 1) {
                Type argument = arguments[0];
                if (argument instanceof ParameterizedType) {
                    argument = ((ParameterizedType) argument).getRawType();
                }
                if (argument instanceof Class) {
                    return ((Class<?>) argument).getName();
                }
            }
        }
        return BaseGsonOutput.class.getName();
    }
}
