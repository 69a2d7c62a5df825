// Stand-in for the camera maker's FunSDK (native, not served): FaceFeature, a detected face in the live picture (only passed around by the app).
package com.xm.linke.face;

public class FaceFeature {
}
