package com.ralnetor.locals.main.home;

import java.util.List;

/**
 * A home strip of goods. Its reply has no AllDateObject envelope: code and msg sit on this bean
 * (msg is the strip's title).
 */
public class ShowGoneBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The strip's page.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** A goods item, the same as the discount lists' (prices in 1/10000 yuan). */
        public static class ListBean extends HomeListTehuiBean.ListBean {
        }
    }
}
