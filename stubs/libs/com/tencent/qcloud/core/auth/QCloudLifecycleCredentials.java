// Stand-in for Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud.core; not served by any registry reachable here): only the members this app calls.
package com.tencent.qcloud.core.auth;

/** Credentials that are valid for a time window ("start;end", in epoch seconds). */
public interface QCloudLifecycleCredentials extends QCloudCredentials {

    /** The validity window as "startSeconds;endSeconds". */
    String getKeyTime();

    boolean isValid();
}
