// Stand-in for Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud.core; not served by any registry reachable here): only the members this app calls.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/** Stores the local file srcPath as the object cosPath of the bucket. */
public class PutObjectRequest extends CosXmlRequest {

    private final String cosPath;
    private final String srcPath;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        super(bucket);
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    public String getCosPath() {
        return cosPath;
    }

    public String getSrcPath() {
        return srcPath;
    }
}
