// Stand-in for the camera maker's FunSDK (native, not served): BaseAccountManager, base of the account manager.
package com.manager.account;

public abstract class BaseAccountManager {
    public interface OnDevStateListener {
        /** The state of one device was refreshed. */
        void onUpdateDevState(String devId);

        /** Every requested device was refreshed. */
        void onUpdateCompleted();
    }
}
