/*
 * Holds one page of products as the products API answers it, filled by Gson through field names.
 * pageNumber and totalPage drive paging in ProductsActivity, and list holds that page's items.
 * price stays text and is shown after a ¥ sign, while couponUrl and shortUrl decide what a tap
 * opens.
 */
package com.caltavan.caltavan.bean;

import java.util.*;

public class Products {

    private int pageNumber;
    private int totalPage;
    private List<ProductItem> list;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ProductItem> getList() {
        return list;
    }

    public static class ProductItem {
        private String title;
        private String picUrl;
        private String price;
        private String couponUrl;
        private String shortUrl;

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getCouponUrl() {
            return couponUrl;
        }

        public String getShortUrl() {
            return shortUrl;
        }
    }
}
