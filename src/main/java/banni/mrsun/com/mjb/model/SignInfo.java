/*
 * Holds one picked tag: a title, an id, a type code kept as text, and an int position.
 */
package banni.mrsun.com.mjb.model;

import java.io.Serializable;

/**
 * A tag picked for a post. type: "0" normal tag, "1" product, "2" place. Serializable: kept in HistorySignInfo.
 */
public class SignInfo implements Serializable {
    private String title;
    private int id;
    /**
     * type is matched as text, so "1".equals(type) matches while the number 1 never could, and a
     * null type matches no kind.
     */
    private String type;
    private int position;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
