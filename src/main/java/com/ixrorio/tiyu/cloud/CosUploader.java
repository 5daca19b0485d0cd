/*
 * Uploads local image files to Tencent Cloud Object Storage and reports the resulting access URL
 * through a StartSuccessCallback. initService must run first: it builds the COS service for the
 * ap-beijing region over HTTPS, with session credentials taken from its arguments. uploadImage
 * then builds a TransferManager on that shared service for each call. Results arrive
 * asynchronously in the upload listener, which passes the object's access URL to the callback on
 * success and calls onStart on failure, so setCallback must be called before any upload finishes.
 */
package com.ixrorio.tiyu.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.ixrorio.tiyu.listener.StartSuccessCallback;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.StringHelper;

import java.util.Date;

public class CosUploader {
    /**
     * Receives every upload outcome; both listener paths call it, so it must be set before an
     * upload completes.
     */
    StartSuccessCallback callback;
    /**
     * Stays null until initService runs, so initService must be called before uploadImage.
     */
    CosXmlSimpleService cosService;

    public void initService(Context context, String secretId, String secretKey, String token, Long startTime, Long expiredTime) {

        String region = "ap-beijing";
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .builder();


        cosService = new CosXmlSimpleService(context, serviceConfig, new BasicLifecycleCredentialProvider() {

            @Override
            protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
                QCloudLifecycleCredentials credentials = new SessionQCloudCredentials(
                        secretId,
                        secretKey,
                        token,
                        startTime,
                        expiredTime);

                // 返回临时密钥信息对象
                return credentials;
            }
        });
    }

    public void setCallback(StartSuccessCallback callback) {
        this.callback = callback;
    }

    public void uploadImage(Context context, String filepath) {
        // A null or empty path ends the call with no upload and no callback.
        if (TextUtils.isEmpty(filepath)) {
            return;
        }

        TransferConfig config = new TransferConfig.Builder().build();
        TransferManager manager = new TransferManager(cosService, config);

        // Builds the object name from the formatted current time, two 8-character random strings
        // and the epoch milliseconds, so two uploads in the same millisecond are still unlikely to
        // collide.
        String str = DateUtil.formatDate(new Date(), DateUtil.compactDateTimeFormat) + StringHelper.randomString(8) + System.currentTimeMillis() + StringHelper.randomString(8);
        String cosPath = "xdty/app/" + str + ".png"; //对象在存储桶中的位置标识符，即称对象键

        PutObjectRequest putObjectRequest = new PutObjectRequest("bj-YOUR_APPID", cosPath, filepath);
        COSXMLUploadTask task = manager.upload(putObjectRequest, null);
        // The listener runs after the asynchronous transfer ends, not inside uploadImage.
        task.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The cast relies on TransferManager uploads reporting a COSXMLUploadTaskResult,
                // whose accessUrl is the uploaded object's URL.
                COSXMLUploadTask.COSXMLUploadTaskResult r = (COSXMLUploadTask.COSXMLUploadTaskResult) result;

                callback.onSuccess(r.accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Logs the client-side exception when present, otherwise the service-side one.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                // Failure is reported through onStart rather than onSuccess, so callers tell the
                // outcomes apart by which method fires.
                callback.onStart();
            }
        });
    }
}
