package com.ralnetor.locals.businesslist.businessdetail;

/**
 * A coupon share the backend created: its id goes into the share link, nickName into its title.
 */
public class CreateShareBean {
    private int id;
    private String nickName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
