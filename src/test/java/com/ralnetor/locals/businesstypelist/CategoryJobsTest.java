/*
 * Runs both category screens against the stub server's seeded data. The first is
 * BusinessTypeList2Activity, with its sub-category grid and four tabs: discount, hottest and
 * newest goods, and nearest businesses. The second is BusinessTypeListActivity, with its
 * sub-category panel, sort panel, search and paging. The first two tests rely only on the seeded
 * category 1 and its five goods and businesses. The paging test inserts 21 businesses into
 * category 3 and records them in a list, so tearDown can take out exactly those rows before the
 * stub is reset. Replies arrive asynchronously, so every check waits through Backend.idleUntil
 * before reading an adapter.
 */
package com.ralnetor.locals.businesstypelist;

import static com.ralnetor.locals.main.home.HomeJobsTest.column;
import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static com.ralnetor.locals.main.home.HomeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailActivity;
import com.ralnetor.locals.fooddetail.FoodDetailActivity;
import com.ralnetor.locals.rent.RentFriendsCircleActivity;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A category's businesses and goods: the category page a home button opens
 * (BusinessTypeList2Activity) and the older business list of a category (BusinessTypeListActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {
    private StubServer server;
    /**
     * Collects the business rows a test inserts, so other tests see only the seeded table.
     */
    private final List<JSONObject> added = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        // Must run before Backend.reset, while this server's business table still holds the added
        // rows.
        server.db.table("business").removeAll(added);
        Backend.reset();
    }

    /**
     * BusinessTypeList2Activity takes the category from the categoryId int extra.
     */
    private static Intent category(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), BusinessTypeList2Activity.class).putExtra("categoryId", id);
    }

    /** Taps the sub-category button with that name in the category page's grid. */
    private static void subCategory(BusinessTypeList2Activity page, String name) {
        RecyclerView sections = page.findViewById(R.id.recyclerView);
        // the sub-categories come with their own reply
        assertTrue(Backend.idleUntil(() -> {
            // Layout runs on every poll, so the holder for section 0 appears as soon as the
            // sub-category reply has filled the adapter.
            layOut(sections);
            return sections.findViewHolderForAdapterPosition(0) != null;
        }));
        // The sub-category buttons sit in a GridView inside section 0 of the page's list.
        GridView grid = row(sections, 0).findViewById(R.id.gvMenu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each button is built from the adapter instead of being looked up on screen, so the
            // grid needs no layout pass. The click goes to whatever listener getView attached to
            // that view.
            View button = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) button.findViewById(R.id.tv)).getText().toString())) {
                Backend.click(button.findViewById(R.id.item));
                return;
            }
        }
        // Reached only when no button carries that name.
        throw new AssertionError("no sub-category " + name);
    }

    @Test
    public void categoryPageFiltersBySubCategorySortsByTabAndSearches() throws Exception {
        // Category 1 is the seeded food category; the page starts on its discount tab.
        BusinessTypeList2Activity page = Robolectric.buildActivity(BusinessTypeList2Activity.class, category(1)).setup().get();
        RecyclerView deals = page.findViewById(R.id.recyclerView2);
        // 美食生活's goods in every district, the best discount first
        assertTrue(Backend.idleUntil(() -> deals.getAdapter().getItemCount() == 5));
        assertEquals(Arrays.asList("招牌小吃拼盘", "自制酸梅汤 外送到家", "芒果班戟", "双人甜品套餐", "双人火锅套餐 含锅底"),
                column(deals, R.id.title));

        subCategory(page, "甜品饮品");
        // Only the two dessert goods remain after the sub-category filter.
        assertTrue(Backend.idleUntil(() -> deals.getAdapter().getItemCount() == 2));
        assertEquals(Arrays.asList("芒果班戟", "双人甜品套餐"), column(deals, R.id.title));
        subCategory(page, "火锅"); // the goods of the businesses of that trade
        assertTrue(Backend.idleUntil(() -> deals.getAdapter().getItemCount() == 3));
        assertEquals(Arrays.asList("招牌小吃拼盘", "自制酸梅汤 外送到家", "双人火锅套餐 含锅底"), column(deals, R.id.title));
        // Tapping the all button brings back all five goods.
        subCategory(page, "全部");
        assertTrue(Backend.idleUntil(() -> deals.getAdapter().getItemCount() == 5));

        // Each tab fills its own list: hottest uses recyclerView3, newest recyclerView4 and
        // nearest recyclerView5, while the discount list stays in recyclerView2.
        Backend.click(page.findViewById(R.id.zuire));
        RecyclerView hottest = page.findViewById(R.id.recyclerView3);
        assertTrue(Backend.idleUntil(() -> hottest.getAdapter().getItemCount() == 5));
        assertEquals(Arrays.asList("芒果班戟", "招牌小吃拼盘", "双人火锅套餐 含锅底", "自制酸梅汤 外送到家", "双人甜品套餐"),
                column(hottest, R.id.title));
        Backend.click(page.findViewById(R.id.zuixin));
        RecyclerView newest = page.findViewById(R.id.recyclerView4);
        assertTrue(Backend.idleUntil(() -> newest.getAdapter().getItemCount() == 5));
        assertEquals("自制酸梅汤 外送到家", column(newest, R.id.title).get(0));
        // Tapping the first newest row opens the goods detail with the goods id as an int extra, 3
        // for this seeded row.
        Backend.click(row(newest, 0).findViewById(R.id.item));
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(3, goods.getIntExtra("id", 0));
        // a tab tapped before the previous tab's goods came shows its own goods alone
        page.findViewById(R.id.zuire).performClick();
        Backend.nextTap();
        page.findViewById(R.id.tehui).performClick();
        // Once both replies have arrived, the discount list holds exactly its five goods. The
        // hottest tab's late reply has not added to them.
        Backend.awaitReplies();
        assertEquals(5, deals.getAdapter().getItemCount());

        // 最近: the category's businesses (one under review is left out), nearest first
        SPUtils.putStringValue(page, "latitude", "30.2460");
        SPUtils.putStringValue(page, "longitude", "120.1742");
        Backend.click(page.findViewById(R.id.zuijin));
        RecyclerView nearby = page.findViewById(R.id.recyclerView5);
        SmartRefreshLayout refresh = page.findViewById(R.id.smart_refresh);
        assertTrue(Backend.idleUntil(() -> nearby.getAdapter().getItemCount() == 2));
        refresh.autoRefresh(0); // takes the new position
        // With the stored position, the dessert shop comes before the lakeside restaurant.
        assertTrue(Backend.idleUntil(() -> column(nearby, R.id.name).equals(Arrays.asList("河坊街甜品铺", "湖畔小馆"))));
        Backend.click(row(nearby, 1).findViewById(R.id.item));
        Intent business = shadowOf(page).getNextStartedActivity();
        assertEquals(BusinessDetailActivity.class.getName(), business.getComponent().getClassName());
        // The detail screen receives businessId as a String extra, not an int.
        assertEquals("1", business.getStringExtra("businessId"));

        // search by name on this tab, by title on the goods tabs
        EditText edit = page.findViewById(R.id.edit);
        // On the nearest tab, search matches business names, so only one business is left.
        edit.setText("小馆");
        Backend.click(page.findViewById(R.id.search));
        assertTrue(Backend.idleUntil(() -> nearby.getAdapter().getItemCount() == 1));
        Backend.click(page.findViewById(R.id.tehui));
        // Switching to the discount tab shows its full five goods, though the search box still
        // holds the earlier word.
        assertTrue(Backend.idleUntil(() -> deals.getAdapter().getItemCount() == 5));
        edit.setText("芒果");
        // The keyboard's search action runs the same search as the button; on the goods tabs it
        // matches titles.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Backend.idleUntil(() -> deals.getAdapter().getItemCount() == 1));
        assertEquals("芒果班戟", column(deals, R.id.title).get(0));

        Backend.click(page.findViewById(R.id.shangjiafenxiang));
        assertEquals(RentFriendsCircleActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void businessListOfACategoryPicksSubCategorySortsAndSearches() {
        // The intent has no component; buildActivity fills in the activity class, and only the
        // categoryId extra matters.
        BusinessTypeListActivity list = Robolectric.buildActivity(BusinessTypeListActivity.class,
                new Intent().putExtra("categoryId", 1)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        RecyclerView types = list.findViewById(R.id.recyclerViewType);
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2 && types.getAdapter().getItemCount() > 0));
        // The count label shows the number of businesses found, 2 for category 1.
        assertEquals("2", ((TextView) list.findViewById(R.id.count)).getText().toString());

        Backend.click(list.findViewById(R.id.type));
        assertEquals(View.VISIBLE, list.findViewById(R.id.poptype).getVisibility());
        // The all entry is row 0, followed by the category's sub-categories.
        assertEquals(Arrays.asList("全部", "火锅", "小吃快餐", "甜品饮品"), column(types, R.id.text));
        // Picking row 3, the dessert sub-category, hides the panel and leaves one business.
        Backend.click(row(types, 3).findViewById(R.id.text));
        assertEquals(View.GONE, list.findViewById(R.id.poptype).getVisibility());
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1));
        assertEquals("河坊街甜品铺", column(rows, R.id.name).get(0));
        Backend.click(row(types, 0).findViewById(R.id.text));
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2));

        // sorts: 最热 puts the business that sold most first; tapping outside closes the panel
        Backend.click(list.findViewById(R.id.zuijin));
        assertEquals(View.VISIBLE, list.findViewById(R.id.popzuijin).getVisibility());
        // A tap on the panel's own background closes it without changing the sort.
        Backend.click(list.findViewById(R.id.popzuijin));
        assertEquals(View.GONE, list.findViewById(R.id.popzuijin).getVisibility());
        Backend.click(list.findViewById(R.id.zuijin));
        Backend.click(list.findViewById(R.id.poptvzuire));
        // Choosing hottest also relabels the sort button.
        assertEquals("最热商家", ((TextView) list.findViewById(R.id.tv_zuijin)).getText().toString());
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals(Arrays.asList("湖畔小馆", "河坊街甜品铺"), column(rows, R.id.name));
        Backend.click(list.findViewById(R.id.zuijin));
        Backend.click(list.findViewById(R.id.poptvzuixin));
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        // For these two businesses, the newest sort gives the same order as hottest.
        assertEquals(Arrays.asList("湖畔小馆", "河坊街甜品铺"), column(rows, R.id.name));

        ((EditText) list.findViewById(R.id.edit)).setText("甜品");
        Backend.click(list.findViewById(R.id.search));
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1));
        assertEquals("河坊街甜品铺", column(rows, R.id.name).get(0));
    }

    @Test
    public void businessListOfACategoryLoadsPageByPageAndRefreshesFromTheFirst() {
        // 21 businesses is one more than the first page, which the assertions below show holds 20.
        for (int i = 1; i <= 21; i++) {
            JSONObject b = new JSONObject();
            b.put("userId", 0);
            // Zero-padded names, from 余杭影城01 to 余杭影城21, so each row can be told apart by name.
            b.put("name", String.format("余杭影城%02d", i));
            b.put("district", 330110);
            b.put("category", 3);
            b.put("childCategory", "14");
            b.put("status", 1);
            b.put("ratio", 90);
            b.put("address", "浙江省杭州市余杭区");
            // Each business sits 0.001 degrees further north than the one before, so all are at
            // different distances from the stored position.
            b.put("lat", String.valueOf(30.40 + i * 0.001));
            b.put("lng", "120.30");
            b.put("createTime", "2024-08-01 10:00:00");
            added.add(server.db.insert("business", b));
        }
        Application app = RuntimeEnvironment.getApplication();
        // These values are stored before the activity is built, so its first query already uses
        // district 330110, the one all the new businesses are in.
        SPUtils.putIntValue(app, "firstAPP", 1);
        SPUtils.putIntValue(app, "select_districtId", 330110);
        SPUtils.putStringValue(app, "latitude", "30.40");
        SPUtils.putStringValue(app, "longitude", "120.30");
        BusinessTypeListActivity list = Robolectric.buildActivity(BusinessTypeListActivity.class,
                new Intent().putExtra("categoryId", 3)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = list.findViewById(R.id.smart_refresh);
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 20));
        // The first page holds 20 rows while the count label shows the full 21.
        assertEquals("21", ((TextView) list.findViewById(R.id.count)).getText().toString());
        // Loading more adds only the 21st business, at index 20.
        refresh.autoLoadMore(0);
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 21));
        assertEquals("余杭影城21", column(rows, R.id.name).get(20));
        refresh.autoLoadMore(0);
        // A further load finds nothing more and only raises a toast.
        assertTrue(Backend.idleUntil(() -> "没有更多商家啦".equals(ShadowToast.getTextOfLatestToast())));
        // Refreshing starts again from the first page, so the list drops back to 20 rows beginning
        // with 余杭影城01.
        refresh.autoRefresh(0);
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 20));
        assertEquals("余杭影城01", column(rows, R.id.name).get(0));
    }
}
