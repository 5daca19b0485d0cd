// Stand-in for Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud.core; not served by any registry reachable here): only the members this app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.model.object.PutObjectRequest;

/** Starts uploads in the background. */
public class TransferManager {

    private final CosXmlSimpleService cosService;
    private final TransferConfig transferConfig;

    public TransferManager(CosXmlSimpleService cosService, TransferConfig transferConfig) {
        this.cosService = cosService;
        this.transferConfig = transferConfig;
    }

    /** Starts uploading at once; the outcome reaches the task's result listener (uploadId is for resuming; none here). */
    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(cosService, request);
        task.start();
        return task;
    }
}
