/*
 * Carries one page of coupons and a flag telling whether another page follows; the list and every
 * coupon field are plain get and set pairs without checks.
 */
package com.ralnetor.locals.youhuiquan;

import java.util.List;

/**
 * One page of the user's coupons.
 */
public class MyYouhuiquanListBean {
    /**
     * False by default, so a page whose flag was never set reads as the last one.
     */
    private boolean hasNextPage;
    /**
     * Null until set, so callers check it before iterating.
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
     * A coupon: title is "type,businessName" for a business's coupon; amounts in 1/10000
     * yuan (absent ones null); select/canSelect are the pay screen's own marks.
     */
    public static class ListBean {
        private int id;
        private int type;
        private int userId;
        private String businessId;
        private String title;
        /**
         * The end of validity is kept as the raw string; nothing here parses or compares it.
         */
        private String validEndTime;
        /**
         * Amounts are boxed Long so an absent amount stays null rather than 0; unboxing a null one
         * into a long throws a NullPointerException.
         */
        private Long balance;
        private Long usedAmount;
        private Long withAmount;
        /**
         * Both default to false and change only through their setters, never from the other
         * fields.
         */
        private boolean select;
        private boolean canSelect;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public Long getBalance() {
            return balance;
        }

        public void setBalance(Long balance) {
            this.balance = balance;
        }

        public Long getUsedAmount() {
            return usedAmount;
        }

        public void setUsedAmount(Long usedAmount) {
            this.usedAmount = usedAmount;
        }

        public Long getWithAmount() {
            return withAmount;
        }

        public void setWithAmount(Long withAmount) {
            this.withAmount = withAmount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isCanSelect() {
            return canSelect;
        }

        public void setCanSelect(boolean canSelect) {
            this.canSelect = canSelect;
        }
    }
}
