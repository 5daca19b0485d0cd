/*
 * Lets the user move and scale the image whose Uri arrives as the Intent data, then crops it and
 * returns the saved file's Uri as the result. initView styles the status bar and title, reads
 * clipType and wires the two buttons. onResume loads the image into ClipViewLayout each time the
 * page resumes. Confirming runs saveClippedImage, which writes the crop into the app cache and
 * finishes with RESULT_OK. Cancelling finishes without setting any result.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.util.BitmapUtils;
import com.ixrorio.tiyu.util.FileUtils;
import com.ixrorio.tiyu.weight.ClipViewLayout;

import java.io.File;

/**
 * <p>
 * 切割图片
 */
public class ClipImageActivity extends BaseCommonActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    /**
     * These three views are looked up by hand in initView rather than through ButterKnife, so the
     * ViewBinding class does not touch them.
     */
    private ClipViewLayout clipView;
    private TextView cancelView;
    private TextView confirmView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(com.tencent.liteav.demo.vodcommon.R.color.black);
        immersionBar.init();
//        设置标题个颜色
        setTitle("移动缩放");
        title.setTextColor(getResources().getColor(com.tencent.liteav.demo.vodcommon.R.color.white));
        initBackButton();
        back.setImageResource(R.drawable.icon_title_bar_back_white);

        clipView = findViewById(R.id.clipViewLayout1);
        // Defaults to 1 when the caller puts no clipType extra, and is passed straight to
        // ClipViewLayout.
        int clipType = getIntent().getIntExtra("clipType", 1);
        clipView.setClipType(clipType);
        cancelView = findViewById(R.id.btn_cancel);
        confirmView = findViewById(R.id.btn_ok);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel: // 取消
                this.finish();
                break;
            case R.id.btn_ok: // 确定
                saveClippedImage();
                break;

        }
    }

    private void saveClippedImage() {
        File file;
        // A null crop is logged and the method returns, leaving the page open with no result set.
        Bitmap zoomedCropBitmap = clipView.clip();
        if (null == zoomedCropBitmap) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        Uri mSaveUri = null;
        String filename = "HEAD_IMAGE_CROP_";
        // Builds a name such as HEAD_IMAGE_CROP_ followed by the current time in milliseconds,
        // placed under getCacheDir().
        String CacheFileName = filename + System.currentTimeMillis();
        CacheFileName = new File(getCacheDir(), CacheFileName).getPath();
        file = FileUtils.saveBitmap(zoomedCropBitmap, CacheFileName);
        String oldPath = file.getPath();
        // Reads back the file just written and runs it through BitmapUtils.convert. It then writes
        // the result to the same path, so the returned file holds the converted image.
        Bitmap bm = BitmapFactory.decodeFile(oldPath);
        Bitmap newBm = BitmapUtils.convert(bm);
        File file1 = FileUtils.saveBitmap(newBm, CacheFileName);
        mSaveUri = Uri.fromFile(file1);
        if (null != mSaveUri) {
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            // setResult must come before finish so that the caller receives the Uri in its
            // activity result.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("ClipImageActivity", "image uri: " + getIntent().getData());
        // The image source is set on every resume, not only once, so returning to this page
        // reloads the Intent's image.
        clipView.setVisibility(View.VISIBLE);
        clipView.setImageSrc(getIntent().getData());
    }
}
