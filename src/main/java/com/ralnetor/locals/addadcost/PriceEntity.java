/*
 * Holds a price string, a boolean tag, a double whichprice and an int position, all set by the
 * constructor and changeable through setters without checks.
 */
package com.ralnetor.locals.addadcost;

public class PriceEntity {
    private String price;
    private boolean tag;

    /**
     * Unlike the int fields of the sibling entities, whichprice is a double, so a fractional
     * amount can sit beside the price string.
     */
    private double whichprice;

    private int position;

    public PriceEntity(String price, boolean tag, double whichprice, int position) {
        this.price = price;
        this.tag = tag;
        this.whichprice = whichprice;
        this.position = position;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public double getWhichprice() {
        return whichprice;
    }

    public void setWhichprice(double whichprice) {
        this.whichprice = whichprice;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
