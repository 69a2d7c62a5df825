// Stand-in for mPaaS scan (com.alipay.android.phone.scancode), not served (vendor-hosted, native decoder): the scan result; result.getData() is the scanned text as a Uri.
package com.alipay.android.phone.scancode.export;

import android.content.Intent;

public interface ScanCallback {
    void onScanResult(boolean isProcessed, Intent result);
}
