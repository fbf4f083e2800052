/*
 * Carries a course for the player as one tree: a CourseBean, a list of LessonsBean and a list of
 * TeacherBean, where each lesson may hold a PracticeBean and a TeacherInfoBean. Every class here
 * implements Parcelable. Each writeToParcel writes its fields in a fixed order, the matching
 * protected Parcel constructor reads them back in that same order, and each CREATOR calls that
 * constructor. Nested objects are written by their own writeToParcel inside the parent's bytes, so
 * the tree is flattened depth-first. A new field must be added to both writer and reader at the
 * same position, or every later read is shifted.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** A course as the player shows it: course, lessons and teachers. */
public class VideoCourseEntity implements Parcelable {
    /**
     * Written with writeParcelable, which stores the class name before the object, so the reader
     * must use readParcelable with a class loader that can find CourseBean.
     */
    private CourseBean course;
    /**
     * Lists go out with writeTypedList and come back with createTypedArrayList and the element's
     * CREATOR; a null list round-trips as null, and an empty list round-trips as empty.
     */
    private List<LessonsBean> lessons;
    private List<TeacherBean> teacher;

    /**
     * No setters exist for these three fields, so an instance made this way stays empty unless its
     * fields are filled by reflection.
     */
    public VideoCourseEntity() {
    }

    public CourseBean getCourse() {
        return course;
    }

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    /**
     * Reads in exactly the order writeToParcel writes: course, then lessons, then teachers.
     * Swapping any two would read one object's bytes as another's.
     */
    protected VideoCourseEntity(Parcel in) {
        this.course = in.readParcelable(CourseBean.class.getClassLoader());
        // createTypedArrayList rebuilds each element through LessonsBean.CREATOR, so the element
        // type here must match the one writeTypedList wrote.
        this.lessons = in.createTypedArrayList(LessonsBean.CREATOR);
        this.teacher = in.createTypedArrayList(TeacherBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors, and none of the fields here are
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed only to the nested course; the two lists are written with
        // writeTypedList.
        dest.writeParcelable(course, flags);
        dest.writeTypedList(lessons);
        dest.writeTypedList(teacher);
    }

    /**
     * Android finds this public static CREATOR by reflection when rebuilding the object from a
     * Parcel.
     */
    public static final Creator<VideoCourseEntity> CREATOR = new Creator<VideoCourseEntity>() {
        @Override
        public VideoCourseEntity createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, so all reading logic sits in one
            // place.
            return new VideoCourseEntity(in);
        }

        @Override
        public VideoCourseEntity[] newArray(int size) {
            // Returns a new array of that size with every slot null.
            return new VideoCourseEntity[size];
        }
    };

    /**
     * Course header data. course_id and course_id_1 are two separate ints, and both are parcelled.
     * amount and dist_amount are Strings, so any number parsing or formatting is up to the caller.
     */
    public static class CourseBean implements Parcelable {
        private int course_id;
        private int course_id_1;
        private String course_title;
        private String simpledescription;
        private String course_category;
        private String image_name;
        private String share_url;
        private int play_times;
        private String amount;
        private String dist_amount;
        private int is_dist;
        private int is_course;
        private boolean is_aist;

        /**
         * No setters exist here, so the fields stay at 0, null or false unless filled by
         * reflection.
         */
        public CourseBean() {
        }

        public int getCourse_id() {
            return course_id;
        }

        public int getCourse_id_1() {
            return course_id_1;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getSimpledescription() {
            return simpledescription;
        }

        public String getCourse_category() {
            return course_category;
        }

        public String getImage_name() {
            return image_name;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getPlay_times() {
            return play_times;
        }

        public String getAmount() {
            return amount;
        }

        public String getDist_amount() {
            return dist_amount;
        }

        public int getIs_dist() {
            return is_dist;
        }

        public int getIs_course() {
            return is_course;
        }

        public boolean isIs_aist() {
            return is_aist;
        }

        /**
         * Reads all 13 fields in writeToParcel's order: the first 12 as int or String, matching
         * kind for kind, and then is_aist as a byte.
         */
        protected CourseBean(Parcel in) {
            this.course_id = in.readInt();
            this.course_id_1 = in.readInt();
            this.course_title = in.readString();
            this.simpledescription = in.readString();
            this.course_category = in.readString();
            this.image_name = in.readString();
            this.share_url = in.readString();
            this.play_times = in.readInt();
            this.amount = in.readString();
            this.dist_amount = in.readString();
            this.is_dist = in.readInt();
            this.is_course = in.readInt();
            // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
            this.is_aist = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order and kind must match the Parcel constructor field by field. Reading an int
            // where a String was written would shift every later read.
            dest.writeInt(course_id);
            dest.writeInt(course_id_1);
            dest.writeString(course_title);
            dest.writeString(simpledescription);
            dest.writeString(course_category);
            dest.writeString(image_name);
            dest.writeString(share_url);
            dest.writeInt(play_times);
            dest.writeString(amount);
            dest.writeString(dist_amount);
            dest.writeInt(is_dist);
            dest.writeInt(is_course);
            // The boolean goes out as one byte, 1 for true and 0 for false.
            dest.writeByte((byte) (is_aist ? 1 : 0));
        }

        /**
         * VideoCourseEntity reaches this through readParcelable, after it resolves CourseBean by
         * the stored class name.
         */
        public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
            @Override
            public CourseBean createFromParcel(Parcel in) {
                return new CourseBean(in);
            }

            @Override
            public CourseBean[] newArray(int size) {
                return new CourseBean[size];
            }
        };
    }

    /** A lesson with its play, download and practice state. */
    public static class LessonsBean implements Parcelable {
        /**
         * id, qid and name have setters, so a caller can build or relabel a lesson by hand. qid is
         * a separate field from practice.qid, and both are parcelled.
         */
        private int id;
        private int qid;
        private int course_id;
        private String name;
        private String course_tile;
        private String thumb_img;
        private String img;
        private String play_url;
        private int play_times;
        private int is_free;
        private int sort;
        /**
         * duration and size are kept as Strings, and nothing here parses them.
         */
        private String duration;
        private int video_size;
        private String size;
        /**
         * expire_time and live_time are longs, parcelled with writeLong and readLong. A long takes
         * 8 bytes, so reading one with readInt would misalign every field after it.
         */
        private long expire_time;
        private String video_info;
        private int video_auth;
        private int download_auth;
        private int is_preview;
        private int is_class;
        private String class_price;
        private int is_live;
        private String live_room_id;
        private int live_status;
        private long live_time;
        /**
         * aist_start_time, is_open, is_ai_practice, is_ai_test and isAgainValue have setters, so
         * they can change after loading. All of them are written to the Parcel, so such changes
         * carry across a round trip.
         */
        private String aist_start_time;
        private boolean is_open;
        private int is_ai_practice;
        private int is_ai_test;
        private int isAgainValue;
        /**
         * May be null. writeParcelable writes a null marker and readParcelable returns null for
         * it, so a lesson without practice or teacher_info still round-trips.
         */
        private PracticeBean practice;
        private TeacherInfoBean teacher_info;

        /**
         * Fields stay at defaults until set through the few setters or by reflection.
         */
        public LessonsBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCourse_tile() {
            return course_tile;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public String getImg() {
            return img;
        }

        public String getPlay_url() {
            return play_url;
        }

        public int getPlay_times() {
            return play_times;
        }

        public int getIs_free() {
            return is_free;
        }

        public int getSort() {
            return sort;
        }

        public String getDuration() {
            return duration;
        }

        public int getVideo_size() {
            return video_size;
        }

        public String getSize() {
            return size;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public String getVideo_info() {
            return video_info;
        }

        public int getVideo_auth() {
            return video_auth;
        }

        public int getDownload_auth() {
            return download_auth;
        }

        public int getIs_preview() {
            return is_preview;
        }

        public int getIs_class() {
            return is_class;
        }

        public String getClass_price() {
            return class_price;
        }

        public int getIs_live() {
            return is_live;
        }

        public String getLive_room_id() {
            return live_room_id;
        }

        public int getLive_status() {
            return live_status;
        }

        public long getLive_time() {
            return live_time;
        }

        public String getAist_start_time() {
            return aist_start_time;
        }

        public void setAist_start_time(String aist_start_time) {
            this.aist_start_time = aist_start_time;
        }

        public boolean isIs_open() {
            return is_open;
        }

        public void setIs_open(boolean is_open) {
            this.is_open = is_open;
        }

        public int getIs_ai_practice() {
            return is_ai_practice;
        }

        public void setIs_ai_practice(int is_ai_practice) {
            this.is_ai_practice = is_ai_practice;
        }

        public int getIs_ai_test() {
            return is_ai_test;
        }

        public void setIs_ai_test(int is_ai_test) {
            this.is_ai_test = is_ai_test;
        }

        public int getIsAgainValue() {
            return isAgainValue;
        }

        public void setIsAgainValue(int isAgainValue) {
            this.isAgainValue = isAgainValue;
        }

        public PracticeBean getPractice() {
            return practice;
        }

        public TeacherInfoBean getTeacher_info() {
            return teacher_info;
        }

        /**
         * Reads all 32 fields in writeToParcel's order, with kinds matching one for one:
         * expire_time and live_time as longs, is_open as a byte, and practice and teacher_info
         * last as nested parcelables.
         */
        protected LessonsBean(Parcel in) {
            this.id = in.readInt();
            this.qid = in.readInt();
            this.course_id = in.readInt();
            this.name = in.readString();
            this.course_tile = in.readString();
            this.thumb_img = in.readString();
            this.img = in.readString();
            this.play_url = in.readString();
            this.play_times = in.readInt();
            this.is_free = in.readInt();
            this.sort = in.readInt();
            this.duration = in.readString();
            this.video_size = in.readInt();
            this.size = in.readString();
            this.expire_time = in.readLong();
            this.video_info = in.readString();
            this.video_auth = in.readInt();
            this.download_auth = in.readInt();
            this.is_preview = in.readInt();
            this.is_class = in.readInt();
            this.class_price = in.readString();
            this.is_live = in.readInt();
            this.live_room_id = in.readString();
            this.live_status = in.readInt();
            this.live_time = in.readLong();
            this.aist_start_time = in.readString();
            // Any nonzero byte reads as true.
            this.is_open = in.readByte() != 0;
            this.is_ai_practice = in.readInt();
            this.is_ai_test = in.readInt();
            this.isAgainValue = in.readInt();
            // Each nested read needs that class's loader to find its CREATOR under the name
            // writeParcelable stored.
            this.practice = in.readParcelable(PracticeBean.class.getClassLoader());
            this.teacher_info = in.readParcelable(TeacherInfoBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must list fields in the same order and kind as the Parcel constructor; a change on
            // one side alone breaks every lesson read after it.
            dest.writeInt(id);
            dest.writeInt(qid);
            dest.writeInt(course_id);
            dest.writeString(name);
            dest.writeString(course_tile);
            dest.writeString(thumb_img);
            dest.writeString(img);
            dest.writeString(play_url);
            dest.writeInt(play_times);
            dest.writeInt(is_free);
            dest.writeInt(sort);
            dest.writeString(duration);
            dest.writeInt(video_size);
            dest.writeString(size);
            dest.writeLong(expire_time);
            dest.writeString(video_info);
            dest.writeInt(video_auth);
            dest.writeInt(download_auth);
            dest.writeInt(is_preview);
            dest.writeInt(is_class);
            dest.writeString(class_price);
            dest.writeInt(is_live);
            dest.writeString(live_room_id);
            dest.writeInt(live_status);
            dest.writeLong(live_time);
            dest.writeString(aist_start_time);
            // is_open goes out as a single byte, 1 or 0.
            dest.writeByte((byte) (is_open ? 1 : 0));
            dest.writeInt(is_ai_practice);
            dest.writeInt(is_ai_test);
            dest.writeInt(isAgainValue);
            // flags is passed through to both nested objects.
            dest.writeParcelable(practice, flags);
            dest.writeParcelable(teacher_info, flags);
        }

        /**
         * VideoCourseEntity passes this to createTypedArrayList to rebuild each lesson in its
         * list.
         */
        public static final Creator<LessonsBean> CREATOR = new Creator<LessonsBean>() {
            @Override
            public LessonsBean createFromParcel(Parcel in) {
                return new LessonsBean(in);
            }

            @Override
            public LessonsBean[] newArray(int size) {
                return new LessonsBean[size];
            }
        };

        /**
         * Unlike the other beans, its fields are public with no getters, so callers read and write
         * them directly. Such direct changes are still parcelled.
         */
        public static class PracticeBean implements Parcelable {
            public int qid;
            public String title;
            public boolean is_open;
            public boolean is_tested;

            public PracticeBean() {
            }

            /**
             * Reads qid, then title, then is_open and is_tested as one byte each, matching
             * writeToParcel.
             */
            protected PracticeBean(Parcel in) {
                this.qid = in.readInt();
                this.title = in.readString();
                this.is_open = in.readByte() != 0;
                this.is_tested = in.readByte() != 0;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The two booleans become two bytes of 1 or 0, written in the order is_open, then
                // is_tested.
                dest.writeInt(qid);
                dest.writeString(title);
                dest.writeByte((byte) (is_open ? 1 : 0));
                dest.writeByte((byte) (is_tested ? 1 : 0));
            }

            public static final Creator<PracticeBean> CREATOR = new Creator<PracticeBean>() {
                @Override
                public PracticeBean createFromParcel(Parcel in) {
                    return new PracticeBean(in);
                }

                @Override
                public PracticeBean[] newArray(int size) {
                    return new PracticeBean[size];
                }
            };
        }

        /**
         * Has the same three fields and parcel layout as TeacherBean below, but it is a separate
         * class. writeParcelable stores a lesson's teacher_info under this class's name, so it
         * must be read back as this class.
         */
        public static class TeacherInfoBean implements Parcelable {
            private String teacher_name;
            private String desc;
            private String img;

            public TeacherInfoBean() {
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }

            /**
             * Reads the three Strings in write order: teacher_name, desc, img.
             */
            protected TeacherInfoBean(Parcel in) {
                this.teacher_name = in.readString();
                this.desc = in.readString();
                this.img = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(teacher_name);
                dest.writeString(desc);
                dest.writeString(img);
            }

            public static final Creator<TeacherInfoBean> CREATOR = new Creator<TeacherInfoBean>() {
                @Override
                public TeacherInfoBean createFromParcel(Parcel in) {
                    return new TeacherInfoBean(in);
                }

                @Override
                public TeacherInfoBean[] newArray(int size) {
                    return new TeacherInfoBean[size];
                }
            };
        }
    }

    /**
     * A course-level teacher, held in VideoCourseEntity's teacher list and rebuilt through this
     * CREATOR by createTypedArrayList.
     */
    public static class TeacherBean implements Parcelable {
        private String teacher_name;
        private String desc;
        private String img;

        public TeacherBean() {
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        /**
         * Field order here and in writeToParcel must stay teacher_name, desc, img.
         */
        protected TeacherBean(Parcel in) {
            this.teacher_name = in.readString();
            this.desc = in.readString();
            this.img = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(teacher_name);
            dest.writeString(desc);
            dest.writeString(img);
        }

        public static final Creator<TeacherBean> CREATOR = new Creator<TeacherBean>() {
            @Override
            public TeacherBean createFromParcel(Parcel in) {
                return new TeacherBean(in);
            }

            @Override
            public TeacherBean[] newArray(int size) {
                return new TeacherBean[size];
            }
        };
    }
}
