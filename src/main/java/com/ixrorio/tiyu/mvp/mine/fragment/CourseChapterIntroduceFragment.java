/*
 * Shows one course chapter's introduction from a CourseChapterIntroduceBean passed in the fragment
 * arguments: the title, the teacher name with a collapsible teacher introduction, the video count,
 * up to three label tags and the course detail HTML in a WebView. newInstance stores the bean
 * under the key that initData reads back, so the fragment must be built through it for anything to
 * be filled in. initData fills the views once. After that, only the ll_more click handler changes
 * state: it flips the shared expanded flag and runs TextEllipsizer again on the teacher text with
 * the new flag. The RecommendView display callbacks in this class have empty bodies.
 */
package com.ixrorio.tiyu.mvp.mine.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.bean.CourseChapterIntroduceBean;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.recommend.presenter.RecommendPresenter;
import com.ixrorio.tiyu.recommend.view.RecommendView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.TextEllipsizer;
import com.ixrorio.tiyu.weight.CustomWebView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程章节简介介绍模块
 */
public class CourseChapterIntroduceFragment extends BaseFragment<RecommendView, RecommendPresenter> implements RecommendView {
    @BindView(R.id.webview)
    CustomWebView webview;
    private CourseChapterIntroduceBean chapterBean;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_Content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_more)
    LinearLayout llMore;

    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_teacherInfo)
    TextView tvTeacherInfo;
    @BindView(R.id.tv_expand_more)
    TextView tvExpandMore;
    @BindView(R.id.iv_expand_more)
    ImageView ivExpandMore;
    @BindView(R.id.tv_video_num)
    TextView mTvVideoNum;
    @BindView(R.id.rl_teacher_info_view)
    RelativeLayout mRlTeacherInfoView;

    /**
     * Whether the teacher introduction is shown in full. It starts false, so initData applies the
     * three-line collapsed form, and onViewClicked toggles it on each accepted click.
     */
    boolean expanded = false ;
    private RecommendPresenter presenter;

    @Override
    protected void initView() {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initData() {
        // Without arguments nothing is bound and the layout keeps its defaults. Otherwise the bean
        // is read from the same key that newInstance writes.
        if (getArguments() != null) {
            chapterBean = (CourseChapterIntroduceBean) getArguments().getSerializable("CourseChapterIntroduceBean");
            tvTitle.setText(chapterBean.getName());

            tvName.setText(chapterBean.getTeacherName());


            // The teacher block needs both a name and an introduction. The more row below depends
            // on the introduction alone, so a teacher with an empty introduction hides the whole
            // block.
            mRlTeacherInfoView.setVisibility(!TextUtils.isEmpty(chapterBean.getTeacherName()) &&
                    !TextUtils.isEmpty(chapterBean.getTeacherIntroduce()) ? View.VISIBLE : View.GONE);

            llMore.setVisibility(!TextUtils.isEmpty(chapterBean.getTeacherIntroduce()) ? View.VISIBLE : View.GONE);

            tvContent.setText(chapterBean.getCourseIntroduce());

            // A course hour of "12" shows as "12个视频", while an empty or null value clears the text
            // instead.
            mTvVideoNum.setText(!TextUtils.isEmpty(chapterBean.getCourseHour()) ? chapterBean.getCourseHour() + "个视频" : "");

            // The text is collapsed to three lines on first display because expanded is still
            // false. The click handler makes this same call again after each toggle.
            TextEllipsizer.applyEllipsis(getActivity(), tvTeacherInfo,
                    3, chapterBean.getTeacherIntroduce(),R.color.main_bg, expanded, llMore);

            // Cleared first so the tag row never keeps tags from an earlier call once the new ones
            // are added.
            llTag.removeAllViews();
            llTag.setVisibility(!TextUtils.isEmpty(chapterBean.getLabelName()) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(chapterBean.getLabelName())) {
                // Comma-separated labels become separate 10 sp tags, limited to the first three,
                // while a single label without a comma gets one 12 sp tag. For "a,b,c,d" the loop
                // runs four times but adds only a, b and c. "a," splits to just ["a"] because
                // String.split drops trailing empty strings.
                if (chapterBean.getLabelName().contains(",")) {
                    String[] mLabelNameArray = chapterBean.getLabelName().split(",");
                    for (int i = 0; i < mLabelNameArray.length; i++) {
                        if (i < 3) {
                            TextView view = new TextView(getActivity());
                            view.setText(mLabelNameArray[i].toString());
                            view.setTextColor(getActivity().getResources().getColor(R.color.black_80));
                            view.setTextSize(10);
                            view.setSingleLine(true);
                            // Padding of 3 dp horizontally and 1 dp vertically, converted to
                            // pixels for the current screen density.
                            view.setPadding(ResUtils.dpToPx(getActivity(), 3),
                                    ResUtils.dpToPx(getActivity(), 1),
                                    ResUtils.dpToPx(getActivity(), 3),
                                    ResUtils.dpToPx(getActivity(), 1));
                            view.setBackground(getActivity().getDrawable(R.drawable.home_service_recommend_item_tag_bg));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Each tag gets a 5 dp right margin that separates it from the next
                            // one.
                            layoutParams.setMargins(0, 0, ResUtils.dpToPx(getActivity(), 5), 0);
                            llTag.addView(view, layoutParams);
                        }
                    }
                } else {
                    TextView view = new TextView(getActivity());
                    view.setText(chapterBean.getLabelName());
                    view.setTextColor(getActivity().getResources().getColor(R.color.black_80));
                    view.setTextSize(12);
                    view.setSingleLine(true);
                    view.setPadding(ResUtils.dpToPx(getActivity(), 3),
                            ResUtils.dpToPx(getActivity(), 1),
                            ResUtils.dpToPx(getActivity(), 3),
                            ResUtils.dpToPx(getActivity(), 1));
                    view.setBackground(getActivity().getDrawable(R.drawable.home_service_recommend_item_tag_bg));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, ResUtils.dpToPx(getActivity(), 5), 0);
                    llTag.addView(view, layoutParams);
                }
            }

            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            //设置自适应屏幕，两者合用
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webview.getSettings().setDefaultTextEncodingName("UTF-8");
            webview.getSettings().setBlockNetworkImage(false); // 解决图片不显示
            webview.getSettings().setUseWideViewPort(true); //使用宽视口，是下面那个的前提。
            webview.getSettings().setLoadWithOverviewMode(true); //设置webview自适应屏幕大小
            webview.setHorizontalScrollBarEnabled(false); //水平不显示
            webview.setVerticalScrollBarEnabled(true); //垂直显示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上开启混合模式
                webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // 包装课程详情HTML后加载
            String html = CustomWebView.wrapHtml(chapterBean.getCourseDetail());
            // The wrapped HTML is loaded as in-memory data with no base URL, so relative links
            // inside the course detail have no page address to resolve against.
            webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void showGoodsTypes(List<HomeAppGoodsTypeListBean> list) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introduce_layout;
    }

    @Override
    public void showServiceRecommend(HomeServiceRecommendListBean bean) {

    }

    @Override
    public RecommendPresenter createPresenter() {
        presenter = new RecommendPresenter(this);
        return presenter;
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {
        super.stopLoading();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        event.getCode();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.ll_more})
    public void onViewClicked(View view) {
        // A click is ignored unless AppTools.isIntervalElapsed(800) returns true. This check sits
        // on top of the debouncing listener that delivers the call.
        if (!AppTools.isIntervalElapsed(800)) {
            return ;
        }
        switch (view.getId()) {
            case R.id.ll_more:
                // Collapsing restores the three-line limit and the 更多 label. Expanding lifts the
                // limit to Integer.MAX_VALUE and shows 收起. Each branch also swaps the arrow icon.
                if (expanded) {
                    expanded = false;
                    tvTeacherInfo.setMaxLines(3);
                    tvExpandMore.setText("更多");
                    ivExpandMore.setImageResource(R.drawable.ic_common_right_more);
                } else {
                    expanded = true;
                    tvExpandMore.setText("收起");
                    tvTeacherInfo.setMaxLines(Integer.MAX_VALUE);
                    ivExpandMore.setImageResource(R.drawable.ic_common_bottom_less);
                }
                // Runs after the max-lines change so the ellipsizer works from the new expanded
                // value. chapterBean must already have been set by initData.
                TextEllipsizer.applyEllipsis(getActivity(), tvTeacherInfo,
                        3, chapterBean.getTeacherIntroduce(), R.color.main_bg,
                        expanded, llMore);
                break;
        }
    }

    /**
     * The bean goes into the arguments Bundle as a Serializable, which survives fragment
     * recreation, rather than into a field set on the instance.
     */
    public static CourseChapterIntroduceFragment newInstance(CourseChapterIntroduceBean bean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("CourseChapterIntroduceBean",bean);
        CourseChapterIntroduceFragment fragment = new CourseChapterIntroduceFragment();
        fragment.setArguments(bundle);
        return fragment ;
    }
}
