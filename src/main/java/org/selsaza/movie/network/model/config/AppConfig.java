/*
 * Gson-mapped holder for app configuration read from JSON: each field is filled from the key named
 * in its @SerializedName, mostly link and message strings plus four Boolean feature flags. Getters
 * hand values back exactly as stored, with no defaults or parsing, so a key missing from the JSON
 * leaves its field null. Setters exist only for the flags, the menu string and the login limit;
 * the other strings are set through deserialization alone.
 */
package org.selsaza.movie.network.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfig {
    @SerializedName("trailer_not_played")
    @Expose
    private String trailer_not_played;
    @SerializedName("shop_site_url")
    @Expose
    private String shop_site_url;
    @SerializedName("website_url")
    @Expose
    private String website_url;
    @SerializedName("support_link")
    @Expose
    private String support_link;
    @SerializedName("support_type")
    @Expose
    private String support_type;
    @SerializedName("mx_download_link")
    @Expose
    private String mx_download_link;
    @SerializedName("vlc_download_link")
    @Expose
    private String vlc_download_link;
    @SerializedName("downloads_link")
    @Expose
    private String downloads_link;
    @SerializedName("adm_download_link")
    @Expose
    private String adm_download_link;
    @SerializedName("free_sub_edu_link")
    @Expose
    private String free_sub_edu_link;
    /**
     * Stored as text exactly as it arrives in the JSON; no conversion to a number happens in this
     * class.
     */
    @SerializedName("login_limit")
    @Expose
    private String  login_limit;
    @SerializedName("login_type")
    @Expose
    private String login_type;

    /**
     * Boxed Boolean so that an absent key stays null rather than becoming false; unboxing it
     * without a null check throws NullPointerException.
     */
    @SerializedName("mandatory_login")
    @Expose
    private Boolean mandatoryLogin;

    @SerializedName("genre_visible")
    @Expose
    private Boolean genreVisible;

    @SerializedName("country_visible")
    @Expose
    private Boolean countryVisible;

    @SerializedName("program_guide_enable")
    @Expose
    private Boolean programGuideEnable;


    @SerializedName("video_not_played")
    @Expose
    private String video_not_played;

    @SerializedName("app_logo")
    @Expose
    private String app_logo;

    @SerializedName("menu")
    @Expose
    private String menu;


    /**
     * Returns the Boolean unchanged, which is null when the JSON had no country_visible key.
     */
    public Boolean getCountryVisible() {
        return countryVisible;
    }

    public void setCountryVisible(Boolean countryVisible) {
        this.countryVisible = countryVisible;
    }

    public Boolean getGenreVisible() {
        return genreVisible;
    }

    public void setGenreVisible(Boolean genreVisible) {
        this.genreVisible = genreVisible;
    }

    public Boolean getMandatoryLogin() {
        return mandatoryLogin;
    }

    public void setMandatoryLogin(Boolean mandatoryLogin) {
        this.mandatoryLogin = mandatoryLogin;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    /**
     * Like the other flag getters, this may return null, so callers should compare with
     * Boolean.TRUE instead of unboxing.
     */
    public Boolean getProgramGuideEnable() {
        return programGuideEnable;
    }

    public void setProgramGuideEnable(Boolean programGuideEnable) {
        this.programGuideEnable = programGuideEnable;
    }



    /**
     * Accessor names are get followed by the exact field name, keeping the JSON key spelling
     * instead of camel case.
     */
    public String getapp_logo() {
        return app_logo;
    }




    public String gettrailer_not_played() {
        return trailer_not_played;
    }





    public String getshop_site_url() {
        return shop_site_url;
    }




    public String getwebsite_url() {
        return website_url;
    }





    public String getsupport_link() {
        return support_link;
    }




    public String getsupport_type() {
        return support_type;
    }




    public String getmx_download_link() {
        return mx_download_link;
    }





    public String getvlc_download_link() {
        return vlc_download_link;
    }




    public String getdownloads_link() {
        return downloads_link;
    }





    public String getadm_download_link() {
        return adm_download_link;
    }





    public String getfree_sub_edu_link() {
        return free_sub_edu_link;
    }



    public String getlogin_limit() {
        return login_limit;
    }

    /**
     * The only setter among the snake_case fields; it lets the login limit be replaced after
     * deserialization.
     */
    public void setlogin_limit(String login_limit) {
        this.login_limit = login_limit;
    }





    public String getlogin_type() {
        return login_type;
    }


    /**
     * Returns the raw string for the video_not_played key, or null if the key was absent.
     */
    public String getvideo_not_played() {
        return video_not_played;
    }

}
