/*
 * Shows a web page in a WebView and links it to native screens both ways. initData reads the
 * extras that the static start helpers put on the Intent. It loads the URL, may ask the presenter
 * for share data, and installs a JsInterface bridge and two WebView clients. The page calls bridge
 * methods to open login, order, course, service or PDF screens, or to pick media. Presenter
 * replies arrive through the WebDataView callbacks and are pushed back to the page or used to
 * start other screens. A file upload runs in order: openMedia stores a media type, the page's file
 * input calls onShowFileChooser, a chooser opens, and onActivityResult hands the chosen URIs back.
 */
package com.ixrorio.tiyu.mvp.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.CourseVideoBean;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.bean.ShareListAllBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.util.ClipboardHelper;
import com.ixrorio.tiyu.listener.BitmapCallback;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.util.WxShareUtil;
import com.ixrorio.tiyu.permission.util.QueryParamUtil;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.mine.activity.CourseChapterVideoActivity;
import com.ixrorio.tiyu.mvp.mine.activity.CourseVideoPlayListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyServiceDetailsActivity;
import com.ixrorio.tiyu.mvp.order.activity.SubmitOrderActivity;
import com.ixrorio.tiyu.mvp.web.view.WebDataView;
import com.ixrorio.tiyu.mvp.web.presenter.WebPresenter;
import com.ixrorio.tiyu.weight.CustomWebView;
import com.ixrorio.tiyu.weight.dialog.LoadingDialog;
import com.ixrorio.tiyu.weight.pop.SharePopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class WebViewActivity extends
        BaseDataActivity<WebDataView, WebPresenter> implements WebDataView {

    @BindView(R.id.back)
    ImageView mBack;
    /**
     * The bridge methods, back handling and event handlers all use this view, so most of them
     * check it for null first.
     */
    @BindView(R.id.webview_7f0a0067)
    CustomWebView mWebview;
    @BindView(R.id.iv_add_7f0a0164)
    ImageView mIvAdd;
    @BindView(R.id.title_bar_7f0a0087)
    RelativeLayout titleBar;
    /**
     * 视频上传类型
     */
    private String mediaType = "";

    /**
     * 返回时是否直接关闭页面
     */
    boolean backToApp = false;

    /**
     * 逻辑参数 == 多处使用
     */
    private String shareTitle = "";//分享标题
    private String shareImage = "";//分享图片
    private String shareContent = "";//分享内容
    private String shareUrl = "";//分享链接
    /**
     * Set to true when onProgressChanged reports 100 and back to false for any lower progress
     * value.
     */
    private boolean pageFinished;
    
    /**
     * 课程信息
     */
    private String courseChannel = "";
    /**
     * These four course fields are written by the bridge methods reportToAppCourse and
     * reportToAppVideoList. showVideoList reads them back after the video-list request returns, so
     * they must be set before requestVideoList is called.
     */
    private String courseObjectId = "";
    private String courseType = "";
    private int courseClassVideoId = 0;

    /**
     * 课程视频集合
     */
    private List<CourseVideoBean> courseVideoList = new ArrayList<>();


    /**
     * 页面 进度条
     */
    private ProgressBar progressBar2;
    /**
     * Created lazily by showLoading on its first call, then shown and dismissed again for each
     * page load.
     */
    protected LoadingDialog loadingDialog2;

    /**
     * 分享图片
     */
    Bitmap shareBitmap = null;

    /**
     * Holds the same instance that createPresenter returns; requestVideoList uses the inherited
     * presenter field instead.
     */
    private WebPresenter webPresenter;

    // 存储照片uri的变量
    private Uri cameraImageUri;

    // 文件选择回调
    private ValueCallback<Uri> uploadMessage;

    // 5.0+
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Stored by onFileChooserRequest so that openPhotoChooser can build its picker from the accept
     * types of the page's input element.
     */
    private WebChromeClient.FileChooserParams fileChooserParams;

    /**
     * Builds the login/enrollment payload for the page and hands it to the JS function
     * androidCallLoginResultToCheck. The user id and phone come from SpUtils, with defaults 0 and
     * "". enrollId is the "id" query parameter of KEY_URL. The see status must already be stored,
     * which showLogin does just before calling this. evaluateJavascript must run on the UI thread,
     * and showLogin is the only caller shown.
     */
    private void callLoginResultToJs() {
        //CreateBy
        int userid = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        String mPhone = (String) SpUtils.get(AppApplication.instance, "userPhone", "");
        //报名主键id
        String id = QueryParamUtil.getQueryParam(getIntent().getStringExtra("KEY_URL"), "id");

        Map<String, Object> params = new HashMap<>();
        params.put("createBy", userid);
        params.put("enrollId", id);
        params.put("mphone", mPhone);
        params.put("isSee", UserManager.getInstance().getSeeStatus());
        params.put("bangsHeight", "0");
        params.put("typeH5AndApp", "app");
        JSONObject jsonObject = new JSONObject(params);
        // The JSON text sits inside single quotes, so the page function gets it as a string
        // argument, for example '{"createBy":12,"enrollId":"5",...}'. Key order follows the
        // HashMap and is not fixed.
        String acctoken = "javascript:androidCallLoginResultToCheck('" + jsonObject + "')";
        //evaluateJavascript方式调用js方法
        mWebview.evaluateJavascript(acctoken, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The value the JS function returns is only logged; nothing else depends on it.
                LogUtils.logInfo("javascript:androidCallLoginResultToCheck ", "onReceiveValue = " + value);
            }
        });
    }

    // 处理权限结果的代码
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        // Handles only request code 104, the code openMedia uses. A grant needs no further action
        // here, because the chooser opens later when the page's file input fires.
        switch (requestCode) {
            case 104:
                // An empty grantResults array, as happens when the request is interrupted, counts
                // as a denial. Only the first entry, the first permission asked for, is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 相机权限已经打开
                } else {
                    // 相机权限未打开
                    if (mWebview != null) {
                        Toast.makeText(this, "相机权限未打开,请手动打开相机权限", Toast.LENGTH_LONG).show();
                        mWebview.goBack();
                    }
                }
                break;
            default:
                break;
        }
    }

    // 处理文件选择结果的代码
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Runs only for the photo chooser (request code 1) while an API 21+ callback is still
        // pending. Any other call returns at once.
        if (requestCode != 1 || filePathCallback == null) {
            return;
        }

        Uri[] results = null;

        // On success, the source of the result decides the URIs. With no result intent the camera
        // wrote to cameraImageUri. A multi-select arrives as ClipData, so three picked images
        // become an array of three. A single pick arrives as the data string.
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                //通过拍照获取文件
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                } else if (dataString != null) {
                    //通过选择文件获取文件
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // Clearing the callback after answering marks the request as done, so a later result sees
        // null and does nothing.
        if (results != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else {
            // A camera that hands back no intent data has written the photo; a cancel gives null.
            filePathCallback.onReceiveValue(resultCode == RESULT_OK ? new Uri[]{cameraImageUri} : null);
            filePathCallback = null;
        }
    }

    /**
     * 拍摄并上传
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void chooseMedia(String mediaType) {
        // Routes on the type that openMedia stored earlier: "photo" or "video" opens the matching
        // chooser. An empty or unknown type answers the pending callback with null, so the page's
        // file input is not left waiting. If the page never called openMedia, mediaType is still
        // "" and every chooser request is answered this way.
        if (!TextUtils.isEmpty(mediaType)) {
            if ("photo".equals(mediaType)) {
                // 打开系统相册
                openPhotoChooser();
            } else if ("video".equals(mediaType)) {
                // 打开视频选择
                openVideoChooser();
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }


    /**
     * 5.0+ 调用摄像头
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void openPhotoChooser() {
        // 照片
        File imageStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        // Makes sure the MyApp folder under the public Pictures directory exists before a camera
        // is told to write into it.
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }

        // The file name carries the current millisecond timestamp, as in IMG_<millis>.jpg, so each
        // capture gets a new name.
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // Kept in a field because camera apps write to EXTRA_OUTPUT and often return no intent
        // data. In that case the result handling falls back to this URI.
        cameraImageUri = Uri.fromFile(file);

        List<Intent> cameraIntents = new ArrayList<Intent>();

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();
        // Builds one explicit capture intent for each installed camera app, each pointed at the
        // same output URI. They appear as extra entries in the chooser next to the file picker.
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo info : listCam) {
            String packageName = info.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntents.add(intent);
        }

        // 文件选择Intent
        Intent contentSelectionIntent;
        if (fileChooserParams != null) {
            contentSelectionIntent = fileChooserParams.createIntent();
        } else {
            contentSelectionIntent = new Intent();
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");
            contentSelectionIntent.setAction(Intent.ACTION_PICK);
        }

        // Allows multi-select; several picks come back as ClipData, which handleFileChooserResult
        // unpacks.
        contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // 创建Chooser Intent
        Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "选择照片");
        //Camera
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        // Request code 1 routes the result to the photo branch of onActivityResult.
        startActivityForResult(chooserIntent, 1);
    }

    /**
     * 调用摄像头录制视频
     */
    private void openVideoChooser() {
        // 视频
        File imageStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }

        List<Intent> cameraIntents = new ArrayList<Intent>();

        // Video capture intents get no EXTRA_OUTPUT, so the recorded clip's URI comes back in the
        // result intent's data, which the request code 2 branch reads. Quality 1 asks for high
        // quality, and the duration limit is in seconds, so recording stops at 120 s.
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //设置视频质量
        captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //设置视频录制的最长时间
        captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo info : listCam) {
            String packageName = info.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intent.setPackage(packageName);
            cameraIntents.add(intent);
        }

        // 文件选择Intent
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("video/*");

        // 创建Chooser Intent
        Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "选择视频");
        //Camera
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        // Request code 2 routes the result to the video branch of onActivityResult.
        startActivityForResult(chooserIntent, 2);
    }

    /**
     * Passes results from the two choosers back to the page. Whichever callback is pending is
     * answered once and then cleared. The API 21+ filePathCallback takes precedence over
     * uploadMessage. If neither is pending, the result is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (null == uploadMessage && null == filePathCallback) {
                return;
            }

            // This is null when the user cancels or no intent comes back; the uploadMessage branch
            // then falls back to the camera file.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            if (filePathCallback != null) {
                // handleFileChooserResult repeats the request code and callback checks itself,
                // then answers and clears filePathCallback.
                handleFileChooserResult(requestCode, resultCode, intent); // Handle file chooser result
            } else {
                // Photo
                if (uploadMessage != null) {
                    if (result == null) {
                        uploadMessage.onReceiveValue(cameraImageUri);
                        uploadMessage = null;
                    } else {
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }
                }
            }
        } else if (requestCode == 2) {
            if (null == uploadMessage && null == filePathCallback) {
                return;
            }

            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            if (filePathCallback != null) {
                // Video
                if (resultCode == RESULT_OK && result != null) {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                } else {
                    // A cancelled or empty video pick answers with an empty array, whereas a
                    // cancelled photo pick answers with null.
                    filePathCallback.onReceiveValue(new Uri[]{});
                    filePathCallback = null;
                }
            } else {
                // Video
                if (uploadMessage != null) {
                    if (resultCode == RESULT_OK) {
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    } else {
                        // A cancelled pick for the older single-URI callback answers with
                        // Uri.EMPTY rather than null.
                        uploadMessage.onReceiveValue(Uri.EMPTY);
                        uploadMessage = null;
                    }
                }
            }
        }
    }

    /**
     * 按键功能监听 == 返回控制
     */
    @Override
    public void onBackPressed() {
        // When backToApp is set, the page closes even if the WebView has history. Otherwise back
        // first walks the web history and finishes only when none is left. The m_back click uses
        // the same order.
        runOnUiThread(() -> {
            //// 如果存在历史页面，就让网页返回上一页面
            if (mWebview != null && backToApp) {
                finish();
            } else if (mWebview != null && mWebview.canGoBack()) {
                mWebview.goBack();
            } else {
                finish();
            }
        });
    }

    /**
     * 触发成功- 关闭 刷新
     * @param baseEvent
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent baseEvent) {
        // Runs on the main thread through EventBus. Codes 4 and 82 act after a 500 ms delay. Code
        // 4 re-checks login: a logged-in user gets requestEnrollStatus, whose reply reaches the
        // page via showLogin; otherwise the login screen opens. Code 30 calls a page function, 31
        // shows a toast, 82 reloads the page, and any other code is ignored.
        switch (baseEvent.getCode()) {
            case 4:
                // A Handler created here on the main thread posts to the main looper, so the
                // delayed work can touch views.
                new Handler().postDelayed(() -> {
                    if (UserManager.isLoggedIn()) {
                        requestEnrollStatus();
                    } else {
                        LoginActivity.start(getSelf());
                    }
                }, 500);
                break;
            case 30:
            {
                // 这些代码将在主线程中执行
                mWebview.evaluateJavascript("javascript:androidCallReportBuySuccess()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 处理 JavaScript 方法执行后的返回值
                        LogUtils.logInfo("WebActivity", "onReceiveValue: javascript:androidCallReportBuySuccess --> " + value.toString());
                    }
                });
                break;
            }
            case 31:
                //支付失败
                ToastUtil.showToast("支付失败");
                break;
            case 82:
                //通知h5 刷新
                if (mWebview != null) {
                    new Handler().postDelayed(() -> mWebview.reload(), 500);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is forwarded so that request code 104 from openMedia can be
        // handled.
        handlePermissionResult(requestCode, grantResults);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initData() {
        String stringTitle = getIntent().getStringExtra("KEY_TITLE");
        String stringUrl = getIntent().getStringExtra("KEY_URL");
        String stringRequestUrl = getIntent().getStringExtra("KEY_REQUEST_URL");

        //是否隐藏原生标题栏
        Boolean aBoolean = getIntent().getBooleanExtra("KEY_HIDE_TITLE_BAR", false);
        // A missing KEY_HIDE_TITLE_BAR extra reads as false, so the native title bar stays
        // visible.
        titleBar.setVisibility(aBoolean ? View.GONE : View.VISIBLE);

        //是否控制返回关闭页面
        backToApp = getIntent().getBooleanExtra("KEY_TITLE_BACK_APP", false);

        // With an empty or missing URL nothing is loaded; KEY_PARAM is only logged here.
        if (!TextUtils.isEmpty(stringUrl)) {
            mWebview.loadUrl(stringUrl);
            String stringParam = getIntent().getStringExtra("KEY_PARAM");
            if (!TextUtils.isEmpty(stringParam)) {
                LogUtils.logInfo("WebActivity", "URL ==> " + stringUrl + " 参数：" + stringParam);
            } else {
                LogUtils.logInfo("WebActivity", "URL ==> " + stringUrl);
            }
        }

        //分享内容请求
        if (!TextUtils.isEmpty(stringRequestUrl)) {
            // Only startWithSource sets KEY_REQUEST_URL; the presenter's reply arrives in
            // showShareList.
            requestUrlData(stringRequestUrl);
        }

        //再WebView内兼容Https和Http混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http sub-resources instead of having the WebView block them.
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Exposes the bridge as the global "android", so the page calls methods such as
        // android.closePage().
        mWebview.addJavascriptInterface(new JsInterface(), "android");

        if (!TextUtils.isEmpty(stringTitle)) {
            setTitle(stringTitle);
        }
        //链接跳转都会走这个方法
        // 一些onReceivedError，onReceivedHttpError，onReceivedSslError，onPageFinished等等状态
        // 很多WebViewClient方法都可以监听到
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //解析完后再显示所有图片
                mWebview.getSettings().setBlockNetworkImage(false);
            }

            @Override
            // 增加https请求失败的时候
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so a page with an invalid certificate
                // does not show.
                handler.cancel();  //证书无效时取消连接
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to the system through ACTION_VIEW. Every other URL, whatever its
                // scheme, is loaded in this same WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true; // 返回 true 表示该链接已被处理
                }
                view.loadUrl(url);
                return true; // 返回 true 表示该链接已被处理
            }
        });
        // 链接跳转中的进度条、页标题变化、图标变化信息等实时监控
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides, the loading dialog is dismissed and the page is marked
                // finished. Any lower value shows the bar and the dialog; showLoading itself skips
                // a second show.
                if (newProgress == 100) {
                    progressBar2.setVisibility(View.GONE);
                    stopLoading();
                    pageFinished = true;
                } else {
                    // 网页未加载完成
                    if (progressBar2.getVisibility() == View.GONE) {
                        progressBar2.setVisibility(View.VISIBLE);
                    }
                    //设置进度条的值
                    progressBar2.setProgress(newProgress);
                    showLoading();
                    pageFinished = false;
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooser) {
                // Returning true commits this activity to answering uploadMsg exactly once, which
                // chooseMedia or onActivityResult then does.
                onFileChooserRequest(uploadMsg, fileChooser);
                return true;
            }
        });
    }

    /**
     * 网络请求 ==
     *
     * @param relativeUrl -
     */
    private void requestUrlData(String relativeUrl) {
        // Sends the relative URL as the single "url" parameter; the reply is delivered to
        // showShareList.
        Map<String, String> params = new HashMap<>();
        params.put("url", relativeUrl);
        webPresenter.loadShareList(params);
    }

    /**
     * 网络请求 == 查询 用户购买课程的参与状态
     */
    private void requestEnrollStatus() {
        //报名主键id
        String stringUrl = getIntent().getStringExtra("KEY_URL");
        // When the activity has no URL, enrollId stays "" instead of being parsed; the user id
        // defaults to 0 when nothing is stored.
        String id = "";
        if (!TextUtils.isEmpty(stringUrl)) {
            id = QueryParamUtil.getQueryParam(stringUrl, "id");
        }
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        params.put("enrollId", id);
        // The reply comes back through showLogin, which forwards the login result to the page.
        webPresenter.loadLogin(params);
    }

    /**
     * 网络请求 课程视频信息列表
     *
     * @param videosId
     */
    private void requestVideoList(List<String> videosId) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoIds", videosId);
        // The reply comes back through showVideoList, which opens the play-list screen.
        presenter.loadVideoList(params);
    }

    /**
     * 展示分享窗口
     *
     * @param title
     * @param url
     * @param image
     * @param content
     */
    private void showSharePop(String title, String url, String image, String content) {
        // The share image loads asynchronously while the popup shows at once. shareBitmap is set
        // only when loading finishes, so a share tapped earlier sends the previous bitmap, or null
        // on first use.
        if (!TextUtils.isEmpty(image)) {
            LogUtils.logInfo("sharePopView 图片s_img:",image);
            ImageLoader.loadBitmap(getSelf(), image, new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap resource) {
                    LogUtils.logInfo("sharePopView 图片像素:", resource.getWidth() + "x" + resource.getHeight());
                    shareBitmap = resource;
                }
            });
        }

        SharePopWindow.ShareListener listener = new SharePopWindow.ShareListener() {

            @Override
            public void onWechatFriend() {
                // The two share callbacks differ only in the last argument passed to shareWebpage:
                // 0 here and 1 in onFriendCircle.
                String appId = "YOUR_WECHAT_APP_ID";//微信申请的
                WxShareUtil.shareWebpage(AppApplication.instance, appId,
                        url, title, content, shareBitmap, 0);
            }

            @Override
            public void onFriendCircle() {

                String appId = "YOUR_WECHAT_APP_ID";//微信申请的
                WxShareUtil.shareWebpage(AppApplication.instance, appId,
                        url, title, content,shareBitmap,1);
            }

            @Override
            public void onCopyUrl() {
                // An empty URL copies nothing.
                if (!TextUtils.isEmpty(url)) {
                    new ClipboardHelper(getApplicationContext(), url).copy();
                }

            }

            @Override
            public void onCancel() {
            }
        };


        new SharePopWindow(this, listener).show();

    }

    /**
     * Delegates to startWebView, so the two entry points behave the same.
     */
    public static void start(Context context, String title, String url) {
        startWebView(context, title, url);
    }

    public static void startWebView(Context context, String title, String rUrl) {
        // Only title and URL are set, so the title bar shows and back walks the web history.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", rUrl);
        context.startActivity(intent);
    }

    /**
     * 提供参数跳转方式：
     * @param title 标题
     * @param url 链接地址
     * @param requestUrl 请求地址
     */
    public static void startWithSource(Context context, String title, String url, String requestUrl) {
        // Adds KEY_REQUEST_URL, which makes initData fetch share data and can reveal the share
        // button.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_REQUEST_URL", requestUrl);
        context.startActivity(intent);
    }

    /**
     * 提供参数跳转方式：
     * @param title 标题
     * @param url 链接地址
     */
    public static void startWebViewWithParam(Context context, String title, String url, String param, boolean isHideTitle, boolean backToApp) {
        // KEY_PARAM is logged in initData and returned to the page by motionAnalysisReport_v2.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_PARAM", param);//参数
        intent.putExtra("KEY_HIDE_TITLE_BAR", isHideTitle);//是否隐藏原生标题栏
        intent.putExtra("KEY_TITLE_BACK_APP", backToApp);//是否控制返回
        context.startActivity(intent);
    }

    /**
     * 提供不带参数跳转方式：
     * @param title 标题
     * @param url 链接地址
     */
    public static void startWebViewNoParam(Context context, String title, String url, boolean isHideTitle, boolean backToApp) {
        // The same as startWebViewWithParam without KEY_PARAM, so motionAnalysisReport_v2 returns
        // null.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_HIDE_TITLE_BAR", isHideTitle);//是否隐藏原生标题栏
        intent.putExtra("KEY_TITLE_BACK_APP", backToApp);//是否控制返回
        context.startActivity(intent);
    }

    //Js与安卓交互桥梁的类
    public class JsInterface {
        /**
         * Bridge methods run on a WebView background thread, not the UI thread, so view work is
         * wrapped in runOnUiThread. closePage walks web history before finishing and, unlike back,
         * does not check backToApp.
         */
        @JavascriptInterface
        public void closePage() {
            runOnUiThread(() -> {
                //// 如果存在历史页面，就让网页返回上一页面
                if (mWebview != null && mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    finish();
                }
            });
        }

        /**
         * h5 调用安卓方法，关闭当前页面
         */
        @JavascriptInterface
        public void finishWeb() {
            // Closes the page regardless of web history or backToApp.
            runOnUiThread(() -> finish());
        }


        @JavascriptInterface
        public void callPhone(String phone) {
            // ACTION_DIAL opens the dialer with the number filled in; no call is placed. An empty
            // number does nothing.
            if (mWebview != null && !TextUtils.isEmpty(phone)) {
                LogUtils.logInfo("AndroidToJs--", "android.callPhone('" + phone + "')");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void shareWeChat(String title, String url, String image, String content) {
            // Only logs the URL; the share popup comes from the native share button instead.
            LogUtils.logInfo("shareWeChat :", "s_url = " + url);
        }

        /**
         * 视频 单课程 播放
         * @param channel
         * @param type
         * @param objectId
         * @param classVideoId
         */
        @JavascriptInterface
        public void reportToAppCourse(String channel, String type, String objectId, int classVideoId) {
            LogUtils.logInfo("WebActivity", "[ android.reportToAppCourse ] " +
                    "\n 渠道id(courseChannel): " + channel +
                    "\n 业务id(courseObjectId) : " + objectId +
                    "\n 课程id(courseClassVideoId) : " + classVideoId +
                    "\n 课程类型(courseType) : " + type);
            // The course fields are stored before the chapter screen opens, so the same values are
            // also available to the rest of the activity.
            courseChannel = channel;
            courseObjectId = objectId;
            courseClassVideoId = classVideoId;
            courseType = type;
            CourseChapterVideoActivity.startActivity(getSelf(), classVideoId, courseChannel, courseObjectId, courseType);

        }

        /**
         * 视频列表 播放
         * @param channel
         * @param type
         * @param objectId
         * @param classVideoId
         * @param videoIdsArray
         */
        @JavascriptInterface
        public void reportToAppVideoList(String channel, String type, String objectId, int classVideoId, String videoIdsArray) {
            LogUtils.logInfo("WebActivity", "[ android.reportToAppVideoList ] " +
                    "\n 渠道id(courseChannel): " + channel +
                    "\n 业务id(courseObjectId) : " + objectId +
                    "\n 课程id(courseClassVideoId) : " + classVideoId +
                    "\n 课程类型(courseType) : " + type +
                    "\n 课程视频集合(courseVideosIdArray) : " + videoIdsArray);
            // The fields are stored before the asynchronous request, because showVideoList reads
            // them when the reply arrives.
            courseChannel = channel;
            courseObjectId = objectId;
            courseClassVideoId = classVideoId;
            courseType = type;
            if (!TextUtils.isEmpty(videoIdsArray)) {
                // A comma-separated id string such as "12,34,56" becomes ["12","34","56"]. Spaces
                // are kept, and an empty string sends no request.
                String[] split = videoIdsArray.split(",");
                List<String> videoIdsList = Arrays.asList(split);
                LogUtils.logInfo("WebActivity", "[ android.reportToAppVideoList ] " + videoIdsList.size());
                requestVideoList(videoIdsList);
            }
        }

        @JavascriptInterface
        public void loginStatus() {
            // Logged-in users trigger the enrollment query, whose reply reaches the page through
            // showLogin; anyone else is sent to the login screen.
            runOnUiThread(() -> {
                //检测状态
                if (UserManager.isLoggedIn()) {
                    requestEnrollStatus();
                } else {
                    //跳转登录
                    LoginActivity.start(getSelf());
                }
            });
        }

        @JavascriptInterface
        public void toCreateOrderPage(int goodId) {
            // Two overloads share this name; the number of arguments the page passes picks which
            // one runs.
            if (UserManager.isLoggedIn()) {
                SubmitOrderActivity.startForGoods(getSelf(), goodId);
            } else {
                LoginActivity.start(getSelf());
            }
        }

        @JavascriptInterface
        public void toCreateOrderPage(int goodId, int hasDiscount) {
            LogUtils.logInfo("WebActivitytoCreateOrderPage()","----android.toCreateOrderPage(" + goodId + "," + hasDiscount + ")");
            if (UserManager.isLoggedIn()) {
                SubmitOrderActivity.startForEnroll(getSelf(), goodId,hasDiscount);
            } else {
                LoginActivity.start(getSelf());
            }
        }

        /**
         * 健康运动数据分析报告 =
         */
        @JavascriptInterface
        public String motionAnalysisReport_v2(){
            // Returns the launch parameter synchronously to the page; it is null when the activity
            // was started without KEY_PARAM.
            String stringExtra = getIntent().getStringExtra("KEY_PARAM");
            return stringExtra;
        }

        /**
         * 问诊 =
         */
        @JavascriptInterface
        public void toConsultingPage(){
            if (UserManager.isLoggedIn()) {
                // Opens a second instance of this activity with an empty title, so its title comes
                // only from share data, if any.
                WebViewActivity.startWebView(getSelf(),"","https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/2");
            } else {
                LoginActivity.start(getSelf());
            }
        }

        /**
         * android.toAppViewPDF(fileUrl) 与 H5  - PDF
         * @param fileUrl PDF 文件地址
         */
        @JavascriptInterface
        public void toAppViewPDF(String fileUrl) {
            String stringExtra = getIntent().getStringExtra("KEY_TITLE");
            if (!TextUtils.isEmpty(fileUrl)) {
                // The PDF screen reuses this page's launch title.
                FileWebViewActivity.start(getSelf(),stringExtra,fileUrl);
            } else {
                ToastUtil.showToast("暂无资源链接");
            }
        }

        /**
         * 我的服务跳转
         */
        @JavascriptInterface
        public void toAppStudyMyService(int serviceType, String serviceCode) {
            //跳转页面
            if (UserManager.isLoggedIn()) {
                MyServiceDetailsActivity.launch(getSelf(),serviceType,serviceCode,false);
            } else {
                LoginActivity.start(getSelf());
            }
        }

        /**
         * 打开媒体
         * @param mediaType
         */
        @JavascriptInterface
        public void openMedia(String mediaType) {
            //open  视频/图片 上传
            setMediaType(mediaType);
            if (ContextCompat.checkSelfPermission(getSelf(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getSelf(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 104);
            } else {
                setMediaType(mediaType);
            }
        }
    }

    @Override
    public WebPresenter createPresenter() {
        // The reference is kept so that private methods can call presenter requests through
        // webPresenter.
        webPresenter = new WebPresenter(this);
        return webPresenter;
    }

    @Override
    public void initView() {
        // 状态栏设置
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

        // 构建自定义的 ProgressBar
         progressBar2 = new ProgressBar(getSelf(), null, android.R.attr.progressBarStyleHorizontal);
        // 代码设置宽高度
        progressBar2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));

        // 进度条颜色
        int backgroundColor = getResources().getColor(R.color.theme_blue);

        // 创建ColorDrawable
        ColorDrawable progressColor = new ColorDrawable(backgroundColor);
        // 创建ClipDrawable
        ClipDrawable clipProgress = new ClipDrawable(progressColor, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // 设置进度条的样式
        progressBar2.setProgressDrawable(clipProgress);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * 刷新带返回值
     *
     * @param loginBean
     */
    @Override
    public void showLogin(LoginBean loginBean) {
        // The see status is saved first because callLoginResultToJs reads it back into the
        // payload; a null bean sends nothing to the page.
        if (loginBean != null) {
            UserManager.getInstance().setSeeStatus(loginBean.getIsSee());
            callLoginResultToJs();
        }
    }

    /**
     * 【分享】展示信息 ==
     *
     * @param shareList 分享信息集合
     */
    @Override
    public void showShareList(List<ShareListAllBean> shareList) {
        // Only the first entry is used. A missing name leaves the title empty, and the share
        // button shows only when sharingStatus equals "1".
        if (shareList != null && shareList.size() > 0) {
            //获取标题
            shareImage = shareList.get(0).getImg();
            shareContent = shareList.get(0).getContent();
            shareTitle = shareList.get(0).getName();
            String sharingStatus = shareList.get(0).getSharingStatus();
            shareUrl = shareList.get(0).getUrl();

            String title = "";
            if (!TextUtils.isEmpty(shareTitle)) {
                title = shareTitle;
            }
            setTitle(title);

            //根据分享状态展示右侧分享按钮
            mIvAdd.setImageResource(R.drawable.icon_share);
            mIvAdd.setVisibility("1".equals(sharingStatus) ? View.VISIBLE : View.GONE);
        }
    }

    public void setMediaType(String mediaType) {
        LogUtils.logVerbose("mediaType.mediaType.", mediaType);
        // Remembered until the next chooser request, so a later file input without a new openMedia
        // call reuses the same type.
        this.mediaType = mediaType;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onFileChooserRequest(ValueCallback<Uri[]> uploadMsg,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // A newer request replaces any callback still pending; chooseMedia then answers it or
        // opens a chooser.
        filePathCallback = uploadMsg;
        this.fileChooserParams = fileChooserParams;
        chooseMedia(mediaType);
    }

    /**
     * 展示视频列表
     * @param videoListBean
     */
    @Override
    public void showVideoList(List<VideoVosListBean> videoListBean) {
        // An empty or null list does nothing. Otherwise the list is rebuilt from scratch, pid and
        // id both take the item's id, and the play-list screen opens with the course fields stored
        // by reportToAppVideoList.
        if (videoListBean != null && videoListBean.size() > 0) {
            courseVideoList.clear();

            for (int i = 0; i < videoListBean.size(); i++) {
                CourseVideoBean courseVideoBean = new CourseVideoBean();
                courseVideoBean.setPid(videoListBean.get(i).getId());
                courseVideoBean.setId(videoListBean.get(i).getId());
                courseVideoBean.setName(videoListBean.get(i).getName());
                courseVideoBean.setContent(videoListBean.get(i).getContent());
                courseVideoBean.setProgress(videoListBean.get(i).getProgress());
                courseVideoBean.setPercent(videoListBean.get(i).getPercent());
                courseVideoBean.setAppId(videoListBean.get(i).getAppId());
                courseVideoBean.setPosition(videoListBean.get(i).getPosition());
                courseVideoBean.setSign(videoListBean.get(i).getSign());
                courseVideoBean.setVideoId(videoListBean.get(i).getVideoId());
                courseVideoBean.setImage(videoListBean.get(i).getImage());
                courseVideoBean.setDisplay(videoListBean.get(i).getDisplay());
                courseVideoBean.setLevel(videoListBean.get(i).getLevel());
                courseVideoBean.setType(videoListBean.get(i).getType());
                courseVideoBean.setStatus(videoListBean.get(i).getStatus());
                courseVideoBean.setNumber(videoListBean.get(i).getNumber());
                courseVideoBean.setLabelName(videoListBean.get(i).getLabelName());
                courseVideoBean.setTimeLength(videoListBean.get(i).getTimeLength());
                courseVideoBean.setTimeLengthForLong(videoListBean.get(i).getTimeLengthForLong());
                courseVideoList.add(courseVideoBean);
            }

            CourseVideoPlayListActivity.start(getSelf(), courseVideoList, courseClassVideoId, courseChannel, courseObjectId, courseType);
        }

    }

    /**
     * 网络请求 == 查询 ==
     */
    @Override
    public void startLoading() {
    }

    /**
     * 网络请求 == 完成 ==
     */
    @Override
    public void stopLoading() {
        // Safe to call before any dialog exists, because the null check covers a page that never
        // reported progress.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
    }

    /**
     * 网络请求 == 查询 ==
     */
    @Override
    public void showLoading() {
        // Built once as a 200 dp square that touches outside it cannot dismiss. The isFinishing
        // check keeps it from showing on an activity that is closing, and the isShowing check
        // avoids showing it twice.
        if (loadingDialog2 == null) {
            int dialogWidth = ResUtils.dpToPx(AppApplication.instance, 200);
            int dialogHeight = ResUtils.dpToPx(AppApplication.instance, 200);
            loadingDialog2 = new LoadingDialog(getSelf(), dialogWidth, dialogHeight,
                    R.layout.dialog_web_loading,
                    R.style.loading_dialog_theme, Gravity.CENTER,
                    R.style.loading_dialog_anim);
            loadingDialog2.setCanceledOnTouchOutside(false);
        }

        if (!isFinishing() && !loadingDialog2.isShowing()) {
            loadingDialog2.show();
        }
    }

    @OnClick({R.id.m_back, R.id.id_choose_share_project})
    public void onViewClicked(View view) {
        // The back button follows the same order as onBackPressed. The share button passes the
        // fields filled by showShareList, which are still empty strings before that reply arrives.
        switch (view.getId()) {
            case R.id.m_back:
                //// 如果存在历史页面，就让网页返回上一页面
                if (mWebview != null && backToApp) {
                    finish();
                } else if (mWebview != null && mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.id_choose_share_project:
                //分享按钮
                showSharePop(shareTitle, shareUrl, shareImage, shareContent);
                break;
            default:
                break;
        }
    }
}
