/*
 * Gson fills this flat share card from the server's JSON by field name. With getters only, it is
 * read-only after parsing, and keys left out stay null, or 0 for learn_day_count.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** Share card of a practice: learn days, power and the link. */
public class AiShareData {
    private String action_power;
    private int learn_day_count;
    private String title;
    private String desc;
    private String image;
    private String url;

    public String getAction_power() {
        return action_power;
    }

    public int getLearn_day_count() {
        return learn_day_count;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
