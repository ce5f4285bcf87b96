/*
 * Mirrors a page of comments: a status code, a total count and a list whose entries each wrap one
 * comment in mainModel. A comment carries its id, text, author id, nickname, avatar, reply count
 * and creation time. Entries and the nested comment are Serializable so one entry can be passed on
 * alone; the outer response is not.
 */
package banni.mrsun.com.mjb.model;

import java.io.Serializable;
import java.util.List;

public class TalkListInfo {
    private int code;
    private List<DataBean> data;
    /**
     * totalcount is read apart from data, so it can exceed data.size(), for example 25 with a
     * 20-item list.
     */
    private int totalcount;

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable: passed to TwoTalkActivity in a Bundle.
     */
    public static class DataBean implements Serializable {
        /**
         * Reading a comment goes through getMainModel(), which is null when an entry lacks the
         * key, so getMainModel().getCommentContent() would throw there.
         */
        private MainModelBean mainModel;

        public MainModelBean getMainModel() {
            return mainModel;
        }

        public void setMainModel(MainModelBean mainModel) {
            this.mainModel = mainModel;
        }

        /**
         * MainModelBean has to stay Serializable, since serializing a DataBean also writes this
         * field and would fail otherwise.
         */
        public static class MainModelBean implements Serializable {
            private int commentId;
            private String commentContent;
            private int userId;
            private String nickName;
            private String headImgUrl;
            private int replyNum;
            /**
             * createTime is a long, wide enough for values like 1,500,000,000,000, which overflow
             * an int.
             */
            private long createTime;

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(int replyNum) {
                this.replyNum = replyNum;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
