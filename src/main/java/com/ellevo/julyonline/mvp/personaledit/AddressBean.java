package com.ellevo.julyonline.mvp.personaledit;

import java.util.List;

/**
 * Provinces with their cities, read from assets/city.json for the city picker.
 */
public class AddressBean {
    private List<ProvincesBean> provinces;

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    public static class ProvincesBean {
        private String name;
        private List<String> citys;

        public String getName() {
            return name;
        }

        public List<String> getCitys() {
            return citys;
        }
    }
}
