/*
 * Route request whose URL is supplied per instance and whose responses are parsed as RouteOutput.
 */
package app.core;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.maps.output.RouteOutput;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

/**
 * Service for the route request.
 */
public final class RouteService extends JsonHttpRequest {
   public RouteService(String url) {
      super(url, RouteOutput.class.getName());
   }

   /**
    * Synchronized on the instance, so concurrent calls on one RouteService run one at a time,
    * while the superclass does the actual work.
    */
   @Override
   public final synchronized BaseOutputBean sendAndReceive(BaseInputBean bean) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
      return super.sendAndReceive(bean);
   }
}
