/*
 * Serializable holder for a list of SignInfo entries; the list starts empty and the setter stores
 * whatever list it is given.
 */
package banni.mrsun.com.mjb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistorySignInfo implements Serializable {
    private List<SignInfo> dates = new ArrayList<>();

    public List<SignInfo> getDates() {
        return dates;
    }

    public void setDates(List<SignInfo> dates) {
        this.dates = dates;
    }
}
