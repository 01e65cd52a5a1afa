/*
 * Holds one page of orders and the flag for more pages. Each ListBean combines the order's ids,
 * status, coupon code, times and prices with the business's name and images and the nickname,
 * mobile and userName fields. Only setters fill it, and nothing is checked.
 */
package com.ralnetor.locals.main.order;

import java.util.List;

/**
 * One page of orders (a customer's or a business's).
 */
public class OrderListBean {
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
     * An order: prices in 1/10000 yuan; goodsId 0 when the order is a plain payment.
     */
    public static class ListBean {
        private int id;
        /**
         * orderNo is text while id is an int; they are separate fields, and no link between them
         * is checked here.
         */
        private String orderNo;
        /**
         * An int whose values are not interpreted in this class.
         */
        private int status;
        private int goodsId;
        private int businessId;
        private String name;
        private String icon;
        private String image;
        private String title;
        /**
         * name, title, createTime and couponCode match the four arguments of MainActivity.QRCode,
         * which draws the code as a QR image.
         */
        private String couponCode;
        /**
         * createTime and endTime stay as the text received and are never parsed here.
         */
        private String createTime;
        private String endTime;
        /**
         * totalPrice, totalDiscount and payPrice are longs in 1/10000 yuan, e.g. 500000 is 50
         * yuan; each arrives on its own, so payPrice is not computed from the other two here.
         */
        private long totalPrice;
        private long totalDiscount;
        private long payPrice;
        private String address;
        /**
         * nickname, mobile and userName are separate strings, and any of them is null when unset.
         */
        private String nickname;
        private String mobile;
        private String userName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public long getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(long totalPrice) {
            this.totalPrice = totalPrice;
        }

        public long getTotalDiscount() {
            return totalDiscount;
        }

        public void setTotalDiscount(long totalDiscount) {
            this.totalDiscount = totalDiscount;
        }

        public long getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(long payPrice) {
            this.payPrice = payPrice;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
