/*
 * Gson reads a small course's detail into three parts: course_info for title and contacts,
 * learning for the schedule and most recent video, and syllabusList, a list of stages. Each
 * Syllabus holds Lessons, and each Lessons holds one Questions in info plus a list of Questions,
 * so the same type appears both alone and in lists. Syllabus.show and most Questions fields have
 * setters, so a screen can change them after parsing; everything else is read-only.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** A small course with the user's progress and its syllabus. */
public class CourseStageDetailInfo {
    private CourseInfo course_info;
    private Learning learning;
    /**
     * The key is matched as syllabusList, camel case unlike its snake_case siblings, so renaming
     * this field changes which JSON key is read.
     */
    private List<Syllabus> syllabusList;

    public CourseInfo getCourse_info() {
        return course_info;
    }

    public Learning getLearning() {
        return learning;
    }

    public List<Syllabus> getSyllabusList() {
        return syllabusList;
    }

    public static class CourseInfo {
        private String course_title;
        private String contact_info;
        private String course_qq;

        public String getCourse_title() {
            return course_title;
        }

        public String getContact_info() {
            return contact_info;
        }

        public String getCourse_qq() {
            return course_qq;
        }
    }

    public static class Learning {
        private int schedule;
        /**
         * recent_study is null when the server omits it, so read video_id through a null check.
         */
        private RecentStudy recent_study;

        public int getSchedule() {
            return schedule;
        }

        public RecentStudy getRecent_study() {
            return recent_study;
        }

        public static class RecentStudy {
            private int video_id;

            public int getVideo_id() {
                return video_id;
            }
        }
    }

    /** A stage and its check points. */
    public static class Syllabus {
        private int stage;
        private String name;
        /**
         * show is the one stage field with a setter; when the JSON lacks it, Gson leaves it false.
         */
        private boolean show;
        private List<Lessons> lessons;

        public int getStage() {
            return stage;
        }

        public String getName() {
            return name;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public List<Lessons> getLessons() {
            return lessons;
        }

        /** A check point of a stage. */
        public static class Lessons {
            /**
             * shut and complete are ints passed through as sent; nothing here checks their range.
             */
            private int shut;
            private String name;
            private int video_id;
            private int complete;
            /**
             * info is a single Questions and questions a list of the same type, so code reading a
             * check point must handle both; either is null when its key is absent.
             */
            private Questions info;
            private List<Questions> questions;

            public int getShut() {
                return shut;
            }

            public String getName() {
                return name;
            }

            public int getVideo_id() {
                return video_id;
            }

            public int getComplete() {
                return complete;
            }

            public Questions getInfo() {
                return info;
            }

            public List<Questions> getQuestions() {
                return questions;
            }
        }

        /** A lesson or practice inside a check point. */
        public static class Questions {
            private int id;
            private int video_id;
            private String name;
            private String img_url;
            private int complete;
            private int is_info;
            /**
             * is_must is the one field of this class without a setter, so it only ever holds what
             * the JSON gave.
             */
            private int is_must;
            private int is_unlock;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getVideo_id() {
                return video_id;
            }

            public void setVideo_id(int video_id) {
                this.video_id = video_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public int getComplete() {
                return complete;
            }

            public void setComplete(int complete) {
                this.complete = complete;
            }

            public int getIs_info() {
                return is_info;
            }

            public void setIs_info(int is_info) {
                this.is_info = is_info;
            }

            public int getIs_must() {
                return is_must;
            }

            public int getIs_unlock() {
                return is_unlock;
            }

            public void setIs_unlock(int is_unlock) {
                this.is_unlock = is_unlock;
            }
        }
    }
}
