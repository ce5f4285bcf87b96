/*
 * Holds a list of strings and implements Serializable. Java serialization succeeds only if the
 * list object actually stored in data is itself serializable, because the List interface does not
 * require it.
 */
package banni.mrsun.com.mjb.model;

import java.io.Serializable;
import java.util.List;

/**
 * Search history, saved under "historyInfo" by SharePrefUtils.
 */
public class HistoryTextInfo implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
