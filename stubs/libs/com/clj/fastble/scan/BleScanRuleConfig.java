// Stand-in for FastBle 2.4.0 (com.clj.fastble; not served by any registry reachable here): only the members this app calls.
package com.clj.fastble.scan;

/** Which advertisers a scan reports (device names, exact or fuzzy) and how long it runs. */
public class BleScanRuleConfig {

    public static final long DEFAULT_SCAN_TIME = 10000;

    private String[] mDeviceNames = null;
    private boolean mFuzzy = false;
    private long mScanTimeOut = DEFAULT_SCAN_TIME;

    public String[] getDeviceNames() {
        return mDeviceNames;
    }

    public boolean isFuzzy() {
        return mFuzzy;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {

        private String[] mDeviceNames = null;
        private boolean mFuzzy = false;
        private long mTimeOut = DEFAULT_SCAN_TIME;

        /** Only devices whose name equals one of these (or, when fuzzy, contains one of them) are reported. */
        public Builder setDeviceName(boolean fuzzy, String... name) {
            this.mFuzzy = fuzzy;
            this.mDeviceNames = name;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            this.mTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.mDeviceNames = mDeviceNames;
            config.mFuzzy = mFuzzy;
            config.mScanTimeOut = mTimeOut;
            return config;
        }
    }
}
