// Stand-in for the camera maker's FunSDK (native, not served): BaseManager, base of the SDK managers.
package com.manager.base;

public abstract class BaseManager {
    /** Registers the manager with the SDK. */
    public abstract boolean init();

    /** Releases what init registered. */
    public abstract void unInit();
}
