package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** Ids of the wrong questions, for paging through them. */
public class SmallErrorIdEntity {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }
}
