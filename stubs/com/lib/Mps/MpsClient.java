// Stand-in for the camera maker's FunSDK (native, not served): MpsClient, the cloud media service client.
package com.lib.Mps;

import com.lib.FunSDK;
import com.lib.stub.StubCamera;
import com.lib.stub.StubCameras;

import java.util.ArrayList;
import java.util.List;

public class MpsClient {
    /**
     * Deletes cloud recordings by id (ids joined with ';'). Answers 6012 with arg1 = number deleted
     * (or ERROR_NOT_FOUND when none of them exists) and seq = the caller's seq.
     */
    public static int DeleteMediaFile(int user, String devId, String mediaType, String ids, int seq) {
        List<String> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split(";")) {
                if (!id.isEmpty()) {
                    list.add(id);
                }
            }
        }
        StubCamera camera = StubCameras.find(devId);
        int removed = camera == null ? 0 : camera.deleteCloudFiles(list);
        FunSDK.PostMsg(user, StubCameras.MSG_CLOUD_DELETE, removed > 0 ? removed : StubCameras.ERROR_NOT_FOUND, 0, null, null, seq);
        return 0;
    }
}
