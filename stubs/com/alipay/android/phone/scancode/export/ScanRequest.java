// Stand-in for mPaaS scan (com.alipay.android.phone.scancode), not served (vendor-hosted, native decoder): what to scan for.
package com.alipay.android.phone.scancode.export;

public class ScanRequest {

    public enum ScanType {
        QRCODE
    }

    private ScanType scanType = ScanType.QRCODE;

    public ScanType getScanType() {
        return scanType;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }
}
