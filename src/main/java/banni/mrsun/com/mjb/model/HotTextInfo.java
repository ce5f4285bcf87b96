/*
 * Holds a code and a plain list of strings. The getter returns the stored list itself rather than
 * a copy.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

public class HotTextInfo {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
