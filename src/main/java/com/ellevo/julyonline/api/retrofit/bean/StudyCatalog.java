/*
 * Holds one chapter: ids, progress numbers, an unlock flag, and two lists of nested QuestionsBean
 * and SyllabusBean items. All three classes implement Parcelable so a chapter can be passed
 * between Android components. In each class, writeToParcel writes fields in a fixed order, the
 * protected Parcel constructor reads them back in that same order, and CREATOR calls that
 * constructor. The lists go out with writeTypedList and come back with createTypedArrayList
 * through the item classes' CREATORs, so the nested classes must keep their own order rules too.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** A chapter of a course: progress, lessons and practice. */
public class StudyCatalog implements Parcelable {
    private int video_id;
    private String name;
    private int schedule;
    private int complete;
    private int is_unlock;
    private List<QuestionsBean> questions;
    private List<SyllabusBean> syllabus;
    /**
     * Unlike most fields it has both a getter and a setter, so it can be toggled on this instance.
     * It is parceled as one byte.
     */
    private boolean show;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this explicit
     * constructor is what allows new StudyCatalog() to compile.
     */
    public StudyCatalog() {
    }

    public int getVideo_id() {
        return video_id;
    }

    public String getName() {
        return name;
    }

    public int getSchedule() {
        return schedule;
    }

    public int getComplete() {
        return complete;
    }

    public int getIs_unlock() {
        return is_unlock;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public List<SyllabusBean> getSyllabus() {
        return syllabus;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, string, three ints, two typed lists,
     * one byte. Swapping two reads of the same type would silently put values into the wrong
     * fields.
     */
    protected StudyCatalog(Parcel in) {
        this.video_id = in.readInt();
        this.name = in.readString();
        this.schedule = in.readInt();
        this.complete = in.readInt();
        this.is_unlock = in.readInt();
        // Each item is rebuilt through QuestionsBean.CREATOR. A list written as null comes back as
        // null, not as an empty list.
        this.questions = in.createTypedArrayList(QuestionsBean.CREATOR);
        this.syllabus = in.createTypedArrayList(SyllabusBean.CREATOR);
        // A byte of 1 becomes true and 0 becomes false; any other nonzero byte also reads as true.
        this.show = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(video_id);
        dest.writeString(name);
        dest.writeInt(schedule);
        dest.writeInt(complete);
        dest.writeInt(is_unlock);
        // Writes each item with its own writeToParcel, so any change to QuestionsBean's write
        // order must be matched in its Parcel constructor.
        dest.writeTypedList(questions);
        dest.writeTypedList(syllabus);
        dest.writeByte((byte) (show ? 1 : 0));
    }

    public static final Creator<StudyCatalog> CREATOR = new Creator<StudyCatalog>() {
        @Override
        public StudyCatalog createFromParcel(Parcel in) {
            return new StudyCatalog(in);
        }

        @Override
        public StudyCatalog[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable.Creator expects.
            return new StudyCatalog[size];
        }
    };

    public static class QuestionsBean implements Parcelable {
        private int id;
        private String name;
        private int is_unlock;
        private int video_id;

        public QuestionsBean() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIs_unlock() {
            return is_unlock;
        }

        /**
         * This is the only setter in this class. video_id has no getter here, but it is still
         * written to and read from the parcel, after is_unlock.
         */
        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        /**
         * Reads id, name, is_unlock and video_id in the same order writeToParcel writes them.
         */
        protected QuestionsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.is_unlock = in.readInt();
            this.video_id = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(is_unlock);
            dest.writeInt(video_id);
        }

        public static final Creator<QuestionsBean> CREATOR = new Creator<QuestionsBean>() {
            @Override
            public QuestionsBean createFromParcel(Parcel in) {
                return new QuestionsBean(in);
            }

            @Override
            public QuestionsBean[] newArray(int size) {
                return new QuestionsBean[size];
            }
        };
    }

    public static class SyllabusBean implements Parcelable {
        private int id;
        private int number;
        private String content;
        private int catalogue;
        private int video_id;

        public SyllabusBean() {
        }

        public int getId() {
            return id;
        }

        public int getNumber() {
            return number;
        }

        public String getContent() {
            return content;
        }

        public int getCatalogue() {
            return catalogue;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        /**
         * Mirrors writeToParcel: int, int, string, int, int.
         */
        protected SyllabusBean(Parcel in) {
            this.id = in.readInt();
            this.number = in.readInt();
            this.content = in.readString();
            this.catalogue = in.readInt();
            this.video_id = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(number);
            dest.writeString(content);
            dest.writeInt(catalogue);
            dest.writeInt(video_id);
        }

        public static final Creator<SyllabusBean> CREATOR = new Creator<SyllabusBean>() {
            @Override
            public SyllabusBean createFromParcel(Parcel in) {
                return new SyllabusBean(in);
            }

            @Override
            public SyllabusBean[] newArray(int size) {
                return new SyllabusBean[size];
            }
        };
    }
}
