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

        /**
         * A goods item; prices in 1/10000 yuan.
         */
        public static class ListBean {
            private int id;
            private String title;
            private String image;
            private long presentPrice;
            private long originalPrice;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public long getPresentPrice() {
                return presentPrice;
            }

            public void setPresentPrice(long presentPrice) {
                this.presentPrice = presentPrice;
            }

            public long getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(long originalPrice) {
                this.originalPrice = originalPrice;
            }
        }
    }
}
