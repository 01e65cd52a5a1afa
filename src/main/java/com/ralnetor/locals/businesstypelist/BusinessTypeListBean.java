/*
 * Carries one category record as plain fields with getters and setters and no logic. The
 * no-argument constructor leaves every field at its Java default (0, null, false). The full
 * constructor sets all eleven fields in declaration order, which lets a screen build an entry such
 * as the id-0 one in a single call.
 */
package com.ralnetor.locals.businesstypelist;

/**
 * A sub-category of a home category: its id, name and icon URL. The list screens put a made-up
 * "全部" entry (id 0) in front of the loaded ones.
 */
public class BusinessTypeListBean {
    private int id;
    private String createTime;
    private int parentId;
    private int sort;
    private String name;
    private int status;
    private int type;
    private String ico;
    private int hot;
    private String remark;
    /**
     * Kept on the bean beside the loaded values and starts false unless the full constructor or
     * setSelect says otherwise, so a list can mark its chosen entry on the bean itself.
     */
    private boolean select;

    public BusinessTypeListBean() {
    }

    /**
     * Six of the parameters are ints (id, parentId, sort, status, type, hot), so swapping two of
     * them still compiles; callers must keep this exact order.
     */
    public BusinessTypeListBean(int id, String createTime, int parentId, int sort, String name, int status, int type, String ico, int hot, String remark, boolean select) {
        this.id = id;
        this.createTime = createTime;
        this.parentId = parentId;
        this.sort = sort;
        this.name = name;
        this.status = status;
        this.type = type;
        this.ico = ico;
        this.hot = hot;
        this.remark = remark;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
