/*
 * Tests the course screens on the local server. Each test starts a screen through its own static
 * start method on a bare host, takes the fired intent from AppRun.started and builds the activity
 * with it, so the extras come from the real start code. The system property
 * superplayer.clip.seconds sets the clip length the player sees, and tests read progress back from
 * the server's progress table by user and video. Each player test logs in as a separate seed phone
 * so saved progress does not leak between tests.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import static com.ixrorio.tiyu.AppRun.click;
import static com.ixrorio.tiyu.AppRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.CourseVideoBean;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** My courses, recent study and the course player, started as the Mine tab and the lists start them, on the local server. */
@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @AfterClass
    public static void defaultClipLength() {
        // Tests set the clip length per case; clearing it afterwards leaves the default for other
        // test classes.
        System.clearProperty("superplayer.clip.seconds");
    }

    /** Logs in as a seed user of its own, so each test sees only its own saved progress. */
    private static String login(String phone) {
        // The token comes from the server for an existing seed phone, so no SMS flow is needed.
        String token = AppRun.server().tokenFor(phone);
        SpUtils.put(AppApplication.instance, "token", token);
        SpUtils.put(AppApplication.instance, "userPhone", phone);
        return token;
    }

    /** The screen that starts the next one (the app starts these from its activities). */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Resolves the phone to its user id, then returns the first progress row with that user and
     * video, or null when none exists.
     */
    private static JsonObject progress(String phone, int videoId) {
        int uid = JsonParser.parseString(AppRun.server().user(phone)).getAsJsonObject().get("id").getAsInt();
        for (JsonElement e : JsonParser.parseString(AppRun.server().table("progress")).getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsInt() == uid && p.get("videoId").getAsInt() == videoId) {
                return p;
            }
        }
        return null;
    }

    private static void clickRow(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        // measure(0, 0) measures unspecified; the fixed layout that follows then makes the first
        // row exist so its fl_root can be tapped.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).findViewById(R.id.fl_root).performClick();
    }

    private static ActivityController<CourseChapterVideoActivity> player(Intent intent) {
        ActivityController<CourseChapterVideoActivity> c = Robolectric.buildActivity(CourseChapterVideoActivity.class, intent).setup();
        View decor = c.get().getWindow().getDecorView();
        // The player counts as ready once its catalogue label shows.
        AppRun.waitFor(() -> AppRun.visibleTexts(decor).contains("目录"));
        return c;
    }

    private static String playing(Activity a) {
        // Joined with "|" so tests can match a chapter title and the clock text such as "00:04 /
        // 01:00" as substrings.
        return String.join("|", AppRun.visibleTexts(a.findViewById(R.id.superVodPlayerView)));
    }

    @Test
    public void myCourseListShowsTheUsersCourseAndOpensItsChapters() {
        login("13800000000");
        MyCourseListActivity.start(host());
        Activity a = Robolectric.buildActivity(MyCourseListActivity.class, started()).setup().get();
        AppRun.waitFor(() -> AppRun.visibleTexts(a.getWindow().getDecorView()).contains("少儿体能入门"));
        assertTrue(AppRun.visibleTexts(a.getWindow().getDecorView()).contains("4个视频"));

        clickRow(a, R.id.rv_list);
        Intent open = started();
        assertEquals(CourseChapterVideoActivity.class.getName(), open.getComponent().getClassName());
        // The row opens course 1 and passes its object id as the string "502".
        assertEquals(1, open.getIntExtra(CourseChapterVideoActivity.courseIdKey, 0));
        assertEquals("502", open.getStringExtra(CourseChapterVideoActivity.objectIdKey));
    }

    @Test
    public void recentStudyShowsTheServersLastWatchedCourses() throws Exception {
        String token = login("13800000000");
        // Trailing slashes are stripped so the path joins with exactly one slash; the token header
        // makes the save count for this user.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl().replaceAll("/+$", "") + "/api/videoProgress/save").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"videoId\":111,\"watchPosition\":120,\"watchDuration\":120}".getBytes(StandardCharsets.UTF_8));
        }
        // Saving 120 for video 111 gives the recent-study list a row to show, with the watched
        // share the next lines check.
        assertEquals(200, c.getResponseCode());

        MyRecentStudyListActivity.start(host());
        Activity a = Robolectric.buildActivity(MyRecentStudyListActivity.class, started()).setup().get();
        View decor = a.getWindow().getDecorView();
        AppRun.waitFor(() -> AppRun.visibleTexts(decor).contains("少儿体能入门"));
        assertTrue(AppRun.visibleTexts(decor).contains("观看至10%"));

        clickRow(a, R.id.rvList);
        assertEquals(1, started().getIntExtra(CourseChapterVideoActivity.courseIdKey, 0));
    }

    /** Plays a chapter to its end: the progress goes to the server and, after the countdown, the next chapter plays. */
    @Test
    public void aChapterPlaysToTheEndSavesItsProgressAndTheNextOnePlays() {
        // With two-second clips the first chapter ends quickly, and its saved position equals the
        // clip length, 2.
        System.setProperty("superplayer.clip.seconds", "2");
        login("13800000002");
        CourseChapterVideoActivity.startActivity(host(), 1, "0", "502", "3");
        CourseChapterVideoActivity a = player(started()).get();
        assertTrue(AppRun.visibleTexts(a.getWindow().getDecorView()).contains("陈教练"));

        click(a.findViewById(R.id.iv_cover_prepare_play));
        AppRun.waitFor(() -> playing(a).contains("关节活动"));
        AppRun.waitFor(() -> playing(a).contains("动态拉伸"));
        JsonObject saved = progress("13800000002", 111);
        assertEquals(2, saved.get("position").getAsInt());
    }

    /** Auto-next passes over a sold-out chapter to the next playable one; the last chapter ends on replay alone, and back leaves. */
    @Test
    public void autoNextSkipsASoldOutChapterAndStopsAfterTheLast() {
        // Course 3 has a sold-out chapter. Auto-next must skip it, so video 312 gets no progress
        // while 313, the last, does, and the end shows replay but no play-next.
        System.setProperty("superplayer.clip.seconds", "1");
        login("13800000000");
        CourseChapterVideoActivity.startActivity(host(), 3, "0", "0", "3");
        CourseChapterVideoActivity a = player(started()).get();
        click(a.findViewById(R.id.iv_cover_prepare_play));
        AppRun.waitFor(() -> AppRun.visibleTexts(a.getWindow().getDecorView()).contains("视频已下架"));
        AppRun.waitFor(() -> playing(a).contains("远眺放松"));
        AppRun.waitFor(() -> a.findViewById(R.id.ll_replay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ll_play_next).getVisibility());
        assertTrue(progress("13800000000", 312) == null);
        assertTrue(progress("13800000000", 313) != null);
        click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    /** Leaving the player mid-chapter saves where the user got to; opening the course again resumes that chapter. */
    @Test
    public void leavingThePlayerSavesProgressAndTheCourseResumesThere() {
        // A 60-second clip keeps playback mid-chapter when the test leaves at four seconds.
        System.setProperty("superplayer.clip.seconds", "60");
        login("13800000001");
        CourseChapterVideoActivity.startActivity(host(), 1, "0", "0", "3");
        ActivityController<CourseChapterVideoActivity> c = player(started());
        CourseChapterVideoActivity a = c.get();
        click(a.findViewById(R.id.iv_cover_prepare_play));
        AppRun.waitFor(() -> playing(a).contains("00:04 / 01:00"));
        // Pausing, stopping and destroying the controller is what saves the position; the wait
        // allows for an asynchronous save.
        c.pause().stop().destroy();
        AppRun.waitFor(() -> progress("13800000001", 111) != null && progress("13800000001", 111).get("position").getAsInt() >= 4);

        CourseChapterVideoActivity.startActivity(host(), 1, "0", "0", "3");
        CourseChapterVideoActivity again = player(started()).get();
        AppRun.waitFor(() -> playing(again).contains("关节活动|") && playing(again).contains("/ 01:00"));
        // The regex pulls the seconds from the clock; for "关节活动|00:05 / 01:00" it yields 5, which
        // must be at least the 4 saved earlier.
        assertTrue(playing(again), Integer.parseInt(playing(again).replaceAll(".*\\|00:(\\d\\d) / .*", "$1")) >= 4);
    }

    /** The short-video list (as the service details hand it its videos) plays the chosen video and reports its start. */
    @Test
    public void videoPlayListPlaysTheChosenVideo() {
        System.setProperty("superplayer.clip.seconds", "60");
        login("13800000002");
        java.util.ArrayList<CourseVideoBean> videos = new java.util.ArrayList<>();
        String[][] rows = {{"211", "单摇节奏"}, {"212", "双摇入门"}};
        for (String[] row : rows) {
            CourseVideoBean v = new CourseVideoBean();
            v.setId(Integer.parseInt(row[0]));
            v.setPid(v.getId());
            v.setName(row[1]);
            v.setAppId("1250000000");
            // Each video id is built from the shared prefix plus the row id, so the two videos
            // differ.
            v.setVideoId("5285890800000" + row[0]);
            v.setStatus("1");
            v.setType("1");
            v.setLabelName("跳绳");
            v.setTimeLengthForLong(180);
            videos.add(v);
        }
        // 212 picks the second video as the one to play first, and its progress row is how the
        // start report shows up on the server.
        CourseVideoPlayListActivity.start(host(), videos, 212, "5", "212", "3");
        Activity a = Robolectric.buildActivity(CourseVideoPlayListActivity.class, started()).setup().get();
        AppRun.waitFor(() -> AppRun.visibleTexts(a.getWindow().getDecorView()).contains("双摇入门"));
        AppRun.waitFor(() -> progress("13800000002", 212) != null);

        // a short drag that settles back onto the same video leaves it playing
        RecyclerView list = a.findViewById(R.id.rv_live_videos);
        // A 5-pixel drag settles back on the same item. The clock text must still change over 3
        // seconds of looper time, showing playback went on.
        list.smoothScrollBy(0, 5);
        AppRun.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        String clock = String.join("|", AppRun.visibleTexts(list));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNotEquals(clock, String.join("|", AppRun.visibleTexts(list)));
    }
}
