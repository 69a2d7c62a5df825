// Stand-in for the camera maker's FunSDK (native, not served): TTSManager (only its voice types are used).
package com.manager.tts;

public class TTSManager {
    public enum VOICE_TYPE {
        Male, Female
    }
}
