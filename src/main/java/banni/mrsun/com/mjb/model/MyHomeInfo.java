/*
 * Holds a code and one DataBean of profile text plus four counters. Unlike the list responses,
 * data is a single object, so getData() returns null rather than an empty list when nothing was
 * set. Calling a getter on that null throws NullPointerException.
 */
package banni.mrsun.com.mjb.model;

public class MyHomeInfo {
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

    public static class DataBean {
        /**
         * headimg, nickname and introduct are kept as raw strings, with no trimming or validation
         * here, and each stays null when never set.
         */
        private String headimg;
        private String nickname;
        private String introduct;
        /**
         * The four counts are ints: each reads 0 when never set, and none can hold more than
         * 2147483647.
         */
        private int notecount;
        private int focuscount;
        private int collectcount;
        private int fanscount;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIntroduct() {
            return introduct;
        }

        public void setIntroduct(String introduct) {
            this.introduct = introduct;
        }

        public int getNotecount() {
            return notecount;
        }

        public void setNotecount(int notecount) {
            this.notecount = notecount;
        }

        public int getFocuscount() {
            return focuscount;
        }

        public void setFocuscount(int focuscount) {
            this.focuscount = focuscount;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public int getFanscount() {
            return fanscount;
        }

        public void setFanscount(int fanscount) {
            this.fanscount = fanscount;
        }
    }
}
