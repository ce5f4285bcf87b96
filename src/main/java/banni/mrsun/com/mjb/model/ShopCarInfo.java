/*
 * Models the basket as a list of entries, each recording a product's id, name, image, quantity,
 * price and the page and row it came from. The list is null until setShopInfos is called, so it
 * has to be set before entries are added.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

/**
 * The local basket held by BaseApplication.
 */
public class ShopCarInfo {
    private List<ShopInfo> shopInfos;

    public List<ShopInfo> getShopInfos() {
        return shopInfos;
    }

    public void setShopInfos(List<ShopInfo> shopInfos) {
        this.shopInfos = shopInfos;
    }

    /**
     * id is the product id, vpPotion the laundry page and rcPosition the row it was added from.
     */
    public static class ShopInfo {
        private int id;
        private String name;
        private String imgUrl;
        /**
         * Nothing here bounds shopCount; an entry whose count reaches 0 stays in the list until a
         * caller removes it.
         */
        private int shopCount;
        private int vpPotion;
        /**
         * money is a boxed Double that may be null, and money * shopCount then throws
         * NullPointerException on unboxing.
         */
        private Double money;
        private int rcPosition;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getShopCount() {
            return shopCount;
        }

        public void setShopCount(int shopCount) {
            this.shopCount = shopCount;
        }

        public int getVpPotion() {
            return vpPotion;
        }

        public void setVpPotion(int vpPotion) {
            this.vpPotion = vpPotion;
        }

        public Double getMoney() {
            return money;
        }

        public void setMoney(Double money) {
            this.money = money;
        }

        public int getRcPosition() {
            return rcPosition;
        }

        public void setRcPosition(int rcPosition) {
            this.rcPosition = rcPosition;
        }
    }
}
