// Stand-in for android-pdf-viewer (barteksc, com.github.barteksc.pdfviewer; not served by any registry reachable here): only the members this app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain PDF view: {@link Configurator#load()} reads the document on a background thread, counts its pages
 * (android.graphics.pdf.PdfRenderer where it works, else the "/Type /Page" objects), renders the default page when
 * the renderer is available (else shows "page n / count"), and reports the page count to the load listener.
 */
public class PDFView extends View {
    private static final String TAG = "PDFView";
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;
    private Bitmap pageBitmap;
    private boolean loaded;
    private int spacingPx;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isRecycled() {
        return !loaded;
    }

    private void load(Configurator configurator) {
        loaded = false;
        pageCount = 0;
        pageBitmap = null;
        Context context = getContext();
        Thread worker = new Thread(() -> {
            try {
                byte[] data = readAll(configurator.stream);
                File file = File.createTempFile("pdfview", ".pdf", context.getCacheDir());
                Bitmap bitmap = null;
                int pages;
                try {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    }
                    int[] result = {0};
                    bitmap = render(file, configurator.defaultPage, result);
                    pages = result[0] > 0 ? result[0] : countPageObjects(data);
                } finally {
                    file.delete();
                }
                if (pages <= 0) {
                    throw new IOException("not a PDF document (no pages)");
                }
                final int count = pages;
                final Bitmap shown = bitmap;
                main.post(() -> onLoaded(configurator, count, shown));
            } catch (IOException | RuntimeException e) {
                main.post(() -> Log.e(TAG, "load pdf error", e));
            }
        }, "PDFView-load");
        worker.start();
    }

    private void onLoaded(Configurator configurator, int count, Bitmap bitmap) {
        pageCount = count;
        currentPage = Math.max(0, Math.min(configurator.defaultPage, count - 1));
        pageBitmap = bitmap;
        spacingPx = Math.round(configurator.spacing * getResources().getDisplayMetrics().density);
        loaded = true;
        requestLayout();
        invalidate();
        if (configurator.onLoadCompleteListener != null) {
            configurator.onLoadCompleteListener.loadComplete(count);
        }
    }

    /** Renders one page with PdfRenderer and stores the page count in pages[0]; null where PdfRenderer fails. */
    private static Bitmap render(File file, int page, int[] pages) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pages[0] = renderer.getPageCount();
            if (pages[0] == 0) {
                return null;
            }
            try (PdfRenderer.Page p = renderer.openPage(Math.max(0, Math.min(page, pages[0] - 1)))) {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, p.getWidth() * 2), Math.max(1, p.getHeight() * 2), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    /** Counts the page objects ("/Type /Page", not "/Type /Pages") of the document. */
    static int countPageObjects(byte[] data) {
        Matcher matcher = PAGE_OBJECT.matcher(new String(data, StandardCharsets.ISO_8859_1));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted;
        if (pageBitmap != null && pageBitmap.getWidth() > 0) {
            wanted = width * pageBitmap.getHeight() / pageBitmap.getWidth() + spacingPx;
        } else {
            wanted = Math.round(48 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loaded) {
            return;
        }
        if (pageBitmap != null) {
            Rect dst = new Rect(0, 0, getWidth(), getWidth() * pageBitmap.getHeight() / Math.max(1, pageBitmap.getWidth()));
            canvas.drawBitmap(pageBitmap, null, dst, null);
        } else {
            canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, textPaint);
        }
    }

    /** Settings of one load, ending in {@link #load()}. */
    public class Configurator {
        private final InputStream stream;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private boolean annotationRendering;
        private String password;
        private ScrollHandle scrollHandle;
        private boolean antialiasing = true;
        private int spacing;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }
    }
}
