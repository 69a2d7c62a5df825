// Stand-in for the camera maker's FunSDK UI kit (not served): GeometryUtils, angle helpers in screen coordinates (y down).
package com.xm.ui.widget.drawgeometry.utils;

import com.xm.ui.widget.drawgeometry.model.GeometryPoints;

public class GeometryUtils {
    /** Angle of the vector (dx, dy) in degrees, from the x axis towards the y axis, in (-180, 180]. */
    public static double getAngle(float dx, float dy) {
        return Math.toDegrees(Math.atan2(dy, dx));
    }

    /** The point at the given angle (degrees, as {@link #getAngle}) and distance from center. */
    public static GeometryPoints getSameAngleDifferRadius(float angle, float radius, GeometryPoints center) {
        double rad = Math.toRadians(angle);
        return new GeometryPoints((float) (center.x + radius * Math.cos(rad)), (float) (center.y + radius * Math.sin(rad)));
    }
}
