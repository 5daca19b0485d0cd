/*
 * Shows the user's current avatar and lets them replace it with a cropped photo from the camera or
 * the gallery, which is then uploaded and saved as their image URL. On start it loads the profile
 * through UserInfoPresenter and shows either the stored image URL or a default picture chosen by
 * sex. A new avatar goes through a chain of activity results: request 100 (camera) or 101
 * (gallery) feeds request 102 (crop in ClipImageActivity). The crop result is previewed and its
 * path kept in cropImagePath, and then a token is requested. onCosToken uploads the file with that
 * token, and the resulting URL goes to updateUserInfo. Permission requests 103 and 104 gate the
 * gallery and the camera.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.TencentCOSTokenBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.cloud.CosUploader;
import com.ixrorio.tiyu.listener.StartSuccessCallback;
import com.ixrorio.tiyu.mvp.mine.view.CosTokenView;
import com.ixrorio.tiyu.mvp.mine.presenter.UserInfoPresenter;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.FileUtils;
import com.ixrorio.tiyu.permission.util.PermissionUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AvatarPreviewActivity extends BaseDataActivity<CosTokenView, UserInfoPresenter> implements CosTokenView {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.iv_head_photo_7f0a018f)
    ImageView ivHeadPhoto;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tv_change_avatar)
    TextView tvChangeAvatar;
    /**
     * Target file for the camera's full-size output. openCamera sets it, the 100 result reads it
     * back, and it survives recreation through the saved-state bundle.
     */
    private File photoFile;
    /**
     * The same instance that createPresenter returns. It stays null until that method runs.
     */
    private UserInfoPresenter presenter;

    /**
     * Local path of the cropped image. The crop result sets it, and onCosToken reads it later for
     * the upload, so it must outlive the token request.
     */
    private String cropImagePath = "";

    /**
     * initData checks these three permissions together. If any one is missing, the explanatory
     * dialog is shown.
     */
    public static final String[] requiredPermissions = {
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * The gallery (103) and camera (104) requests are acted on. Every result must be
     * PERMISSION_GRANTED.
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == 103) {
            if (allGranted(grantResults)) {
                openGallery();
            }
            // A denied gallery request returns silently, while the camera branch below shows a
            // toast.
            return;
        }
        if (requestCode == 104) {
            if (allGranted(grantResults)) {
                openCamera();
                return;
            }
            Toast.makeText(this, "相机权限未打开,请手动打开相机权限", Toast.LENGTH_LONG).show();
        }
    }

    private static boolean allGranted(int[] grantResults) {
        // A null or empty result array counts as not granted, so neither the camera nor the
        // gallery opens.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void openCamera() {
        Log.d("jordan","*****************打开相机********************");
        // Photos go to a HEAD_IMAGE folder under the public Pictures directory. ensureDirectory
        // creates it if it is missing.
        File file = new File(Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES), "HEAD_IMAGE");
        String s = file.getPath();

        s =  ensureDirectory(s);

        // The millisecond timestamp gives each capture its own file name, so a retake never
        // overwrites the previous file.
        photoFile = new File(s, System.currentTimeMillis()+ ".jpg");
        try {
            Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断当前系统
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 允许相机应用写入输出文件
                takePicIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri photoUri = FileProvider.getUriForFile(this, "com.ixrorio.tiyu.fileProvider", photoFile);
                takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            // The result arrives in onActivityResult under code 100. The photo is then found
            // through photoFile, not through the returned Intent.
            startActivityForResult(takePicIntent, 100);
        } catch (SecurityException e) {
            e.printStackTrace();
            Toast.makeText(this, "相机权限未打开,请手动打开相机权限", Toast.LENGTH_LONG).show();
        }
    }

    private void openGallery() {
        Log.d("jordan","*****************打开图库********************");
        Intent chooseFromAlbumIntent = new Intent (Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent it = Intent.createChooser (chooseFromAlbumIntent, "请选择图片");
        // The picked image's URI comes back through data.getData() under request code 101.
        startActivityForResult (it, 101);
    }

    private void showAvatarPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select_avatar, null);
        TextView tvTakePhoto = view.findViewById(R.id.tv_take_photo);
        TextView tvChoosePhoto = view.findViewById(R.id.tv_choose_photo);
        TextView tvCancel = view.findViewById(R.id.tv_cancel_7f0a0084);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the popup spans the screen
        // width and is as tall as its content.
        PopupWindow popupWindow = new PopupWindow(view, -1, -2);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_avatar_popup_anchor, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 20);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup is open. The dismiss
        // listener sets it back to 1.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            // 关闭PopupWindow时,将透明度还原,这个设置不要忘了,不然PopupWindow退出时,背景依然是透明的
                params.alpha=1f;
                getWindow().setAttributes(params);
            }
        });

        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only write-storage is checked, but both write-storage and camera are requested
                // under 104. handlePermissionResult opens the camera only if every requested
                // permission is granted.
                if (ContextCompat.checkSelfPermission(getSelf(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 如果没有授权，则请求授权
                    ActivityCompat.requestPermissions(getSelf(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 104);
                } else {
                    openCamera();
                }
                // The popup closes at once in both branches, before any permission answer arrives.
                popupWindow.dismiss();
            }
        });
        tvChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read-storage alone gates the gallery. If it is missing, it is requested under
                // 103.
                if (ContextCompat.checkSelfPermission(getSelf(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 如果没有授权，则请求授权
                    ActivityCompat.requestPermissions(getSelf(),new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},103);
                }else {
                    openGallery();
                }
                popupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void requestUserInfo() {
        showLoading();
        // The stored user id, with 0 as the fallback, is the only parameter of the profile
        // request. The answer arrives in onUserInfo.
        int intValue = (Integer) SpUtils.get(AppApplication.instance, "userID", 0);
        Map map = new HashMap();
        map.put("id", Integer.valueOf(intValue));
        presenter.loadUserInfo(map);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AvatarPreviewActivity.class);
        context.startActivity(intent);
    }

    private void updateAvatar(String url) {
        int intValue = (Integer) SpUtils.get(AppApplication.instance, "userID", 0);
        Map map = new HashMap();
        map.put("id", Integer.valueOf(intValue));
        // An empty or null url leaves out "img", so the update request then carries only the id.
        if (!TextUtils.isEmpty(url)) {
            map.put("img", String.valueOf(url));
        }
        presenter.updateUserInfo(map);
    }

    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
        stopLoading();
        if (userInfoBean != null) {
            if (!TextUtils.isEmpty(userInfoBean.getImg())) {
                ImageLoader.loadUrl(AppApplication.instance, ivHeadPhoto, userInfoBean.getImg());
            } else {
                // A sex of "2" picks the girl icon. Any other value, including null, picks the boy
                // icon.
                ImageLoader.loadResource(AppApplication.instance, ivHeadPhoto, "2".equals(userInfoBean.getSex()) ? R.drawable.icon_head_girl : R.drawable.icon_head_boy);
            }
        }
    }

    @Override
    public void onError(BaseResultBean home) {
        // Any presenter error posts event 98 and then reloads the profile. That reload replaces a
        // local crop preview with the image the server holds.
        EventBus.getDefault().post(new BaseEvent<>(98));
        requestUserInfo();
    }

    @Override
    public void initData() {
        setTitle("头像");
        title.setTextColor(getResources().getColor(R.color.white));
        initBackButton();
        back.setImageResource(R.drawable.icon_title_bar_back_white);
        requestUserInfo();

        // The dialog is shown only when at least one of requiredPermissions is not yet granted.
        // The profile load above has already started either way.
        if (!XXPermissions.isGranted (this, requiredPermissions)) {
            PermissionUtil.showPermissionDialog (this, requiredPermissions, Arrays.asList (requiredPermissions),
                    "更换头像", true);
        }

    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.black);
        immersionBar.init();
    }

    /**
     * A null uri is ignored. Otherwise the image is sent to ClipImageActivity with type 1, and the
     * cropped result comes back under request code 102.
     */
    public void cropImage(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    Log.d("jordan","**********camera uri*******"+Uri.fromFile(photoFile).toString());
                    Log.d("jordan","**********camera path*******"+FileUtils.getPathFromUri (getSelf(), Uri.fromFile(photoFile)));
                    // photoFile may have been restored from saved state if the activity was
                    // recreated while the camera app was in front.
                    cropImage(Uri.fromFile(photoFile));
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uriPhoto = data.getData ();

                    Log.d("jordan","**********pick path*******"+FileUtils.getPathFromUri (getSelf(), uriPhoto));

                    cropImage(uriPhoto);
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // Turns the crop's returned URI into a file path, because the upload takes a
                    // path rather than a URI.
                    cropImagePath = FileUtils.getPathFromUri(getApplicationContext(), uri);
                    LogUtils.logInfo("REQUEST_CROP_PHOTO", "mCropImagePath = " + cropImagePath);

                    // An empty path skips both the preview and the upload.
                    if (!TextUtils.isEmpty(cropImagePath)) {
                        // The cropped image is previewed locally before any upload, so the shown
                        // avatar changes even if the upload later fails.
                        ImageLoader.loadUrl(AppApplication.instance, ivHeadPhoto, cropImagePath);
                    } else {
                        return;
                    }
                    Map map = new HashMap();
                    // The token request is sent with an empty parameter map. Its answer arrives in
                    // onCosToken, which reads cropImagePath.
                    presenter.loadCosToken(map);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes results only by request code. Results for 103 and 104 reopen the gallery or
        // camera once every permission is granted.
        handlePermissionResult(requestCode,grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            // Saving the path lets the 100 result find the captured file after the activity was
            // destroyed and recreated while the camera ran.
            outState.putString("photoFile", photoFile.getPath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // path is null when no capture was pending at save time, and photoFile is then left
        // unchanged.
        String path = savedInstanceState.getString("photoFile");
        if (path != null) {
            photoFile = new File(path);
        }
    }

    @OnClick(R.id.tv_change_avatar)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View v) {
        // Taps are dropped while AppTools.isIntervalElapsed(800) returns false.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_change_avatar) {
            showAvatarPopup();
        }
    }

    @Override
    public void startLoading() {
    }

    @Override
    public UserInfoPresenter createPresenter() {
        // The instance is kept so that requestUserInfo, updateAvatar and the crop result can call
        // it directly.
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter(this);
        this.presenter = userInfoPresenter;
        return userInfoPresenter;
    }

    @Override
    public void onCosToken(TencentCOSTokenBean tencentCosTokenBean) {
        // A null token skips the upload, with no message to the user.
        if (tencentCosTokenBean != null) {
            String tmpSecretId = tencentCosTokenBean.getTmpSecretId();
            String tmpSecretKey = tencentCosTokenBean.getTmpSecretKey();
            String sessionToken = tencentCosTokenBean.getSessionToken();
            Long expiredTime = tencentCosTokenBean.getExpiredTime();
            Long startTime = tencentCosTokenBean.getStartTime();
            final CosUploader uploadUtil = new CosUploader();
            // The uploader is set up with the temporary credentials and their start and expiry
            // times before uploadImage is called with the cropped file's path.
            uploadUtil.initService(getSelf(), tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);

            uploadUtil.uploadImage(getSelf(), cropImagePath);

            uploadUtil.setCallback(new StartSuccessCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String url) {
                        // A query suffix built from ResUtils.getAvatarRadius is appended, so the
                        // saved URL has the form url?imageMogr2/iradius/radius.
                        String accessUrl = url + "?imageMogr2/iradius/" + ResUtils.getAvatarRadius(getSelf());
                        LogUtils.logInfo("OnCOSUploadCallBack -- onSuccess -- ", "accessUrl ==> " + accessUrl);
                        updateAvatar(accessUrl);
                    }
                });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_avatar_preview;
    }

    private static String ensureDirectory(String path) {
        // An empty path returns "" without touching the file system. Otherwise missing directories
        // are created, and the same path is returned.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File rootDir = new File(path);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return path;
    }
}
