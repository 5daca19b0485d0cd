/*
 * Builds its layout in code: a black frame that holds a ViewPager and an indicator text centred at
 * the bottom. onCreate copies the URL list, the thumbnail size and the start position from the
 * intent. The inner adapter then makes one image view per URL and loads it with Glide. A page
 * change calls showIndicator, which reads the same imgUrls list as the adapter. imgUrls is filled
 * once, before the adapter is set, and is not changed afterwards.
 */
package com.ixrorio.tiyu.mvp.photoViewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixrorio.tiyu.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photo pager: swipes through the given image URLs starting at the tapped one, with a
 * "n/total" indicator. A tap on a photo closes the pager.
 */
public class ImagePagerActivity extends BaseActivity {

    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imagesize";

    private final List<String> imgUrls = new ArrayList<>();
    private ImageSize imageSize;
    private TextView indicator;

    /**
     * @param imageSize size of the tapped thumbnail; it is loaded at that size first, so the photo
     *                  shows while the full image loads
     */
    public static void start(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list is copied into an ArrayList, the type the string-list extra requires.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        // Android requires the new-task flag when an activity is started from a context that is
        // not an activity, such as the application.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> urls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // A missing list leaves the pager empty; showIndicator then hides the indicator because
        // the size is not above 1.
        if (urls != null) {
            imgUrls.addAll(urls);
        }
        // This is null when no size was passed, and the adapter then loads only the full image.
        imageSize = (ImageSize) getIntent().getSerializableExtra(INTENT_IMAGESIZE);
        int startPos = getIntent().getIntExtra(INTENT_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        // The generated id lets the view system save and restore the pager's state.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 40 dp to pixels by the screen density, for example 120 px at a density of 3.0.
        lp.bottomMargin = (int) (40 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // A start position outside the list is ignored, and the pager stays on page 0.
        if (startPos >= 0 && startPos < imgUrls.size()) {
            viewPager.setCurrentItem(startPos);
        }
        // This sets the text for the start page in every case, including page 0, where no page
        // change is reported.
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // A single photo needs no indicator.
        indicator.setVisibility(imgUrls.size() > 1 ? View.VISIBLE : View.GONE);
        // Positions are zero-based, so index 2 of 5 photos reads "3/5".
        indicator.setText((position + 1) + "/" + imgUrls.size());
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping the photo closes the pager.
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String url = imgUrls.get(position);
            // With a positive width and height, Glide first loads the same URL resized to the
            // thumbnail size and shows it until the full image arrives. A zero or negative
            // dimension skips this step.
            if (imageSize != null && imageSize.getWidth() > 0 && imageSize.getHeight() > 0) {
                Glide.with(ImagePagerActivity.this).load(url)
                        .thumbnail(Glide.with(ImagePagerActivity.this).load(url).override(imageSize.getWidth(), imageSize.getHeight()))
                        .into(imageView);
            } else {
                Glide.with(ImagePagerActivity.this).load(url).into(imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Drops the page view that the pager no longer keeps, so pages are rebuilt when they
            // are revisited.
            container.removeView((View) object);
        }
    }

    /**
     * Size in pixels of the thumbnail that was tapped.
     */
    public static class ImageSize implements Serializable {
        /**
         * Serializable, so the size can travel as an intent extra.
         */
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
