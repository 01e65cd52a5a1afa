/*
 * Holds a two-level category tree: each top category has an id, a name and an optional list of
 * sub-categories. Each level has its own select flag, so a category and a sub-category can be
 * marked separately.
 */
package com.ralnetor.locals.applytobebusiness.businesstype;

import java.util.List;

/**
 * A business category with its sub-categories; select marks the chosen one on the screen.
 */
public class BusinessTypeBean {
    private int id;
    private String name;
    private boolean select;
    /**
     * Null when no sub-categories are set; sub-categories have no list of their own, so the tree
     * stops at two levels.
     */
    private List<ChildListBean> childList;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

    /**
     * A sub-category.
     */
    public static class ChildListBean {
        private int id;
        private String name;
        /**
         * Independent of the parent's select; setting one does not change the other.
         */
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
