/*
 * Holds a list of routes and lazily turns the first route's encoded overview polyline into a list
 * of LatLng points. getRouteLatLangList caches that list, and addPoint appends to it.
 */
package com.solrotro.maps.output;

import com.solrotro.android.bean.BaseGsonOutput;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;


public class RouteOutput extends BaseGsonOutput {
    private List<Route> routes;
    private List<LatLng> routeLatLangList;

    public RouteOutput() {
    }

    public List<LatLng> getRouteLatLangList() {
        // Decodes only once, so later calls return the cached list and points added by addPoint
        // persist; with no routes the list stays null and decoding is tried again on the next
        // call.
        if (routeLatLangList == null) {
            if (routes != null && routes.size() > 0) {
                routeLatLangList = decode(routes.get(0));
            }
        }
        return routeLatLangList;
    }

    /**
     * Decodes the route's encoded overview polyline into its points.
     */
    private static List<LatLng> decode(Route route) {
        if (route != null && route.overview_polyline != null) {
            String encoded = route.overview_polyline.points;
            List<LatLng> poly = new ArrayList<LatLng>();
            int index = 0, len = encoded.length();
            int lat = 0, lng = 0;

            // Each point is two variable-length values made of 5-bit chunks, lowest first, with
            // 0x20 as the continuation bit and each character offset by 63; for example, '?' gives
            // b 0 and ends a value of 0.
            while (index < len) {
                int b, shift = 0, result = 0;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // An odd result is negative, so result 3 gives ~1 = -2 and result 4 gives 2; each
                // value is a delta added to the running lat.
                lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

                shift = 0;
                result = 0;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

                // Values are in units of 1e-5 degrees, so a running total of 3850000 becomes 38.5.
                poly.add(new LatLng(lat / 1E5, lng / 1E5));
            }

            return poly;
        }
        return null;
    }

    /**
     * Does nothing when no list could be decoded; otherwise it appends to the cached list.
     */
    public void addPoint(double lat, double lng) {
        List<LatLng> routeLatLangList = getRouteLatLangList();
        if (routeLatLangList != null) {
            routeLatLangList.add(new LatLng(lat, lng));
        }
    }


    public static final class Route extends BaseGsonOutput {
        private OverviewPolyline overview_polyline;
    }

    public static final class OverviewPolyline extends BaseGsonOutput {
        private String points;
    }


}
