/*
 * Carries version strings for six menus and one URL setting, as read from JSON. The field comments
 * tie menu1 to menu5 to the tab pagers and menu6 to the quick-entry menu. The class has plain
 * getters and setters only, and BaseBean's toString renders the whole object as JSON.
 */
package com.ralsarex.huijia.wash.bean;

public class AppMenuVersionVO extends BaseBean{

    /**
     * Each version is a String, so comparing two versions as fields is string equality, not
     * numeric order.
     */
    private String menu1Version;//--TabPager1menu
    private String menu2Version;//--TabPager2menu
    private String menu3Version;//--TabPager3menu
    private String menu4Version;//--TabPager4menu
    private String menu5Version;//--TabPager5menu
    private String menu6Version;//--快速入口menu
    private String urlVersion;

    public String getMenu1Version() {
        return menu1Version;
    }

    public void setMenu1Version(String menu1Version) {
        this.menu1Version = menu1Version;
    }

    public String getMenu2Version() {
        return menu2Version;
    }

    public void setMenu2Version(String menu2Version) {
        this.menu2Version = menu2Version;
    }

    public String getMenu3Version() {
        return menu3Version;
    }

    public void setMenu3Version(String menu3Version) {
        this.menu3Version = menu3Version;
    }

    public String getMenu4Version() {
        return menu4Version;
    }

    public void setMenu4Version(String menu4Version) {
        this.menu4Version = menu4Version;
    }

    public String getMenu5Version() {
        return menu5Version;
    }

    public void setMenu5Version(String menu5Version) {
        this.menu5Version = menu5Version;
    }

    public String getMenu6Version() {
        return menu6Version;
    }

    public void setMenu6Version(String menu6Version) {
        this.menu6Version = menu6Version;
    }

    public String getUrlVersion() {
        return urlVersion;
    }

    public void setUrlVersion(String urlVersion) {
        this.urlVersion = urlVersion;
    }
}
