/*
 * Holds one page of discounted goods and the flag for more pages. Its item type is also the base
 * of the goods-strip item in ShowGoneBean, so a field added here appears in both replies.
 */
package com.ralnetor.locals.main.home;

import java.util.List;

/**
 * One page of discounted goods.
 */
public class HomeListTehuiBean {
    private boolean hasNextPage;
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
     * A goods item; prices in 1/10000 yuan.
     */
    public static class ListBean {
        private int id;
        private String title;
        private String image;
        /**
         * Both prices are longs in 1/10000 yuan, e.g. 99000 is 9.9 yuan; no check keeps
         * presentPrice below originalPrice.
         */
        private long presentPrice;
        private long originalPrice;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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
    }
}
