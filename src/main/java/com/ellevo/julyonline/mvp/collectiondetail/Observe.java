/*
 * Single-method callback that receives the current collection id list as strings.
 */
package com.ellevo.julyonline.mvp.collectiondetail;

import java.util.ArrayList;

public interface Observe {
    void update(ArrayList<String> currentCollectionIdList);
}
