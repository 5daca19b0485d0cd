// Stand-in for Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud.core; not served by any registry reachable here): only the members this app calls.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

/**
 * One upload, run on its own thread. The outcome goes to the result listener on the main thread, also when the
 * listener is set after the upload has already finished.
 */
public class COSXMLUploadTask {

    /** The result of a finished upload; accessUrl is the object's URL. */
    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }

    private final CosXmlSimpleService cosService;
    private final PutObjectRequest request;
    private CosXmlResultListener listener;
    private boolean finished;
    private boolean delivered;
    private COSXMLUploadTaskResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlSimpleService cosService, PutObjectRequest request) {
        this.cosService = cosService;
        this.request = request;
    }

    void start() {
        Thread thread = new Thread(this::run, "COSXMLUploadTask");
        thread.setDaemon(true);
        thread.start();
    }

    private void run() {
        COSXMLUploadTaskResult r = null;
        CosXmlClientException ce = null;
        CosXmlServiceException se = null;
        try {
            CosXmlResult put = cosService.putObject(request);
            r = new COSXMLUploadTaskResult();
            r.httpCode = put.httpCode;
            r.httpMessage = put.httpMessage;
            r.headers = put.headers;
            r.accessUrl = put.accessUrl;
            java.util.List<String> etag = put.headers == null ? null : put.headers.get("ETag");
            r.eTag = etag == null || etag.isEmpty() ? null : etag.get(0);
        } catch (CosXmlClientException e) {
            ce = e;
        } catch (CosXmlServiceException e) {
            se = e;
        } catch (RuntimeException e) {
            ce = new CosXmlClientException(-1, "upload failed: " + e, e);
        }
        synchronized (this) {
            result = r;
            clientException = ce;
            serviceException = se;
            finished = true;
        }
        deliver();
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
        deliver();
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            CosXmlResultListener l;
            synchronized (this) {
                if (!finished || delivered || listener == null) {
                    return;
                }
                delivered = true;
                l = listener;
            }
            if (result != null) {
                l.onSuccess(request, result);
            } else {
                l.onFail(request, clientException, serviceException);
            }
        });
    }
}
