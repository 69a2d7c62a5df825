// Stand-in for the camera maker's FunSDK UI kit (not served): GeometryPoints, a point.
package com.xm.ui.widget.drawgeometry.model;

public class GeometryPoints implements Cloneable {
    public float x;
    public float y;

    public GeometryPoints(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public GeometryPoints clone() {
        return new GeometryPoints(x, y);
    }
}
