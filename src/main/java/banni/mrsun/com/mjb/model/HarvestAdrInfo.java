/*
 * Holds a code and a list of AddressBean entries. Only the nested AddressBean is Serializable, so
 * one address can travel in a Bundle on its own. The outer response object cannot be serialized as
 * a whole, and its getter returns the stored list by reference.
 */
package banni.mrsun.com.mjb.model;

import java.io.Serializable;
import java.util.List;

public class HarvestAdrInfo {
    private int code;
    private List<AddressBean> address;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }

    /**
     * Serializable: passed to AdrEditActivity in a Bundle. fullAddr is "<school> <building>".
     */
    public static class AddressBean implements Serializable {
        /**
         * Every field is a primitive or a String, so default Java serialization covers the whole
         * address. No serialVersionUID is declared, so the runtime derives one from the class
         * shape, and adding, removing or retyping a field changes it. A copy serialized under the
         * old shape then fails to deserialize with InvalidClassException.
         */
        private int addrId;
        /**
         * cityId, schoolId and buildingId are ints that default to 0 when never set, so an unset
         * id can't be told apart from a real id of 0.
         */
        private int cityId;
        private int schoolId;
        private int buildingId;
        private String fullAddr;
        private String room;
        private String recipient;
        private String mobile;
        /**
         * defaultAddr is a primitive boolean, so it reads false unless it is set to true.
         */
        private boolean defaultAddr;

        public int getAddrId() {
            return addrId;
        }

        public void setAddrId(int addrId) {
            this.addrId = addrId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public int getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        public String getFullAddr() {
            return fullAddr;
        }

        public void setFullAddr(String fullAddr) {
            this.fullAddr = fullAddr;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getRecipient() {
            return recipient;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public boolean isDefaultAddr() {
            return defaultAddr;
        }

        public void setDefaultAddr(boolean defaultAddr) {
            this.defaultAddr = defaultAddr;
        }
    }
}
