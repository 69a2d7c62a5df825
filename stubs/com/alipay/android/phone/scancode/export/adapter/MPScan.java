// Stand-in for mPaaS scan (com.alipay.android.phone.scancode), not served (vendor-hosted, native decoder): there is no camera scanner here, so the scanned text is the one a run or test hands over in MPScan.nextResult.
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alipay.android.phone.scancode.export.ScanCallback;
import com.alipay.android.phone.scancode.export.ScanRequest;

public class MPScan {

    /**
     * Text the next scan reads; each scan takes it and clears it. Set by a run or test, e.g.
     * {@code MPScan.nextResult = "https://example.com/bind?id=1234"}.
     */
    public static volatile String nextResult;

    /**
     * Reports on the main thread: onScanResult(true, intent with data = Uri of the text) when a
     * text was handed over, else onScanResult(false, null) as when the user backs out.
     */
    public static void startMPaasScanActivity(Activity activity, ScanRequest request, ScanCallback callback) {
        final String text = nextResult;
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (text == null) {
                callback.onScanResult(false, null);
            } else {
                callback.onScanResult(true, new Intent().setData(Uri.parse(text)));
            }
        });
    }
}
