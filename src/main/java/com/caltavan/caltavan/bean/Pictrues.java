package com.caltavan.caltavan.bean;

import java.util.List;

public class Pictrues {

    private List<CarouselPictrue> carouselPictrues;
    private List<CategoryPictrue> categoryPictrues;
    private List<PromotionPictrue> promotionPictrues;

    public List<CarouselPictrue> getCarouselPictrues() {
        return carouselPictrues;
    }

    public List<CategoryPictrue> getCategoryPictrues() {
        return categoryPictrues;
    }

    public List<PromotionPictrue> getPromotionPictrues() {
        return promotionPictrues;
    }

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
