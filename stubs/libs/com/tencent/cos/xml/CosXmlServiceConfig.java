// Stand-in for Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud.core; not served by any registry reachable here): only the members this app calls.
package com.tencent.cos.xml;

/**
 * Where requests go: by default {@code http(s)://<bucket>.cos.<region>.myqcloud.com/<key>}. When the system property
 * {@code cos.endpoint} is set (for example {@code http://127.0.0.1:8080/cos}), requests go path-style to
 * {@code <endpoint>/<bucket>/<key>} instead, so a local server can stand in for the storage service.
 */
public class CosXmlServiceConfig {

    public static final String ENDPOINT_PROPERTY = "cos.endpoint";

    private final String region;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
    }

    public String getRegion() {
        return region;
    }

    public boolean isHttps() {
        return https;
    }

    /** The URL of an object (the key is already URL-encoded). */
    public String getObjectUrl(String bucket, String encodedKey) {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        if (endpoint != null && !endpoint.trim().isEmpty()) {
            String base = endpoint.trim();
            while (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            return base + "/" + bucket + "/" + encodedKey;
        }
        return (https ? "https://" : "http://") + bucket + ".cos." + region + ".myqcloud.com/" + encodedKey;
    }

    public static class Builder {
        private String region;
        private boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean isHttps) {
            this.https = isHttps;
            return this;
        }

        public CosXmlServiceConfig builder() {
            if (region == null || region.isEmpty()) {
                throw new IllegalArgumentException("region must not be empty");
            }
            return new CosXmlServiceConfig(this);
        }
    }
}
