package com.ralnetor.locals.addadcost;

/**
 * The ad task the backend created for a makeTask request: its id and the order number to pay.
 */
public class MakeTaskBean {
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
