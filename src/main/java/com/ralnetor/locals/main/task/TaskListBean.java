/*
 * Holds one page of task orders from a backend reply: a flag that says whether another page
 * follows, and the orders on this page. The nested order type is plain data with getters and
 * setters, and nothing converts or checks values. Fields that are never set keep Java's defaults:
 * null for the strings and the list, false for the flag and 0 for the numbers.
 */
package com.ralnetor.locals.main.task;

import java.util.List;

/**
 * One page of ad-task orders (taken by the user, or published by the business).
 */
public class TaskListBean {
    /**
     * False unless it is set, so a reply that omits it reads as the last page.
     */
    private boolean hasNextPage;
    /**
     * Null until it is set. setList keeps the given list object itself, so later changes to that
     * list show through getList.
     */
    private List<ListBean> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A task order: id is the order's own id, taskId the ad task's; file holds the uploaded
     * screenshots, comma-separated; subTime the hours between them.
     */
    public static class ListBean {
        /**
         * A String, while taskId, userId and areaId are ints, so code that moves between the order
         * id and the task id must convert.
         */
        private String id;
        private int taskId;
        private String orderId;
        /**
         * The Task tab's two pages list orders by this number, 1 for in progress and 4 for
         * rejected; no other value has meaning here.
         */
        private int status;
        private int userId;
        private int areaId;
        private String title;
        private String userInfo;
        /**
         * A long, so it holds whole amounts only; any display with decimals must scale it first.
         */
        private long price;
        /**
         * Kept as text and never parsed here, so any comparison with the current time has to parse
         * it first.
         */
        private String endTime;
        private String file;
        /**
         * Also text, so the hours must be parsed before any arithmetic.
         */
        private String subTime;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            // No format is enforced: any string, including null or empty, is stored.
            this.id = id;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(String userInfo) {
            this.userInfo = userInfo;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getSubTime() {
            return subTime;
        }

        public void setSubTime(String subTime) {
            this.subTime = subTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
