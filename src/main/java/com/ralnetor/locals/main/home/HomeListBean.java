/*
 * Holds one page of ad tasks and the flag for more pages. Each ListBean carries a task's text,
 * targeting fields, reward price and counts. Only setters fill it, with no checks.
 */
package com.ralnetor.locals.main.home;

import java.util.List;

/**
 * One page of ad tasks (posts to WeChat Moments that pay a reward).
 */
public class HomeListBean {
    private boolean hasNextPage;
    /**
     * Null until set, so callers must check it before iterating.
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
     * An ad task: partialSex 0 any, 1 women, 2 men; friendsLv the minimum friend count;
     * price in 1/10000 yuan; professionId may be absent.
     */
    public static class ListBean {
        private int id;
        private String title;
        private String content;
        private String exempli;
        private int areaId;
        /**
         * Boxed Long, so it is null when absent, and unboxing it to a long would throw
         * NullPointerException.
         */
        private Long professionId;
        private int friendsLv;
        private int partialSex;
        /**
         * A long in 1/10000 yuan, e.g. 25000 is 2.5 yuan; an int would top out at 214748.3647
         * yuan.
         */
        private long price;
        /**
         * applyNum and maxNum are independent ints; nothing here keeps applyNum at or below
         * maxNum.
         */
        private int applyNum;
        private int maxNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getExempli() {
            return exempli;
        }

        public void setExempli(String exempli) {
            this.exempli = exempli;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public Long getProfessionId() {
            return professionId;
        }

        public void setProfessionId(Long professionId) {
            this.professionId = professionId;
        }

        public int getFriendsLv() {
            return friendsLv;
        }

        public void setFriendsLv(int friendsLv) {
            this.friendsLv = friendsLv;
        }

        public int getPartialSex() {
            return partialSex;
        }

        public void setPartialSex(int partialSex) {
            this.partialSex = partialSex;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public int getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(int applyNum) {
            this.applyNum = applyNum;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }
    }
}
