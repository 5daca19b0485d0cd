/*
 * Lets the user choose which health-indicator cards are shown and in what order, using a selected
 * list that can be dragged and has remove buttons and an unselected list with add buttons.
 * initData loads both lists from their DAOs into in-memory ArrayLists that the adapters show
 * directly. A tap copies a card into a bean of the other type, appends it to the other list and
 * removes it from its source. Nothing is written until the back key or back icon.
 * saveCardsAndFinish then sets a preference flag, replaces both tables with the current lists,
 * posts event code 104 and finishes. initData relies on the DAOs that initView creates.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorCardDao;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorCardListBean;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorUnselectedCardDao;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorUnselectedCardListBean;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.CardManagerSelectedListAdapter;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.CardManagerUnSelectedListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardManagerActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rv_add_list)
    RecyclerView rvAddList;

    @BindView(R.id.rv_delete_list)
    RecyclerView rvDeleteList;
    /**
     * Created in initView, then used to load in initData and to rewrite the table on save.
     */
    private HealthIndicatorCardDao cardDao;
    private HealthIndicatorUnselectedCardDao unselectedCardDao;
    /**
     * Working list given to the selected adapter as its data, so moves and drag reorders act on
     * this instance and its order is what gets saved.
     */
    private ArrayList<HealthIndicatorCardListBean> selectedCards = new ArrayList<>();
    private ArrayList<HealthIndicatorUnselectedCardListBean> unselectedCards = new ArrayList<>();
    /**
     * Lists as loaded from the DAOs. The working lists are copies, so edits to them leave these
     * unchanged.
     */
    private List<HealthIndicatorCardListBean> savedSelectedCards = new ArrayList<>();
    private List<HealthIndicatorUnselectedCardListBean> savedUnselectedCards = new ArrayList<>();
    private CardManagerSelectedListAdapter selectedAdapter;
    private CardManagerUnSelectedListAdapter unselectedAdapter;

    /**
     * Each table is emptied with deleteAll and then filled by one insert per bean in current list
     * order. An empty list leaves its table empty.
     */
    private void saveCardsAndFinish() {
        SpUtils.put(AppApplication.instance, "IS_SETTING_HEALTH_INDICATOR_CARD", Boolean.TRUE);
        this.cardDao.deleteAll();
        for (int i = 0; i < this.selectedCards.size(); i++) {
            LogUtils.logInfo("已选择健康指标列表", "ItemTitle: " + this.selectedCards.get(i).getCardName());
            this.cardDao.insert(this.selectedCards.get(i));
        }
        this.unselectedCardDao.deleteAll();
        for (int i2 = 0; i2 < this.unselectedCards.size(); i2++) {
            LogUtils.logInfo("未选择健康指标列表", "ItemTitle: " + this.unselectedCards.get(i2).getCardName());
            this.unselectedCardDao.insert(this.unselectedCards.get(i2));
        }
        // Posted only after both tables are rewritten, so a subscriber that reads them sees the
        // new contents.
        EventBus.getDefault().post(new BaseEvent<>(104));
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CardManagerActivity.class));
    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(com.tencent.liteav.demo.vodcommon.R.color.white);
        immersionBar.init();
        this.cardDao = new HealthIndicatorCardDao(this);
        this.unselectedCardDao = new HealthIndicatorUnselectedCardDao(this);
    }

    @Override
    public void initData() {
        setTitle("卡片管理");
        List<HealthIndicatorCardListBean> loadAll = this.cardDao.loadAll();
        this.savedSelectedCards = loadAll;
        // Clearing before addAll keeps a repeated initData call from duplicating cards.
        this.selectedCards.clear();
        this.selectedCards.addAll(this.savedSelectedCards);
        List<HealthIndicatorUnselectedCardListBean> loadAll2 = this.unselectedCardDao.loadAll();
        this.savedUnselectedCards = loadAll2;
        this.unselectedCards.clear();
        this.unselectedCards.addAll(this.savedUnselectedCards);
        ArrayList<HealthIndicatorCardListBean> arrayList = this.selectedCards;
        this.selectedAdapter = new CardManagerSelectedListAdapter(R.layout.rv_delete_item, arrayList);
        getSelf();
        this.rvDeleteList.setLayoutManager(new LinearLayoutManager(this));
        this.rvDeleteList.setAdapter(this.selectedAdapter);
        this.selectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CardManagerActivity.this.onSelectedItemChildClick(baseQuickAdapter, view, i);
            }
        });
        // Uses the same selectedCards instance, so later list changes plus notifyDataSetChanged
        // are enough to refresh the view.
        this.selectedAdapter.setNewData(this.selectedCards);
        CardManagerSelectedListAdapter cardManagerSelectedListAdapter = this.selectedAdapter;
        // The drag callback works on the selected adapter, so dragging reorders only the selected
        // list.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(cardManagerSelectedListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(this.rvDeleteList);
        // Drag starts from the tv_delete_title view, and the true argument makes it start on a
        // long press of that view.
        this.selectedAdapter.enableDragItem(itemTouchHelper, R.id.tv_delete_title, true);
        this.selectedAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                // Drag end only logs the new order. The list itself is already reordered and is
                // saved later by saveCardsAndFinish.
                LogUtils.logInfo("setOnItemDragListener", "~~~~~~~~~~~~~~~~~~ Drag ==> pos:" + i + " ~~~~~~~~~~~~~~~~~~");
                for (int i2 = 0; i2 < CardManagerActivity.this.selectedCards.size(); i2++) {
                    LogUtils.logInfo("setOnItemDragListener", "getCardName: " + ((HealthIndicatorCardListBean) CardManagerActivity.this.selectedCards.get(i2)).getCardName() + " / i：" + i2);
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder2, int i2) {
            }

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
            }
        });
        ArrayList<HealthIndicatorUnselectedCardListBean> arrayList2 = this.unselectedCards;
        this.unselectedAdapter = new CardManagerUnSelectedListAdapter(R.layout.rv_add_item, arrayList2);
        getSelf();
        this.rvAddList.setLayoutManager(new LinearLayoutManager(this));
        this.rvAddList.setAdapter(this.unselectedAdapter);
        this.unselectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CardManagerActivity.this.onUnselectedItemChildClick(baseQuickAdapter, view, i);
            }
        });
        this.unselectedAdapter.setNewData(this.unselectedCards);
    }

    // Moves a card from the selected list to the end of the unselected list.
    public void onSelectedItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Only the remove icon moves a card; other child clicks do nothing.
        if (view.getId() == R.id.iv_delete_card_state) {
            // The current size is the insertion index, so the card is appended. Example: with 3
            // unselected cards, it lands at index 3.
            int size = this.unselectedCards.size();
            HealthIndicatorUnselectedCardListBean healthIndicatorUnselectedCardListBean = new HealthIndicatorUnselectedCardListBean();
            // All eight fields are copied by hand because the two lists hold different bean types.
            healthIndicatorUnselectedCardListBean.setCardId(this.selectedCards.get(i).getCardId());
            healthIndicatorUnselectedCardListBean.setCardName(this.selectedCards.get(i).getCardName());
            healthIndicatorUnselectedCardListBean.setCardIcon(this.selectedCards.get(i).getCardIcon());
            healthIndicatorUnselectedCardListBean.setCardUnit(this.selectedCards.get(i).getCardUnit());
            healthIndicatorUnselectedCardListBean.setCardValue(this.selectedCards.get(i).getCardValue());
            healthIndicatorUnselectedCardListBean.setCardType(this.selectedCards.get(i).getCardType());
            healthIndicatorUnselectedCardListBean.setCardColor(this.selectedCards.get(i).getCardColor());
            healthIndicatorUnselectedCardListBean.setCardDesc(this.selectedCards.get(i).getCardDesc());
            this.unselectedCards.add(size, healthIndicatorUnselectedCardListBean);
            // The removal comes after every field has been read at index i, because removing first
            // would shift the next card into i.
            this.selectedCards.remove(i);
            // Both adapters are refreshed because both lists changed.
            this.selectedAdapter.notifyDataSetChanged();
            this.unselectedAdapter.notifyDataSetChanged();
        }
    }

    // Moves a card from the unselected list to the end of the selected list.
    public void onUnselectedItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Only the add icon moves a card back; the steps mirror the selected-to-unselected move.
        if (view.getId() == R.id.iv_add_card_state) {
            // Appending puts a newly added card last in display order. Example: with 5 selected
            // cards, it becomes index 5.
            int size = this.selectedCards.size();
            HealthIndicatorCardListBean healthIndicatorCardListBean = new HealthIndicatorCardListBean();
            healthIndicatorCardListBean.setCardId(this.unselectedCards.get(i).getCardId());
            healthIndicatorCardListBean.setCardName(this.unselectedCards.get(i).getCardName());
            healthIndicatorCardListBean.setCardIcon(this.unselectedCards.get(i).getCardIcon());
            healthIndicatorCardListBean.setCardUnit(this.unselectedCards.get(i).getCardUnit());
            healthIndicatorCardListBean.setCardValue(this.unselectedCards.get(i).getCardValue());
            healthIndicatorCardListBean.setCardType(this.unselectedCards.get(i).getCardType());
            healthIndicatorCardListBean.setCardColor(this.unselectedCards.get(i).getCardColor());
            healthIndicatorCardListBean.setCardDesc(this.unselectedCards.get(i).getCardDesc());
            this.selectedCards.add(size, healthIndicatorCardListBean);
            // Removed only after the copy, for the same index-shift reason as the other direction.
            this.unselectedCards.remove(i);
            this.unselectedAdapter.notifyDataSetChanged();
            this.selectedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is the Android back key. It saves both lists and finishes, the same as the
        // back icon.
        if (i == 4) {
            saveCardsAndFinish();
            return false;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_manager;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent baseEvent) {
        baseEvent.getCode();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        // The back icon triggers the same save path as the back key, so both exits persist the
        // lists.
        if (view.getId() == R.id.iv_back) {
            saveCardsAndFinish();
        }
    }
}
