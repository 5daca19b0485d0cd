/*
 * Hosts a QR-code scanning fragment and hands what it reads back to the calling activity. initView
 * first checks the camera permission. It then places a CaptureFragment, using the custom
 * scan_camera layout, into fl_my_container with scanListener as its callback. Either callback
 * packs result_type and result_string into the result Intent and finishes the activity.
 */
package com.ixrorio.tiyu.mvp.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.hjq.permissions.XXPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.permission.util.PermissionUtil;

import java.util.Arrays;

public class ScanCodeActivity extends BaseCommonActivity {
    private CaptureFragment captureFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }
    /**
     * Used both as the array to check and, as a list, as the permissions shown in the dialog.
     */
    public static final String[] PERMISSIONS = {"android.permission.CAMERA"};


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle("扫码");
        // When the camera permission is missing, the user is asked through PermissionUtil. The
        // fragment setup below follows in either case and does not depend on the result of this
        // check.
        if (!XXPermissions.isGranted(getSelf(), PERMISSIONS)) {

            PermissionUtil.showPermissionDialog(getSelf(), PERMISSIONS, Arrays.asList(PERMISSIONS), "扫码功能", true);

        }
        captureFragment = new CaptureFragment();
// 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scan_camera);
        captureFragment.setAnalyzeCallback(scanListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }
    /**
     * Both outcomes return RESULT_OK, so callers must use result_type to tell them apart. It is 1
     * when a code was read into result_string, and 2 for a failed read with an empty string.
     */
    CodeUtils.AnalyzeCallback scanListener = new CodeUtils.AnalyzeCallback(){

        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {  //识别成功回调，二维码识别成功
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            getSelf().setResult(RESULT_OK, resultIntent);
            getSelf().finish();
        }

        @Override
        public void onAnalyzeFailed() { //二维码识别失败
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            getSelf().setResult(RESULT_OK, resultIntent);
            getSelf().finish();
        }
    };

}
