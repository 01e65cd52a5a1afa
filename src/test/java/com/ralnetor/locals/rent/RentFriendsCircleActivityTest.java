/*
 * Exercises the ad task list against tasks inserted into the server's task table. It checks the
 * first page and load-more, then applies the gender, area and friends-count filters in turn, each
 * narrowing the list, and finally taps a row to open the task detail. Expected titles come from
 * published, which applies the same rules over the same table: status 1, highest id first, sliced
 * by page. The test swaps CityList.data for a single district and restores it in tearDown, which
 * also removes the nationwide task.
 */
package com.ralnetor.locals.rent;

import static com.ralnetor.locals.main.home.HomeJobsTest.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.CityList;
import com.ralnetor.locals.R;
import com.ralnetor.locals.TaskData;
import com.ralnetor.locals.adcost.AdDetailActivity;
import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.area.LocalAreaBean;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** The ad task list ("rent your Moments"): pages, the three filters, and a row opening its task. */
@RunWith(RobolectricTestRunner.class)
public class RentFriendsCircleActivityTest {
    private StubServer server;
    /**
     * The nationwide task the test inserts; tearDown removes it from the task table by this
     * reference.
     */
    private JSONObject everywhere;
    /**
     * CityList.data as it was before the test, put back in tearDown because the test replaces it.
     */
    private LocalAreaBean areas;

    @Before
    public void setUp() {
        server = Backend.server();
        areas = CityList.data;
    }

    @After
    public void tearDown() {
        CityList.data = areas;
        server.db.table("task").remove(everywhere);
        Backend.reset();
    }

    /** The titles of the published tasks that pass the filter, newest first, as the list pages them. */
    private List<String> published(Predicate<JSONObject> filter, int from, int to) {
        List<JSONObject> rows = server.db.where("task", t -> t.getIntValue("status") == 1 && filter.test(t));
        // Sorts by id descending, so the last inserted task, with the highest id, comes first.
        rows.sort(Comparator.comparingInt((JSONObject t) -> t.getIntValue("id")).reversed());
        List<String> titles = new ArrayList<>();
        // Both bounds are clamped to the row count, so a page past the end yields an empty list.
        // For example, from 10 to 20 over 12 rows gives rows 10 and 11.
        for (JSONObject t : rows.subList(Math.min(from, rows.size()), Math.min(to, rows.size()))) {
            titles.add(t.getString("title"));
        }
        return titles;
    }

    private static List<String> shown(RentFriendsCircleActivity rent) {
        return column(rent.recyclerView, R.id.title);
    }

    private static String district(RentFriendsCircleActivity rent, int row) {
        // Uses the child index, not the adapter position, so row must be one of the laid-out
        // children.
        return ((TextView) rent.recyclerView.getChildAt(row).findViewById(R.id.dizhi)).getText().toString();
    }

    @Test
    public void listsPagesFiltersAndOpensATask() {
        // a task for every area, listed right after women-only tasks in 滨江区, enough for a second page
        everywhere = TaskData.task(server, null, "全国通用", 0, 0, 0, 5, 6);
        // These six get higher ids than the nationwide task. Newest first, they fill rows 0 to 5
        // and the nationwide task follows at row 6.
        for (int i = 1; i <= 6; i++) {
            TaskData.task(server, null, "滨江女士专享" + i, 330108, 1, 0, 5, 6);
        }
        AreaBean binjiang = new AreaBean();
        binjiang.setCode(330108);
        binjiang.setName("滨江区");
        // Replaces the area list with just the district whose code the six tasks carry, so their
        // rows can show its name.
        CityList.data = new LocalAreaBean();
        CityList.data.setList(Collections.singletonList(binjiang));
        RentFriendsCircleActivity rent = Robolectric.buildActivity(RentFriendsCircleActivity.class, new Intent()).setup().get();
        List<String> first = published(t -> true, 0, 10);
        assertTrue(Backend.idleUntil(() -> shown(rent).equals(first)));
        // Row 5 is the last district task and row 6 the nationwide one. A coded task shows its
        // district name, and area 0 shows as nationwide.
        assertEquals(Arrays.asList("滨江区", "全国"), Arrays.asList(district(rent, 5), district(rent, 6)));

        // Triggers load-more with no delay. The expected list then holds rows 0 to 20, the second
        // page appended to the first.
        rent.smartRefresh.autoLoadMore(0);
        List<String> two = published(t -> true, 0, 20);
        assertTrue(Backend.idleUntil(() -> shown(rent).equals(two)));

        // 男士: the tasks for men or for anyone
        Backend.click(rent.findViewById(R.id.ll_xingbie));
        Backend.click(rent.findViewById(R.id.nanshi));
        assertEquals("男士", rent.xingbie.getText().toString());
        // Men see tasks whose partialSex is anything but 1, so the six women-only tasks drop out.
        // Changing a filter restarts from the first page, hence 0 to 10.
        Predicate<JSONObject> men = t -> t.getIntValue("partialSex") != 1;
        assertTrue(Backend.idleUntil(() -> shown(rent).equals(published(men, 0, 10))));

        // the located district: its tasks and the nationwide ones
        SPUtils.putStringValue(rent, "adcode", "330106");
        SPUtils.putStringValue(rent, "district", "西湖区");
        Backend.click(rent.findViewById(R.id.ll_area));
        Backend.click(rent.findViewById(R.id.dingwei));
        assertEquals("西湖区", rent.area.getText().toString());
        // Area 0 is kept alongside the located district's code, and the gender filter still
        // applies on top.
        Predicate<JSONObject> menHere = men.and(t -> t.getIntValue("areaId") == 0 || t.getIntValue("areaId") == 330106);
        assertTrue(Backend.idleUntil(() -> shown(rent).equals(published(menHere, 0, 10))));

        // 500以上: tasks asking for at most 500 friends
        Backend.click(rent.findViewById(R.id.ll_renshu));
        Backend.click(rent.findViewById(R.id.tv2));
        // The option in tv2 keeps tasks whose friendsLv is at most 500, combined with the two
        // filters already chosen.
        Predicate<JSONObject> all = menHere.and(t -> t.getIntValue("friendsLv") <= 500);
        List<String> expected = published(all, 0, 10);
        assertTrue(Backend.idleUntil(() -> shown(rent).equals(expected)));
        // Stops the previous comparison from passing on two empty lists; the row click below needs
        // at least one row.
        assertTrue(expected.size() > 0);

        Backend.click(rent.recyclerView.getChildAt(0).findViewById(R.id.item));
        Intent started = shadowOf(rent).getNextStartedActivity();
        assertEquals(AdDetailActivity.class.getName(), started.getComponent().getClassName());
        // The first row is the newest match, so the expected id is the highest id among published
        // tasks passing all three filters.
        JSONObject task = server.db.where("task", t -> t.getIntValue("status") == 1 && all.test(t)).stream()
                .max(Comparator.comparingInt(t -> t.getIntValue("id"))).get();
        assertEquals(String.valueOf(task.getIntValue("id")), started.getStringExtra("id"));
    }
}
