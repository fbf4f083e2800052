package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** Ids of the collected questions, for paging through them. */
public class CollectionIdEntity {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }
}
