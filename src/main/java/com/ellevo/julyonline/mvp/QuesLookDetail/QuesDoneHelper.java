/*
 * Counts the entries in a question list whose is_done flag is 1, and returns 0 for a null entity.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import com.ellevo.julyonline.api.retrofit.bean.QuesListEntity;

import java.util.List;

public class QuesDoneHelper {
    public static int getQuesDoneNum(QuesListEntity quesListEntity) {
        int num = 0;
        if (quesListEntity == null) return num;
        List<QuesListEntity.InfoBean> infoBeanList = quesListEntity.getInfo();
        // For example, flags of 1, 0, 1 give a count of 2.
        for (int i = 0; i < infoBeanList.size(); i++) {
            QuesListEntity.InfoBean infoBean = infoBeanList.get(i);
            if (infoBean.getIs_done() == 1) {
                num++;
            }
        }
        return num;
    }
}
