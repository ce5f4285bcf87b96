package banni.mrsun.com.mjb.model;

/**
 * Reply to an order paid in full with points and coupons: only the new order id.
 */
public class AppPayInfo {
    private int code;
    private String oid;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }
}
