/*
 * Holds where the user stopped through the nested RecordBean, which keeps a last_time int and a
 * LastLessonBean with video_id and video_time. The outer class has no fields of its own. Both
 * nested classes implement Parcelable. RecordBean writes its LastLessonBean as a nested parcelable
 * and reads it back through that class's loader.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Where the user stopped in a course. */
public class StudyRecordEntity {

    public static class RecordBean implements Parcelable {
        private int last_time;
        private LastLessonBean last_lesson;

        /**
         * Explicit because the Parcel constructor removes Java's implicit no-argument one.
         */
        public RecordBean() {
        }

        public int getLast_time() {
            return last_time;
        }

        public LastLessonBean getLast_lesson() {
            return last_lesson;
        }

        protected RecordBean(Parcel in) {
            this.last_time = in.readInt();
            // The class loader lets the parcel find LastLessonBean when unmarshalling. A null
            // written by writeParcelable reads back as null.
            this.last_lesson = in.readParcelable(LastLessonBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(last_time);
            // writeParcelable writes the class name before the fields, so reading back needs the
            // matching readParcelable call, not a direct LastLessonBean constructor call.
            dest.writeParcelable(last_lesson, flags);
        }

        public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
            @Override
            public RecordBean createFromParcel(Parcel in) {
                return new RecordBean(in);
            }

            @Override
            public RecordBean[] newArray(int size) {
                return new RecordBean[size];
            }
        };

        public static class LastLessonBean implements Parcelable {
            private int video_id;
            private int video_time;

            public LastLessonBean() {
            }

            public int getVideo_id() {
                return video_id;
            }

            public int getVideo_time() {
                return video_time;
            }

            /**
             * Reads video_id and then video_time, the same order writeToParcel uses; swapping the
             * two would exchange the ints silently.
             */
            protected LastLessonBean(Parcel in) {
                this.video_id = in.readInt();
                this.video_time = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(video_id);
                dest.writeInt(video_time);
            }

            public static final Creator<LastLessonBean> CREATOR = new Creator<LastLessonBean>() {
                @Override
                public LastLessonBean createFromParcel(Parcel in) {
                    return new LastLessonBean(in);
                }

                @Override
                public LastLessonBean[] newArray(int size) {
                    return new LastLessonBean[size];
                }
            };
        }
    }
}
