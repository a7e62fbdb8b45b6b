/*
 * Gson maps the pictures answer onto three public lists, one per kind of picture. The three
 * subclasses add nothing to Pictrue, so they differ only in which list they type. A list missing
 * from the JSON stays null.
 */
package com.caltavan.caltavan.bean;

import java.util.*;

public class Pictrues {

    public List<CarouselPictrue> carouselPictrues;
    public List<CategoryPictrue> categoryPictrues;
    public List<PromotionPictrue> promotionPictrues;

    public static class Pictrue {
        private String picName;
        private String picUrl;
        private int action;
        private String value;

        public String getPicName() {
            return picName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getAction() {
            return action;
        }

        public String getValue() {
            return value;
        }
    }

    public static class CarouselPictrue extends Pictrue {
    }

    public static class CategoryPictrue extends Pictrue {
    }

    public static class PromotionPictrue extends Pictrue {
    }
}
