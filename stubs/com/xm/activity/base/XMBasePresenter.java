// Stand-in for the camera maker's FunSDK UI kit (native SDK, not served): XMBasePresenter, base of the app's device presenters.
package com.xm.activity.base;

public abstract class XMBasePresenter<M> {
    /** The SDK manager the presenter works through, from {@link #getManager()}. */
    protected M manager;
    private String devId;
    private int chnId;

    public XMBasePresenter() {
        manager = getManager();
    }

    protected abstract M getManager();

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }

    public void setChnId(int chnId) {
        this.chnId = chnId;
    }

    public int getChnId() {
        return chnId;
    }
}
