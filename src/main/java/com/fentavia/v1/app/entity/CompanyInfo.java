/*
 * Holds a company's name, location parts, website and logo as strings, with no setters or
 * constructor arguments. Each getter returns an empty string when its field is null, so callers
 * can display or join values without null checks.
 */
package com.fentavia.v1.app.entity;

/**
 * 公司信息
 */
public class CompanyInfo {

    private String name;
    private String province;
    private String city;
    private String district;
    private String address;
    private String website;
    private String logo;

    public String getName() {
        return name == null ? "" : name;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getDistrict() {
        return district == null ? "" : district;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getWebsite() {
        return website == null ? "" : website;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }
}
