/*
 * Holds a course id together with its current status, both set by the constructor.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

public class BackBean {
    public BackBean(int courseId, int status) {
        this.courseId = courseId;
        this.status = status;
    }

    int courseId;//课程id
    int status;//当前的状态

}
