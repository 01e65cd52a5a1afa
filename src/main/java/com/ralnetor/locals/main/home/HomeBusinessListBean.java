/*
 * Holds one page of nearby businesses: total, hasNextPage and the page's rows. Each row is a
 * ListBean with the business's name, image, address, coordinates and distance. Only setters fill
 * the fields, and nothing checks one against another.
 */
package com.ralnetor.locals.main.home;

import java.util.List;

/**
 * One page of businesses near the user.
 */
public class HomeBusinessListBean {
    /**
     * An int kept apart from list.size(); nothing here keeps the two in step.
     */
    private int total;
    private boolean hasNextPage;
    /**
     * Null until set, so an absent list must be checked before iterating.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A business row: ratio is the cash percentage (a number as text), distance in metres.
     */
    public static class ListBean {
        private int id;
        private int userId;
        private String name;
        private String image;
        private String address;
        /**
         * Kept as text, so any arithmetic needs a parse first, e.g. "12.5" becomes 12.5 per cent.
         */
        private String ratio;
        private String businessScope;
        /**
         * Latitude and longitude stay strings and are never parsed in this class.
         */
        private String lat;
        private String lng;
        /**
         * Metres as a double, e.g. 1350.0 is 1.35 km; 0.0 when unset.
         */
        private double distance;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }
    }
}
