/*
 * Holds the profile fields as strings with getters only, so they can't be changed through this
 * class once set.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** The profile the user edits. */
public class GetUserInfoBean {
    private String user_name;
    private String avatar_file;
    private String sex;
    private String edu_level;
    /**
     * job_id is a string, not an int, and is returned without parsing; an absent value reads as
     * null.
     */
    private String job_id;
    private String province;
    private String city;

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar_file() {
        return avatar_file;
    }

    public String getSex() {
        return sex;
    }

    public String getEdu_level() {
        return edu_level;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
