/*
 * Plain data holder for a response carrying an integer code and, per its field comment, the id of
 * a submitted comment.
 */
package banni.mrsun.com.mjb.model;

public class TalkPostInfo {
    private int code;
    private int commentid; //评论提交后返回的评论id

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCommentid() {
        return commentid;
    }

    public void setCommentid(int commentid) {
        this.commentid = commentid;
    }
}
