/*
 * Switches between two panels: the history tags shown by showHistory and the result list shown by
 * search. search trims the keyword, rewrites the stored history through saveRecord, resets paging
 * and calls requestData. The presenter answers in showRecommendList, which appends the page to the
 * records list that also backs the adapter. Load-more raises pageNo and asks for the next page
 * with the same keyword. keyword, pageNo and records must therefore stay in step, and only search
 * resets them.
 */
package com.ixrorio.tiyu.mvp.search.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.db.searchrecordlist.SearchRecordListBean;
import com.ixrorio.tiyu.db.searchrecordlist.SearchRecordListRepository;
import com.ixrorio.tiyu.homeservice.recommend.presenter.RecommendPresenter;
import com.ixrorio.tiyu.homeservice.recommend.view.RecommendView;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.mvp.healthService.activity.ServiceGoodsDetailsH5Activity;
import com.ixrorio.tiyu.mvp.search.adapter.SearchServiceListAdapter;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.KeyboardUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.weight.ClearEditText;
import com.ixrorio.tiyu.weight.FlexTags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods search: the search history as tags (kept in the local database, newest first), a search
 * box, and the paged result list (appGoodsInfo/listRecommend filtered by title). A result opens
 * the goods detail page.
 */
public class SearchRecordActivity extends BaseDataActivity<RecommendView, RecommendPresenter> implements RecommendView {

    /** At most this many keywords are kept in the history. */
    private static final int MAX_RECORDS = 10;

    @BindView(R.id.rl_close_page)
    RelativeLayout rlClosePage;
    @BindView(R.id.addLayout_FT)
    FlexTags mAddTagsLayout_FT;
    @BindView(R.id.et_search_content)
    ClearEditText etSearchContent;
    @BindView(R.id.ll_search_record_layout)
    LinearLayout mLLSearchRecordLayout;
    @BindView(R.id.rl_search_list_layout)
    RelativeLayout mRLSearchListLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rl_delete_clear)
    RelativeLayout mRLDeleteClear;

    /**
     * Kept in a field so that requestData can call the presenter directly.
     */
    private RecommendPresenter recommendPresenter;
    private SearchRecordListRepository recordRepository;
    private SearchServiceListAdapter adapter;
    /**
     * The adapter shares this list, so it is only cleared or appended in place, each time followed
     * by notifyDataSetChanged.
     */
    private final List<HomeServiceRecommendListBean.Records> records = new ArrayList<>();
    /**
     * The keyword of the current search, reused by every load-more page until a new search
     * replaces it.
     */
    private String keyword = "";
    private int pageNo = 1;
    private final int pageSize = 20;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public RecommendPresenter createPresenter() {
        recommendPresenter = new RecommendPresenter(this);
        return recommendPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_record;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        recordRepository = new SearchRecordListRepository(this);

        adapter = new SearchServiceListAdapter(R.layout.item_search_service_list, records);
        mRvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        mRvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            if (view.getId() == R.id.layout_des) {
                // position indexes records directly, which is correct because the adapter shows
                // this same list. The goods id is appended to the detail URL.
                int id = records.get(position).getId();
                ServiceGoodsDetailsH5Activity.launch(getSelf(), "", UrlConstants.goodsDetailsUrl + id, id);
            }
        });

        // Pull-to-refresh is off, so more rows come only through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            // pageNo is raised before the request, so the first load-more after a search asks for
            // page 2.
            pageNo++;
            requestData();
        });

        // The keyboard's search key searches like the search button.
        etSearchContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearchContent.setSingleLine(true);
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts either the IME search action or a hardware Enter key-down (event can be null
            // for soft keyboards). Returning true consumes the event, so the key is not handled
            // again.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search(etSearchContent.getText() == null ? "" : etSearchContent.getText().toString());
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        showHistory();
    }

    @OnClick({R.id.rl_close_page, R.id.tv_search, R.id.rl_delete_clear})
    public void onViewClicked(View view) {
        // A click is ignored when AppTools.isIntervalElapsed(500) returns false, so quick repeated
        // taps do not act twice.
        if (!AppTools.isIntervalElapsed(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_close_page:
                finish();
                break;
            case R.id.tv_search:
                search(etSearchContent.getText() == null ? "" : etSearchContent.getText().toString());
                break;
            case R.id.rl_delete_clear:
                recordRepository.clearAll();
                // Redraws the now-empty history, which removes the tags and hides the clear
                // button.
                showHistory();
                break;
        }
    }

    /**
     * Saves the keyword at the head of the history and shows the first page of results.
     */
    private void search(String text) {
        String word = text.trim();
        // A blank or whitespace-only entry shows a hint and leaves both the history and the
        // results untouched.
        if (TextUtils.isEmpty(word)) {
            ToastUtil.showToast("请输入搜索内容");
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        // The keyword is recorded before the request, so it stays in the history even when nothing
        // is found.
        saveRecord(word);
        keyword = word;
        pageNo = 1;
        // Drops the previous keyword's results and resets the no-more-data state, so load-more
        // works again for the new keyword.
        records.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        mLLSearchRecordLayout.setVisibility(View.GONE);
        mRLSearchListLayout.setVisibility(View.VISIBLE);
        requestData();
    }

    private void requestData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Every page sends goodsStatus 1 and the keyword as itemTitle, with the page size fixed at
        // 20.
        map.put("goodsStatus", 1);
        map.put("itemTitle", keyword);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        recommendPresenter.loadRecommendList(map);
    }

    /**
     * A repeated keyword moves to the head instead of being stored twice; the oldest beyond
     * MAX_RECORDS are dropped.
     */
    private void saveRecord(String word) {
        // Builds the new history in memory: the new keyword first, then the stored keywords in
        // loadAll's order, skipping the same word and capping the list at MAX_RECORDS.
        List<SearchRecordListBean> list = new ArrayList<>();
        list.add(new SearchRecordListBean(null, word, System.currentTimeMillis()));
        for (SearchRecordListBean bean : recordRepository.loadAll()) {
            // Example: with ten stored words and a new one, the list takes the new word plus the
            // first nine old ones, so the tenth is dropped. A repeated word appears once, at the
            // head, with the new time.
            if (!word.equals(bean.getKeyword()) && list.size() < MAX_RECORDS) {
                list.add(new SearchRecordListBean(null, bean.getKeyword(), bean.getCreateTime()));
            }
        }
        // The whole table is replaced rather than updated, so the stored order is the one built
        // above, and the old entries keep their create times.
        recordRepository.clearAll();
        recordRepository.saveAll(list);
    }

    /**
     * Fills the tag layout with the history, newest first; tapping a tag searches it again.
     */
    private void showHistory() {
        mAddTagsLayout_FT.removeAllViews();
        // Tags follow loadAll's order, the same order saveRecord builds its list on.
        List<SearchRecordListBean> list = recordRepository.loadAll();
        for (SearchRecordListBean bean : list) {
            TextView tag = new TextView(getSelf());
            tag.setText(bean.getKeyword());
            tag.setTextSize(13);
            tag.setSingleLine(true);
            tag.setTextColor(getResources().getColor(R.color.color_666666));
            tag.setPadding(ResUtils.dp2px(getSelf(), 12), ResUtils.dp2px(getSelf(), 5),
                    ResUtils.dp2px(getSelf(), 12), ResUtils.dp2px(getSelf(), 5));
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, ResUtils.dp2px(getSelf(), 10), ResUtils.dp2px(getSelf(), 10));
            // Each listener captures its own bean, so a tag fills the box with its keyword and
            // searches it again.
            tag.setOnClickListener(v -> {
                etSearchContent.setText(bean.getKeyword());
                search(bean.getKeyword());
            });
            mAddTagsLayout_FT.addView(tag, lp);
        }
        // The clear button shows only when there is history to clear.
        mRLDeleteClear.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        mLLSearchRecordLayout.setVisibility(View.VISIBLE);
        mRLSearchListLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRecommendList(HomeServiceRecommendListBean bean) {
        stopLoading();
        // A non-empty page is appended, and load-more stays open while total exceeds the rows
        // held. For example, total 45 after two pages of 20 leaves 40 rows, so a third page is
        // allowed.
        if (bean != null && bean.getRecords() != null && bean.getRecords().size() > 0) {
            records.addAll(bean.getRecords());
            if (bean.getTotal() > records.size()) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An empty answer to the first page shows the empty view; on a later page it only
            // closes load-more.
            if (records.isEmpty()) {
                adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.empty_view, null));
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }
}
