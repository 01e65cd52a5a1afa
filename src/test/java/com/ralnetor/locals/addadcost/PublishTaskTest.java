/*
 * Calls the task endpoints through the app's Retrofit Api against the test server, with no screen
 * involved. upload() sends a three-byte PNG and returns the URL the server gives back; those URLs
 * fill the pictures and exempli fields that makeTask checks. The test acts first as a plain user,
 * then as a merchant, by swapping the stored token, and follows the made task into the two lists
 * that show a business's paid tasks.
 */
package com.ralnetor.locals.addadcost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Api;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.TaskData;
import com.ralnetor.locals.main.home.HomeListBean;
import com.ralnetor.locals.main.task.TaskListBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The requests AddAdCostActivity publishes a task with (makeTask after the picture uploads):
 * who may publish, what a task needs, and that it is listed once paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTaskTest {
    private StubServer server;
    private Api api;

    @Before
    public void setUp() {
        server = Backend.server();
        // One Api serves both logins; only the stored token changes between requests.
        api = RetrofitUtil.createApi(Api.class);
    }

    @After
    public void tearDown() {
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    private String upload() throws Exception {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "ad.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        // The returned URL is what makeTask takes in pictures (comma-separated) and exempli.
        return api.submitPic(Collections.singletonList(part), "OTHER").execute().body().getData().getUrl();
    }

    private AllDateObject<MakeTaskBean> make(Map<String, Object> params) throws Exception {
        return api.makeTask(params).execute().body();
    }

    @Test
    public void aBusinessPublishesATaskListedOncePaid() throws Exception {
        String user = TaskData.newUser(server).tel;
        SharedPreferencesUtil.setToken(Backend.token(user, "123456"));
        Map<String, Object> params = new HashMap<>();
        params.put("title", "新品试吃");
        params.put("content", "新品试吃，转发朋友圈送小菜");
        params.put("partialSex", 0);
        params.put("friendsLv", 500);
        params.put("areaId", 330106);
        params.put("subTime", 6);
        params.put("price", 30000);
        params.put("maxNum", 4);
        params.put("pictures", upload() + "," + upload());
        params.put("exempli", upload());
        // A user without a business is refused even with every field valid.
        assertEquals("您还不是商家，不能发布任务", make(params).getMsg());

        String merchant = TaskData.merchant(server, "试吃小馆");
        SharedPreferencesUtil.setToken(Backend.token(merchant, "123456"));
        // From here one field at a time is made invalid and put back, so each message belongs to
        // that field alone.
        params.put("title", "");
        assertEquals("请输入任务标题", make(params).getMsg());
        params.put("title", "新品试吃");
        // A name that was never uploaded is refused although it is not empty.
        params.put("exempli", "never-uploaded.jpg");
        assertEquals("图片不存在，请重新上传", make(params).getMsg());
        params.put("exempli", upload());
        params.put("maxNum", 0);
        assertEquals("请输入任务数量", make(params).getMsg());
        params.put("maxNum", 4);

        MakeTaskBean made = make(params).getData();
        JSONObject task = server.db.byId("task", made.getId());
        assertEquals(made.getOrderNo(), task.getString("orderNo"));
        assertEquals(0, task.getIntValue("status"));
        // amount = price 30000 × maxNum 4 = 120000; the task starts unpaid (status 0) and carries
        // the business's name.
        assertEquals(120000L, task.getLongValue("amount"));
        assertEquals("试吃小馆", task.getString("businessName"));

        // the business's own tasks, as its detail page lists them
        Map<String, Object> list = new HashMap<>();
        list.put("status", 1);
        list.put("userId", server.accounts.user(merchant).id);
        HomeListBean before = api.homeList(list).execute().body().getData();
        // An unpaid task is not listed yet.
        assertTrue(before.getList().isEmpty());

        // Marking it paid on the server is enough for both lists below to show it.
        server.tasks.paid(made.getId());
        HomeListBean after = api.homeList(list).execute().body().getData();
        assertEquals(1, after.getList().size());
        assertEquals("新品试吃", after.getList().get(0).getTitle());
        assertEquals(500, after.getList().get(0).getFriendsLv());

        // the business's share-task page: the task waits for takers
        Map<String, Object> publish = new HashMap<>();
        publish.put("status", 1);
        publish.put("isPublish", true);
        TaskListBean mine = api.taskList(publish).execute().body().getData();
        assertEquals(1, mine.getList().size());
        // The row's userId is 0 and it points back to the task by taskId; one row and no next
        // page.
        assertEquals(0, mine.getList().get(0).getUserId());
        assertEquals(made.getId(), mine.getList().get(0).getTaskId());
        assertFalse(mine.isHasNextPage());
    }
}
