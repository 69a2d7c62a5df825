// Stand-in for the camera maker's FunSDK (native, not served): WifiRouteInfo, a device's Wi-Fi link (only passed around by the app).
package com.lib.sdk.bean;

public class WifiRouteInfo {
}
