/*
 * Wraps a code and a list of selectable dates, and each date holds its own list of time slots.
 * Both the outer and the nested lists are stored and returned by reference, so a slot list read
 * through getGettime is the same object the response holds.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

public class ClosesDatesInfo {
    private int code;
    private List<DataBean> data;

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
     * name is the label shown ("12-27(明天)"), value the date sent ("2018-12-27"), gettime the time slots of that day.
     */
    public static class DataBean {
        private String name;
        private String value;
        /**
         * Slots are kept as raw, unparsed text. A date whose slots were never set returns null
         * here, not an empty list.
         */
        private List<String> gettime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<String> getGettime() {
            return gettime;
        }

        public void setGettime(List<String> gettime) {
            this.gettime = gettime;
        }
    }
}
