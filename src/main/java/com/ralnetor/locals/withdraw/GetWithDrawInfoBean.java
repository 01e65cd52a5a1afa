/*
 * Holds the account holder's name, the bank's name and the card number as plain get and set pairs
 * with no checks; each stays null until set.
 */
package com.ralnetor.locals.withdraw;

/**
 * The bank account withdrawals go to.
 */
public class GetWithDrawInfoBean {
    private String realName;
    private String bankName;
    private String bankCard;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }
}
