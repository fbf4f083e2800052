/*
 * Keeps one process-wide list of Observe listeners and passes a list of ids to each, in
 * registration order, when notifyObserve runs. A listener added twice is notified twice.
 */
package com.ellevo.julyonline.mvp.collectiondetail;

import java.util.ArrayList;
import java.util.List;

public class CancelObservable{
    private static CancelObservable instance = new CancelObservable();
    private List<Observe> observableList;
    private CancelObservable(){
        observableList=new ArrayList<>();
    }
    public static CancelObservable getInstance() {
        return instance;
    }
    public void addobserve(Observe mObject){
        observableList.add(mObject);
    }
    public void notifyObserve(ArrayList<String> ids){
        for(int i=0;i<observableList.size();i++){
            observableList.get(i).update(ids);
        }
    }
    public void removeObserve(Observe mObject){
        // Removes only the first entry equal to the argument.
        observableList.remove(mObject);
    }
}
