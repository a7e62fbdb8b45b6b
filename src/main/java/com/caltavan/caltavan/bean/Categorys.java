/*
 * Holds the category list that Gson parses from the "categorys" API answer. Gson fills the private
 * fields by name, so categorylist, categoryId and categoryName must match the JSON keys.
 */
package com.caltavan.caltavan.bean;

import java.util.*;

public class Categorys {

    private List<CategoryItem> categorylist;

    public List<CategoryItem> getCategorylist() {
        // Null when the answer has no categorylist key.
        return categorylist;
    }

    public static class CategoryItem {
        private String categoryId;
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
