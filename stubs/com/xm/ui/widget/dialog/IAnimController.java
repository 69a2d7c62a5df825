// Stand-in for the camera maker's FunSDK UI kit (not served): IAnimController, drives the animation of a loading view.
package com.xm.ui.widget.dialog;

public interface IAnimController<V> {
    void createAnim(V view);

    void startAnim();

    void stopAnim();

    V getLoadingView();
}
