package banni.mrsun.com.mjb.model;

import java.io.Serializable;

/**
 * The signed-in user, kept by BaseApplication and saved under "userInfo" by SharePrefUtils, so it and its data are Serializable.
 */
public class BanniUserInfo implements Serializable {
    private int code;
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
     * uid comes as a number in the JSON and is kept as text; callers parse it with Integer.parseInt.
     */
    public static class DataBean implements Serializable {
        private String token;
        private String uid;
        private String nickname;
        private String headimg;
        private String sex;
        private String introduct;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIntroduct() {
            return introduct;
        }

        public void setIntroduct(String introduct) {
            this.introduct = introduct;
        }
    }
}
