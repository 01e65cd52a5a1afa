package com.ralnetor.locals.main.home;

/**
 * A coupon code checked at the counter: who bought what, for how much (1/10000 yuan), how many.
 */
public class YanQuanBean {
    private String mobile;
    private String title;
    private long payPrice;
    private int amount;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(long payPrice) {
        this.payPrice = payPrice;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
