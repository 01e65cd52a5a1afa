/*
 * Part of the stub backend (see StubServer), the stand-in for the app's backend, which can't be had here.
 */
package com.ralnetor.locals.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stub backend's tables: rows are JSON objects whose keys are the ones the app's beans read
 * (a business row has BusinessDetailBean's keys, a goods row FoodDetailBean's, ...). Each table
 * gives its rows ids 1, 2, 3...; the endpoint classes seed and change them.
 */
public class Db {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row under the next id of its table (kept if the row already has one). */
    public synchronized JSONObject insert(String table, JSONObject row) {
        int id = row.containsKey("id") ? row.getIntValue("id") : nextIds.getOrDefault(table, 1);
        nextIds.put(table, Math.max(nextIds.getOrDefault(table, 1), id + 1));
        row.put("id", id);
        table(table).add(row);
        return row;
    }

    public synchronized JSONObject byId(String table, int id) {
        for (JSONObject row : table(table)) {
            if (row.getIntValue("id") == id) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * One page of the rows as the app's list beans read it: total, hasNextPage, list. pageNum
     * counts from 1; the request's pageNum/pageSize (default 1 and 10).
     */
    public static JSONObject page(List<?> rows, StubServer.Req req) {
        int pageNum = req.param("pageNum") == null ? 1 : Integer.parseInt(req.param("pageNum"));
        int pageSize = req.param("pageSize") == null ? 10 : Integer.parseInt(req.param("pageSize"));
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
        int to = Math.min(rows.size(), from + pageSize);
        JSONObject page = new JSONObject();
        page.put("total", rows.size());
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("hasNextPage", to < rows.size());
        page.put("list", new ArrayList<>(rows.subList(from, to)));
        return page;
    }
}
