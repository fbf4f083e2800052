/*
 * Holds a lesson's exercise list together with the id of the next video; both are read-only.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** Exercises of a lesson and the next lesson. */
public class LessonExerciseList {
    private List<ExercisesBean> exercises;
    /**
     * A plain int, so an absent value reads as 0 rather than null.
     */
    private int next_video_id;

    public List<ExercisesBean> getExercises() {
        return exercises;
    }

    public int getNext_video_id() {
        return next_video_id;
    }

    public static class ExercisesBean {
        private int id;
        private String name;
        private int grade;
        /**
         * is_must and is_complete are ints stored as received; nothing here maps them to booleans.
         */
        private int is_must;
        private int is_complete;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getGrade() {
            return grade;
        }

        public int getIs_must() {
            return is_must;
        }

        public int getIs_complete() {
            return is_complete;
        }
    }
}
