/*
 * Models one course's video catalog as a tree of mutable objects: the root holds one course
 * summary and a list of stages, each stage holds its own lesson list plus a block of files, and
 * each lesson carries playback, live, practice and file details. Every type is a plain holder
 * whose getters return the stored field and whose setters overwrite it, with no checks, copies or
 * derived values. A field that is never set keeps its Java default of 0, false or null. Nothing
 * here keeps counts, ids or flags consistent across the tree.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/**
 * Root of the tree with two fields; both stay null until set, so readers walking course and
 * lessons need their own null checks.
 */
public class VideoCatalogBean {

    /**
     * Summary of the course itself, kept apart from the per-stage lesson lists.
     */
    private CourseBean course;
    /**
     * Outer list of stages, not of single lessons: each LessonsBeanX holds a nested list also
     * named lessons, so catalog.getLessons().get(0).getLessons().get(1) is the second lesson of
     * the first stage.
     */
    private List<LessonsBeanX> lessons;

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object; null when
     * never set.
     */
    public List<LessonsBeanX> getLessons() {
        return lessons;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * are seen here too.
     */
    public void setLessons(List<LessonsBeanX> lessons) {
        this.lessons = lessons;
    }

    /**
     * Course-level summary made only of flat values, apart from one untyped field; its flags are
     * booleans, while the stage flags further down are ints.
     */
    public static class CourseBean {

        /**
         * Two separate ids are kept here; nothing links them, and each lesson carries its own
         * v_course_id that is not checked against this one either.
         */
        private int v_course_id;
        private int course_id;
        private String course_title;
        private int course_category;
        private String simpledescription;
        private String image_name;
        private int coupon_amount;
        private boolean is_dist;
        /**
         * Typed as Object, so it holds whatever value the filler supplies, number, string or null;
         * readers must test the runtime type before use, unlike coupon_amount, which is a plain
         * int.
         */
        private Object dist_amount;
        /**
         * Price is kept as text rather than a number, so any arithmetic needs parsing first;
         * lessons hold their own class_price as an int.
         */
        private String course_price;
        private boolean is_aist;
        private boolean is_course;
        private String share_url;
        /**
         * These two video ids are plain ints that read 0 when absent; nothing checks that either
         * matches the id of any lesson in the catalog.
         */
        private int last_video_id;
        private int current_video_id;

        public int getV_course_id() {
            return v_course_id;
        }

        public void setV_course_id(int v_course_id) {
            this.v_course_id = v_course_id;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public int getCourse_category() {
            return course_category;
        }

        public void setCourse_category(int course_category) {
            this.course_category = course_category;
        }

        public String getSimpledescription() {
            return simpledescription;
        }

        public void setSimpledescription(String simpledescription) {
            this.simpledescription = simpledescription;
        }

        public String getImage_name() {
            return image_name;
        }

        public void setImage_name(String image_name) {
            this.image_name = image_name;
        }

        public int getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(int coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        /**
         * Boolean getters put the is prefix in front of the field name is_dist, giving isIs_dist;
         * the same pattern repeats for every boolean field in this tree.
         */
        public boolean isIs_dist() {
            return is_dist;
        }

        public void setIs_dist(boolean is_dist) {
            this.is_dist = is_dist;
        }

        public Object getDist_amount() {
            return dist_amount;
        }

        public void setDist_amount(Object dist_amount) {
            this.dist_amount = dist_amount;
        }

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
        }

        public boolean isIs_aist() {
            return is_aist;
        }

        public void setIs_aist(boolean is_aist) {
            this.is_aist = is_aist;
        }

        public boolean isIs_course() {
            return is_course;
        }

        public void setIs_course(boolean is_course) {
            this.is_course = is_course;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public int getLast_video_id() {
            return last_video_id;
        }

        public void setLast_video_id(int last_video_id) {
            this.last_video_id = last_video_id;
        }

        public int getCurrent_video_id() {
            return current_video_id;
        }

        public void setCurrent_video_id(int current_video_id) {
            this.current_video_id = current_video_id;
        }
    }

    /**
     * One stage of the course: an untyped stage value, a name, the lessons in that stage, a block
     * of stage files and two int flags.
     */
    public static class LessonsBeanX {

        /**
         * Object here, while LessonsBean.stage is an int, so comparing a stage with its lessons
         * needs a cast or conversion on this side.
         */
        private Object stage;
        private String stage_name;
        /**
         * Inner list of lessons for this stage; the same reference rules as the root's lessons
         * apply.
         */
        private List<LessonsBean> lessons;

        /**
         * Stage-level file block; shaped like the per-lesson course_data but a different class, so
         * values cannot be passed between the two without copying field by field.
         */
        private MeansData data;
        /**
         * These flags are ints, not booleans, so callers compare them with numbers; a missing
         * value reads as 0.
         */
        private int is_open;
        private int is_end;

        public Object getStage() {
            return stage;
        }

        public void setStage(Object stage) {
            this.stage = stage;
        }

        public String getStage_name() {
            return stage_name;
        }

        public void setStage_name(String stage_name) {
            this.stage_name = stage_name;
        }

        public List<LessonsBean> getLessons() {
            return lessons;
        }

        public void setLessons(List<LessonsBean> lessons) {
            this.lessons = lessons;
        }

        public MeansData getData() {
            return data;
        }

        public void setData(MeansData data) {
            this.data = data;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public int getIs_end() {
            return is_end;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        /**
         * Stage files: a directory name, a download permission code, a stated file count and the
         * file entries.
         */
        public static class MeansData {

            private String dir_name;
            private int download_auth;
            /**
             * Stored count kept apart from files and not derived from files.size(), so the two can
             * differ, for example a file_num of 3 with a null or empty files list.
             */
            private int file_num;
            private List<MeansFiles> files;

            public String getDir_name() {
                return dir_name;
            }

            public void setDir_name(String dir_name) {
                this.dir_name = dir_name;
            }

            public int getDownload_auth() {
                return download_auth;
            }

            public void setDownload_auth(int download_auth) {
                this.download_auth = download_auth;
            }

            public int getFile_num() {
                return file_num;
            }

            public void setFile_num(int file_num) {
                this.file_num = file_num;
            }

            public List<MeansFiles> getFiles() {
                return files;
            }

            public void setFiles(List<MeansFiles> files) {
                this.files = files;
            }

            /**
             * One downloadable entry: an int id, a display name and a path string, each stored
             * exactly as given.
             */
            public static class MeansFiles {

                private int file_id;
                private String file_name;
                private String path;

                public int getFile_id() {
                    return file_id;
                }

                public void setFile_id(int file_id) {
                    this.file_id = file_id;
                }

                public String getFile_name() {
                    return file_name;
                }

                public void setFile_name(String file_name) {
                    this.file_name = file_name;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }
        }

        /**
         * A single lesson, mostly video data but also live-room, pricing, permission, practice and
         * attached-file fields, all independent and unchecked.
         */
        public static class LessonsBean {

            private int id;
            private String name;
            private String url;
            private String thumb_img;
            private int v_course_id;
            private int play_times;
            private String video_info;
            /**
             * Free flag kept as an int, while is_preview, is_class and is_live below are booleans;
             * each flag is read in the type it is stored in.
             */
            private int is_free;
            private int sort;
            private int teacher_id;
            /**
             * Duration and size are text while video_size is an int, so one lesson can carry its
             * size both as a number and as a string with nothing keeping them in step.
             */
            private String duration;
            private int video_size;
            private String cdn;
            private String bucket_path;
            private String add_time;
            /**
             * Object, like live_desc below, so it may hold any type or null; callers must check
             * the runtime type before use.
             */
            private Object lock_time;
            /**
             * Int stage on the lesson, unlike the Object stage on LessonsBeanX.
             */
            private int stage;
            private int status;
            /**
             * A single practice item, distinct from practice_common, which is a list of another
             * class with the same three fields.
             */
            private PracticeBean practice;
            private String aist_start_time;
            private int video_auth;
            private String play_url;
            private boolean is_preview;
            /**
             * Per-lesson price as an int, where the course price is a String.
             */
            private int class_price;
            private boolean is_class;
            private String size;
            private String img;
            private int live_status;
            private boolean is_live;
            private Object live_desc;
            private String live_room_id;
            /**
             * Per-lesson permission code, separate from the stage-level MeansData.download_auth;
             * no rule links the two.
             */
            private int download_auth;
            /**
             * Lesson files, the same shape as the stage-level MeansData but a separate type.
             */
            private CourseDataBean course_data;
            private int video_type;
            /**
             * List of practice items; it may be null or empty regardless of whether practice is
             * set.
             */
            private List<PracticeCommonBean> practice_common;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumb_img() {
                return thumb_img;
            }

            public void setThumb_img(String thumb_img) {
                this.thumb_img = thumb_img;
            }

            public int getV_course_id() {
                return v_course_id;
            }

            public void setV_course_id(int v_course_id) {
                this.v_course_id = v_course_id;
            }

            public int getPlay_times() {
                return play_times;
            }

            public void setPlay_times(int play_times) {
                this.play_times = play_times;
            }

            public String getVideo_info() {
                return video_info;
            }

            public void setVideo_info(String video_info) {
                this.video_info = video_info;
            }

            public int getIs_free() {
                return is_free;
            }

            public void setIs_free(int is_free) {
                this.is_free = is_free;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(int teacher_id) {
                this.teacher_id = teacher_id;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public int getVideo_size() {
                return video_size;
            }

            public void setVideo_size(int video_size) {
                this.video_size = video_size;
            }

            public String getCdn() {
                return cdn;
            }

            public void setCdn(String cdn) {
                this.cdn = cdn;
            }

            public String getBucket_path() {
                return bucket_path;
            }

            public void setBucket_path(String bucket_path) {
                this.bucket_path = bucket_path;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public Object getLock_time() {
                return lock_time;
            }

            public void setLock_time(Object lock_time) {
                this.lock_time = lock_time;
            }

            public int getStage() {
                return stage;
            }

            public void setStage(int stage) {
                this.stage = stage;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public PracticeBean getPractice() {
                return practice;
            }

            public void setPractice(PracticeBean practice) {
                this.practice = practice;
            }

            public String getAist_start_time() {
                return aist_start_time;
            }

            public void setAist_start_time(String aist_start_time) {
                this.aist_start_time = aist_start_time;
            }

            public int getVideo_auth() {
                return video_auth;
            }

            public void setVideo_auth(int video_auth) {
                this.video_auth = video_auth;
            }

            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }

            public boolean isIs_preview() {
                return is_preview;
            }

            public void setIs_preview(boolean is_preview) {
                this.is_preview = is_preview;
            }

            public int getClass_price() {
                return class_price;
            }

            public void setClass_price(int class_price) {
                this.class_price = class_price;
            }

            public boolean isIs_class() {
                return is_class;
            }

            public void setIs_class(boolean is_class) {
                this.is_class = is_class;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            public boolean isIs_live() {
                return is_live;
            }

            public void setIs_live(boolean is_live) {
                this.is_live = is_live;
            }

            public Object getLive_desc() {
                return live_desc;
            }

            public void setLive_desc(Object live_desc) {
                this.live_desc = live_desc;
            }

            public String getLive_room_id() {
                return live_room_id;
            }

            public void setLive_room_id(String live_room_id) {
                this.live_room_id = live_room_id;
            }

            public int getDownload_auth() {
                return download_auth;
            }

            public void setDownload_auth(int download_auth) {
                this.download_auth = download_auth;
            }

            public CourseDataBean getCourse_data() {
                return course_data;
            }

            public void setCourse_data(CourseDataBean course_data) {
                this.course_data = course_data;
            }

            public int getVideo_type() {
                return video_type;
            }

            public void setVideo_type(int video_type) {
                this.video_type = video_type;
            }

            public List<PracticeCommonBean> getPractice_common() {
                return practice_common;
            }

            public void setPractice_common(List<PracticeCommonBean> practice_common) {
                this.practice_common = practice_common;
            }

            /**
             * Per-lesson file block with the same three fields as MeansData in another order;
             * file_num again is stored, not computed from files.
             */
            public static class CourseDataBean {

                private int file_num;
                private String dir_name;
                private List<FilesBean> files;

                public int getFile_num() {
                    return file_num;
                }

                public void setFile_num(int file_num) {
                    this.file_num = file_num;
                }

                public String getDir_name() {
                    return dir_name;
                }

                public void setDir_name(String dir_name) {
                    this.dir_name = dir_name;
                }

                public List<FilesBean> getFiles() {
                    return files;
                }

                public void setFiles(List<FilesBean> files) {
                    this.files = files;
                }

                /**
                 * Same fields as MeansFiles but a distinct class, so a list of one cannot be
                 * assigned to a field of the other.
                 */
                public static class FilesBean {

                    private int file_id;
                    private String file_name;
                    private String path;

                    public int getFile_id() {
                        return file_id;
                    }

                    public void setFile_id(int file_id) {
                        this.file_id = file_id;
                    }

                    public String getFile_name() {
                        return file_name;
                    }

                    public void setFile_name(String file_name) {
                        this.file_name = file_name;
                    }

                    public String getPath() {
                        return path;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }
                }
            }

            /**
             * Practice item with an int qid, a title and a tested flag.
             */
            public static class PracticeBean {

                private int qid;
                private String title;
                private boolean is_tested;

                public int getQid() {
                    return qid;
                }

                public void setQid(int qid) {
                    this.qid = qid;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public boolean isIs_tested() {
                    return is_tested;
                }

                public void setIs_tested(boolean is_tested) {
                    this.is_tested = is_tested;
                }
            }

            /**
             * Field for field the same as PracticeBean but a separate type, so converting between
             * them means copying each of the three values.
             */
            public static class PracticeCommonBean {

                private int qid;
                private String title;
                private boolean is_tested;

                public int getQid() {
                    return qid;
                }

                public void setQid(int qid) {
                    this.qid = qid;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public boolean isIs_tested() {
                    return is_tested;
                }

                public void setIs_tested(boolean is_tested) {
                    this.is_tested = is_tested;
                }
            }
        }
    }
}
