/*
 * Models hot-search data: an info object with a recommended word, a list of hot words and a list
 * of courses, plus a data string. InfoBean and its CoursesBean are both Parcelable, so the search
 * info can be passed between Android components. InfoBean writes its courses with writeTypedList
 * and reads them back with createTypedArrayList through CoursesBean.CREATOR, which ties the two
 * classes' parcel formats together.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchHotBean {

    /**
     * info : {"recommend_word":"keyword","hot_words":["哪里考","报名资格"],"courses":[]}
     * data :
     */

    private InfoBean info;
    /**
     * data is a plain string next to info; the example shows it empty.
     */
    private String data;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Parcelable so it can go in an Intent. The parcel carries recommend_word, hot_words, then
     * courses, and the constructor reads them in that same order.
     */
    public static class InfoBean implements Parcelable {
        /**
         * recommend_word : keyword
         * hot_words : ["哪里考","报名资格"]
         * courses : []
         */

        private String recommend_word;
        private List<String> hot_words;
        /**
         * ArrayList matches what createTypedArrayList returns, so the parcel constructor can
         * assign the result directly.
         */
        private ArrayList<CoursesBean> courses;

        protected InfoBean(Parcel in) {
            recommend_word = in.readString();
            // createStringArrayList gives back null when a null list was written, so hot_words can
            // come back null.
            hot_words = in.createStringArrayList();
            // Each course is rebuilt through CoursesBean.CREATOR, which must read exactly the
            // format CoursesBean.writeToParcel produced.
            courses = in.createTypedArrayList(CoursesBean.CREATOR);
        }



        public String getRecommend_word() {
            return recommend_word;
        }

        public void setRecommend_word(String recommend_word) {
            this.recommend_word = recommend_word;
        }

        public List<String> getHot_words() {
            return hot_words;
        }

        public void setHot_words(List<String> hot_words) {
            this.hot_words = hot_words;
        }

        /**
         * Returns the raw ArrayList type, so callers get no element type and must cast each item
         * to CoursesBean.
         */
        public ArrayList getCourses() {
            return courses;
        }

        public void setCourses(ArrayList<CoursesBean> courses) {
            this.courses = courses;
        }

        @Override
        public int describeContents() {
            // Returning 0 means none of the written contents are file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(recommend_word);
            // writeStringList and writeTypedList record the list length before the items, so a
            // null list comes back null and an empty list comes back empty.
            dest.writeStringList(hot_words);
            dest.writeTypedList(courses);
        }

        /**
         * Android finds this CREATOR by name when it unparcels an InfoBean.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel in) {
                return new InfoBean(in);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };

        public static class CoursesBean implements Parcelable {
            /**
             * Reads the seven fields in the order writeToParcel writes them. If the two orders
             * differ, or an int is read where a string was written, every later field is
             * misaligned.
             */
            protected CoursesBean(Parcel in) {
                course_id = in.readInt();
                course_title = in.readString();
                simpledescription = in.readString();
                image_name = in.readString();
                price0 = in.readString();
                price1 = in.readString();
                teachers = in.readString();
            }

            /**
             * course_id : 1
             * course_title : timi测试课
             * simpledescription : timi的测试课程
             * image_name : custom/fb/fbfdf4e7-b80e-4419-a83f-a936310430cd.png
             * price0 : 0.01
             * price1 : 0.01
             * teachers : ["8月讲师18"]
             */

            private int course_id;
            private String course_title;
            private String simpledescription;
            private String image_name;
            private String price0;
            private String price1;
            /**
             * teachers is one string and travels through the parcel like the other text fields.
             */
            private String teachers;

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

            public String getPrice0() {
                return price0;
            }

            public void setPrice0(String price0) {
                this.price0 = price0;
            }

            public String getPrice1() {
                return price1;
            }

            public void setPrice1(String price1) {
                this.price1 = price1;
            }

            public String getTeachers() {
                return teachers;
            }

            public void setTeachers(String teachers) {
                this.teachers = teachers;
            }

            @Override
            public int describeContents() {
                // Returning 0 means the parcel holds no file descriptors for this course.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // course_id is the only int and is written first, so the matching readInt in the
                // parcel constructor must also come first.
                dest.writeInt(course_id);
                dest.writeString(course_title);
                dest.writeString(simpledescription);
                dest.writeString(image_name);
                dest.writeString(price0);
                dest.writeString(price1);
                dest.writeString(teachers);
            }

            /**
             * Used both by Android and by InfoBean's parcel constructor, which passes it to
             * createTypedArrayList.
             */
            public static final Creator<CoursesBean> CREATOR = new Creator<CoursesBean>() {
                @Override
                public CoursesBean createFromParcel(Parcel in) {
                    return new CoursesBean(in);
                }

                @Override
                public CoursesBean[] newArray(int size) {
                    return new CoursesBean[size];
                }
            };
        }

    }
}
