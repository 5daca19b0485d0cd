/*
 * Lets the user position an image behind a fixed square frame and then take a bitmap of what the
 * frame shows. An ImageView in MATRIX scale mode draws the bitmap through one shared Matrix. Drag
 * and pinch gestures add translations and scales to that matrix. MaskView, layered on top, paints
 * a dimmed overlay with a hole over the frame. The frame is a square inset 30dp from the shorter
 * side. setImageSrc reposts itself until the view has a size, and clip draws the ImageView shifted
 * by the frame's offset.
 */
package com.ixrorio.tiyu.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * 头像裁剪区域
 * Shows the image under a dimmed mask with a clear frame in the middle (a circle for clip type 1,
 * a square otherwise). The image can be moved with one finger and zoomed with two; clip() returns
 * the part of the image inside the frame, at screen resolution.
 */
public class ClipViewLayout extends FrameLayout {

    private static final float FRAME_MARGIN_DP = 30f;

    private final ImageView imageView;
    private final MaskView maskView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    /**
     * 1 gives a circular hole and border and any other value a square; clip returns the square
     * frame area either way.
     */
    private int clipType = 1;
    private float lastX;
    private float lastY;
    /**
     * Number of fingers down; dragging is allowed only when it is exactly one.
     */
    private int activePointers;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new MaskView(context);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the gesture's focus point keeps the spot between the fingers fixed
                // on screen, and successive factors compound on the matrix.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * @param clipType 1 圆形，其他 方形
     */
    public void setClipType(int clipType) {
        this.clipType = clipType;
        // Only the mask is redrawn; the image and matrix are left unchanged.
        maskView.invalidate();
    }

    /**
     * 加载要裁剪的图片；图片按裁剪框大小缩放后居中
     */
    public void setImageSrc(final Uri uri) {
        if (uri == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            // Before the first layout the size is 0, so the call is retried from the message queue
            // once layout may have happened.
            post(() -> setImageSrc(uri));
            return;
        }
        bitmap = decode(uri, getWidth(), getHeight());
        if (bitmap == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        updateFrame();
        // 缩放到正好盖住裁剪框
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        // Reset drops any pan and zoom left from a previous image.
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centers the scaled bitmap on the frame: a 2000x1000 bitmap and a 900px frame give scale
        // max(0.45, 0.9) = 0.9, so an 1800x900 image whose center sits on the frame's center.
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f, frame.centerY() - bitmap.getHeight() * scale / 2f);
        imageView.setImageMatrix(matrix);
    }

    private Bitmap decode(Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions without allocating pixels; the stream is
            // reopened for the real decode because the first one has been read through.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            // Doubles the sample size while halving once more would still leave both sides at
            // least the requested size: 4000x6000 into 1080x1920 passes at 2000x3000 and fails at
            // 1000x1500, so sampleSize is 2.
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or no read permission, yields null, which
            // setImageSrc treats as no image.
            e.printStackTrace();
            return null;
        }
    }

    private void updateFrame() {
        float margin = FRAME_MARGIN_DP * getResources().getDisplayMetrics().density;
        // Example: a 1080x1920 view at density 3 gives a 90px margin and a 900px side, placed at
        // left 90 and top 510.
        float side = Math.min(getWidth(), getHeight()) - 2 * margin;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        frame.set(left, top, left + side, top + side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the frame matching the new size; the image matrix is not readjusted.
        updateFrame();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first, so it has tracked the pinch before the pan
        // logic reads isInProgress.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                activePointers = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Once a second finger is down, dragging stops until the count falls back to one.
                activePointers = event.getPointerCount();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning only with one finger and no active pinch keeps the scale gesture's
                // pointer movement from also shifting the image.
                if (activePointers == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                // The last position is updated even when not panning, so the next pan step starts
                // from here.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // getPointerCount still includes the finger being lifted, hence the minus one.
                activePointers = event.getPointerCount() - 1;
                // The reference point moves to a finger that stays down, index 1 if pointer 0
                // lifted and otherwise index 0, so the next move does not jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture so the later move and up events arrive here.
        return true;
    }

    /**
     * 裁剪框内的图片；没有图片时返回 null
     */
    public Bitmap clip() {
        if (bitmap == null || frame.width() <= 0 || frame.height() <= 0) {
            return null;
        }
        // The result is the frame's size in view pixels, whatever the resolution of the decoded
        // bitmap.
        Bitmap result = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White fills any part of the frame that the image does not cover.
        canvas.drawColor(Color.WHITE);
        // Shifting the canvas by the frame's top-left corner puts the frame's area at 0,0 of the
        // result.
        canvas.translate(-frame.left, -frame.top);
        // Only the ImageView is drawn, so the mask and border do not appear in the result.
        imageView.draw(canvas);
        return result;
    }

    /**
     * 半透明遮罩，裁剪框内透明
     */
    private class MaskView extends View {
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        MaskView(Context context) {
            super(context);
            maskPaint.setColor(Color.parseColor("#99000000"));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (frame.isEmpty()) {
                // Covers a draw that happens before onSizeChanged has set the frame.
                updateFrame();
            }
            path.reset();
            // With even-odd fill, the inner shape inside the outer rectangle is left unfilled,
            // which cuts the hole.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (clipType == 1) {
                path.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, Path.Direction.CW);
            } else {
                path.addRect(frame, Path.Direction.CW);
            }
            canvas.drawPath(path, maskPaint);
            if (clipType == 1) {
                canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, borderPaint);
            } else {
                canvas.drawRect(frame, borderPaint);
            }
        }
    }
}
