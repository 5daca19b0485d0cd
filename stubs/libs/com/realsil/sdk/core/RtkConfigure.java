// Stand-in for the Realtek (realsil) Bluetooth SDK (com.realsil.sdk; not served by any registry reachable here): only the members this app calls.
package com.realsil.sdk.core;

/** Logging settings handed to {@link RtkCore#initialize}. */
public final class RtkConfigure {

    private final boolean debugEnabled;
    private final boolean printLog;
    private final String logTag;

    private RtkConfigure(Builder builder) {
        this.debugEnabled = builder.debugEnabled;
        this.printLog = builder.printLog;
        this.logTag = builder.logTag;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isPrintLog() {
        return printLog;
    }

    public String getLogTag() {
        return logTag;
    }

    public static final class Builder {
        private boolean debugEnabled;
        private boolean printLog;
        private String logTag = "Realtek";

        public Builder debugEnabled(boolean enabled) {
            this.debugEnabled = enabled;
            return this;
        }

        public Builder printLog(boolean enabled) {
            this.printLog = enabled;
            return this;
        }

        public Builder logTag(String tag) {
            this.logTag = tag;
            return this;
        }

        public RtkConfigure build() {
            return new RtkConfigure(this);
        }
    }
}
