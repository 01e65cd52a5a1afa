/*
 * Holds one page of messages and whether a next page exists; each ListBean is one message with its
 * id, title, text and send time, filled only through setters.
 */
package com.ralnetor.locals.main.message;

import java.util.List;

/**
 * One page of the user's messages (system, service or promotion messages).
 */
public class MessageListBean {
    private boolean hasNextPage;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A message: its title, text and when it was sent.
     */
    public static class ListBean {
        private int id;
        private String title;
        private String content;
        /**
         * Kept as the text received; nothing here parses or formats it.
         */
        private String createTime;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
