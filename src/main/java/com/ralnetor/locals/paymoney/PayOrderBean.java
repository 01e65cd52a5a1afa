package com.ralnetor.locals.paymoney;

/**
 * An order the backend created, to be paid.
 */
public class PayOrderBean {
    private int id;
    private String orderNo;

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
}
