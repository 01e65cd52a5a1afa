/*
 * Wraps the coupon list of one reply; each entry carries its amounts and expiry from the server
 * plus two booleans the screen sets.
 */
package com.ralnetor.locals.addadcost;

import java.util.List;

/**
 * One page of the merchant's own coupons, offered as rewards when setting up a share.
 */
public class YouhuiquanListBean {
    /**
     * Stays null when the reply has no list, so callers cannot count on an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A coupon: amounts are in 1/10000 yuan; select/select2 are the screen's own choice marks.
     */
    public static class ListBean {
        private int id;
        /**
         * Amounts are long: at 1/10000 yuan, 5 yuan is 50,000 units, and 300,000 yuan is
         * 3,000,000,000 units, past the int limit of 2,147,483,647.
         */
        private long usedAmount;
        private long withAmount;
        /**
         * Kept as the raw string from the reply; nothing here parses or compares it.
         */
        private String validEndTime;
        /**
         * Two independent flags; setting one leaves the other unchanged, and both start false.
         */
        private boolean select;
        private boolean select2;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getUsedAmount() {
            return usedAmount;
        }

        public void setUsedAmount(long usedAmount) {
            this.usedAmount = usedAmount;
        }

        public long getWithAmount() {
            return withAmount;
        }

        public void setWithAmount(long withAmount) {
            this.withAmount = withAmount;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isSelect2() {
            return select2;
        }

        public void setSelect2(boolean select2) {
            this.select2 = select2;
        }
    }
}
