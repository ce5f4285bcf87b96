/*
 * Mirrors a profile response: a status code and one profile with avatar, nickname, introduction
 * text and a sex code.
 */
package banni.mrsun.com.mjb.model;

public class UserMessageInfo {
    private int code;
    /**
     * data is one object, null when the reply lacks it, so getData() needs a check before its
     * fields are read.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * sex is "1" for male, else female.
     */
    public static class DataBean {
        private String headImgUrl;
        private String nickName;
        private String introduct;
        /**
         * Under the rule above only the exact text "1" counts as male; "0", "2" or null all count
         * as female.
         */
        private String sex;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIntroduct() {
            return introduct;
        }

        public void setIntroduct(String introduct) {
            this.introduct = introduct;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
