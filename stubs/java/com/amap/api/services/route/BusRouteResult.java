/*
 * Stand-in for AMap search SDK com.amap.api.services.route.BusRouteResult (a type only in the app).
 */
package com.amap.api.services.route;

public class BusRouteResult {
}
