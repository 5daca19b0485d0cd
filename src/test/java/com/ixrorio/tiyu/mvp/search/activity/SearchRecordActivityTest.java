/*
 * Drives the goods search screen under Robolectric against the shared stub server. Each test
 * builds a fresh SearchRecordActivity with open(), types a word, and searches by the search button
 * or, in searchByKey, by the keyboard's search action. It then reads the result list, and reads
 * the history through tags() and tagView() from the tag layout's TextView children. History
 * outlives a screen, so a screen built later by open() shows what earlier searches stored. open()
 * waits on the wall clock before each build because the screen's tap guard counts real time.
 */
package com.ixrorio.tiyu.mvp.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.mvp.healthService.activity.ServiceGoodsDetailsH5Activity;
import com.ixrorio.tiyu.stubserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Goods search, opened from the Health Service tab's search box. */
@RunWith(RobolectricTestRunner.class)
public class SearchRecordActivityTest {

    /**
     * Static so the instance test methods can compare the stub server's request log before and
     * after a tap.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    /** A word is searched on the server (on-sale goods whose title or labels hold it), kept in the history, and a result opens its goods page. */
    @Before
    public void rearmClicks() {
        // Clears the app's tap guard, which keeps its state across tests, so a tap left over from
        // the last test cannot swallow this test's first tap.
        AppRun.allowTap();
    }

    @After
    public void runPendingPosts() {
        // Runs whatever the test left queued on the main looper, so it cannot fire during the next
        // test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void searchShowsResultsAndKeepsTheWord() {
        SearchRecordActivity search = open();
        // The history starts empty here; the last check of this test finds exactly the one word
        // searched below.
        assertEquals(0, tags(search).size());

        search.etSearchContent.setText("跳绳");
        search.findViewById(R.id.tv_search).performClick();
        // Results come back from the server asynchronously, so waitFor polls until the adapter
        // holds at least one item.
        AppRun.waitFor(() -> search.mRvList.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, search.mRLSearchListLayout.getVisibility());
        assertEquals(View.GONE, search.mLLSearchRecordLayout.getVisibility());
        List<String> texts = AppRun.visibleTexts(search.mRvList);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("跳绳进阶训练课", "专业计数跳绳")));
        // The stub server holds exactly two on-sale goods matching this word: the two titles
        // checked above.
        assertEquals(2, search.mRvList.getAdapter().getItemCount());

        // The list has no size until it is measured: an exact width of 1080 and an unspecified
        // height lay out every row, so position 0 has a view holder.
        search.mRvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        search.mRvList.layout(0, 0, 1080, search.mRvList.getMeasuredHeight());
        search.mRvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_des).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ServiceGoodsDetailsH5Activity.class.getName(), detail.getComponent().getClassName());
        // The URL must end with goodsDetails?id= followed by the same id sent as the KEY_GOODS_ID
        // extra, so URL and extra have to agree.
        assertTrue(detail.getStringExtra("KEY_URL").endsWith("goodsDetails?id=" + detail.getIntExtra("KEY_GOODS_ID", -1)));

        // A new screen loads the history from storage, so it shows the one word searched above as
        // a single tag.
        SearchRecordActivity again = open();
        assertEquals(Arrays.asList("跳绳"), tags(again));
    }

    /** History: newest first, a repeated word moves to the head instead of being kept twice, at most 10 words, a tag searches again, and clear empties it. */
    @Test
    public void historyIsNewestFirstWithoutRepeatsAndAtMostTen() {
        SearchRecordActivity search = open();
        // Eleven distinct words, one more than the ten the history keeps.
        for (int i = 1; i <= 11; i++) {
            searchByKey(search, "词" + i);
        }
        searchByKey(search, "词5");
        SearchRecordActivity again = open();
        List<String> tags = tags(again);
        // Trace: after 词1..词11 the newest-first list is 词11..词2, with 词1 dropped at the cap.
        // Searching 词5 again lifts it to the head and closes its old gap, so ten words remain.
        assertEquals(Arrays.asList("词5", "词11", "词10", "词9", "词8", "词7", "词6", "词4", "词3", "词2"), tags);

        // Tapping a tag both fills the box and searches at once, as the result layout being
        // visible shows.
        tagView(again, "词9").performClick();
        assertEquals("词9", again.etSearchContent.getText().toString());
        assertEquals(View.VISIBLE, again.mRLSearchListLayout.getVisibility());
        SearchRecordActivity third = open();
        assertEquals("词9", tags(third).get(0));
        // Searching from a tag moves a word that is already held, so the count stays at ten.
        assertEquals(10, tags(third).size());

        third.findViewById(R.id.rl_delete_clear).performClick();
        assertEquals(0, tags(third).size());
        // With no history left, the clear control hides itself.
        assertEquals(View.GONE, third.mRLDeleteClear.getVisibility());
        // A new screen also finds no tags, so clear empties the stored history as well as the
        // views.
        assertEquals(0, tags(open()).size());
    }

    /** An empty or blank word is refused with a hint: nothing is asked of the server and nothing is stored. */
    @Test
    public void blankWordIsRefused() {
        SearchRecordActivity search = open();
        int before = server.requests().size();
        // Spaces only: after trimming, this counts as no word at all.
        search.etSearchContent.setText("   ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A second of app time lets any delayed request go out, so an unchanged count below means
        // none was made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, server.requests().size());
        assertEquals(View.VISIBLE, search.mLLSearchRecordLayout.getVisibility());
        assertEquals(0, tags(open()).size());
    }

    private static void searchByKey(SearchRecordActivity search, String word) {
        search.etSearchContent.setText(word);
        search.etSearchContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Single-element array because the lambda cannot change a local; waitFor calls it again
        // each poll, so it turns true on the fifth call.
        int[] n = {0};
        // the app clock moves on, so each word gets its own time
        AppRun.waitFor(() -> ++n[0] > 4);
    }

    private static SearchRecordActivity open() {
        // waits out the screen's 500 ms double-tap guard, which reads the real clock
        sleep(600);
        // Runs work that is queued or due within a second before the new screen is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityController<SearchRecordActivity> c = Robolectric.buildActivity(SearchRecordActivity.class,
                new Intent(AppApplication.instance, SearchRecordActivity.class));
        // setup() drives the screen through create, start and resume, so its history is on screen
        // when it is returned.
        return c.setup().get();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Turns the checked exception into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private static List<String> tags(SearchRecordActivity a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.mAddTagsLayout_FT.getChildCount(); i++) {
            // Each child is cast to TextView, so a child of any other kind fails the test with a
            // ClassCastException.
            out.add(((TextView) a.mAddTagsLayout_FT.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static View tagView(SearchRecordActivity a, String word) {
        for (int i = 0; i < a.mAddTagsLayout_FT.getChildCount(); i++) {
            if (word.equals(((TextView) a.mAddTagsLayout_FT.getChildAt(i)).getText().toString())) {
                return a.mAddTagsLayout_FT.getChildAt(i);
            }
        }
        // Fails the test by name when no tag holds the word, rather than returning null.
        throw new AssertionError("no tag " + word);
    }
}
