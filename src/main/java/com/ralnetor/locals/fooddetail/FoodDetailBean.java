/*
 * Holds one goods item as returned for "v1/goods/{id}" and read by FoodDetailActivity: title and
 * name become text, image is joined to an upload base to load the picture, and each combo becomes
 * one list row. goodsComboList can be null, which the detail screen treats as no combos. Each
 * combo also carries a selection flag and a total next to its loaded price and stock.
 */
package com.ralnetor.locals.fooddetail;

import java.util.List;

/**
 * A goods item with its combos (packages). Prices are in 1/10000 yuan; ifDelivery "1" means
 * it is delivered to an address.
 */
public class FoodDetailBean {
    private String title;
    private String name;
    private String image;
    /**
     * A String, so it must be compared as text with "1", not as a number.
     */
    private String ifDelivery;
    private List<GoodsComboListBean> goodsComboList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIfDelivery() {
        return ifDelivery;
    }

    public void setIfDelivery(String ifDelivery) {
        this.ifDelivery = ifDelivery;
    }

    public List<GoodsComboListBean> getGoodsComboList() {
        return goodsComboList;
    }

    public void setGoodsComboList(List<GoodsComboListBean> goodsComboList) {
        this.goodsComboList = goodsComboList;
    }

    /**
     * A combo: price, stock, and the screen's own choice and total.
     */
    public static class GoodsComboListBean {
        private int id;
        private String name;
        /**
         * Kept as a long in 1/10000 yuan; 125000 means 12.50 yuan once divided by 10000.0 for
         * display.
         */
        private long presentPrice;
        private long originalPrice;
        /**
         * The detail screen shows maxCount minus soldCount as the stock left, so both counts are
         * read together.
         */
        private int maxCount;
        private int soldCount;
        private boolean select;
        /**
         * Held as a long, the same type as the prices, and changed only through setAllMoney.
         */
        private long allMoney;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getPresentPrice() {
            return presentPrice;
        }

        public void setPresentPrice(long presentPrice) {
            this.presentPrice = presentPrice;
        }

        public long getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(long originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public int getSoldCount() {
            return soldCount;
        }

        public void setSoldCount(int soldCount) {
            this.soldCount = soldCount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public long getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(long allMoney) {
            this.allMoney = allMoney;
        }
    }
}
