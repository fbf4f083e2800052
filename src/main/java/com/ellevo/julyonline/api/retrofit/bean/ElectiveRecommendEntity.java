/*
 * Holds the course store's landing data as lists of banners, categories and recommended rows, and
 * every type here can be written to an Android Parcel and rebuilt from it. The outer object writes
 * its three lists and then the image string. Each nested type writes its own fields in a fixed
 * order, and its Parcel constructor reads them back in that same order, so the two sides must be
 * changed together. A recommended row holds its own list of courses, so parcelling goes down from
 * the page to each course. The public no-arg constructors leave every field at its default.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** The course store's first page: banners, categories and recommended courses. */
public class ElectiveRecommendEntity implements Parcelable {
    /**
     * Any of these lists can be null. writeTypedList records a null list as a marker, and
     * createTypedArrayList turns that marker back into null, so a null list stays null after the
     * round trip and does not become empty.
     */
    private List<BannerBean> banner;
    private List<CategoryBean> category;
    private List<RecommendBean> recommend;
    private String vip_img;

    /**
     * Leaves every field null or zero. Nothing in this class assigns the fields except the Parcel
     * constructor, so the getters can return null.
     */
    public ElectiveRecommendEntity() {
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public String getVip_img() {
        return vip_img;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: banner, category,
     * recommend, then vip_img. Swapping a field, or adding one on only one side, would misalign
     * every later read. Each list is rebuilt through its element type's CREATOR, so those types
     * must stay Parcelable.
     */
    protected ElectiveRecommendEntity(Parcel in) {
        this.banner = in.createTypedArrayList(BannerBean.CREATOR);
        this.category = in.createTypedArrayList(CategoryBean.CREATOR);
        this.recommend = in.createTypedArrayList(RecommendBean.CREATOR);
        this.vip_img = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors, and none of these fields is
        // one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written item by item through that item's own writeToParcel, so every item's
        // layout sits inside this one.
        dest.writeTypedList(banner);
        dest.writeTypedList(category);
        dest.writeTypedList(recommend);
        dest.writeString(vip_img);
    }

    /**
     * Android looks up this static field by name when it unparcels, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ElectiveRecommendEntity> CREATOR = new Creator<ElectiveRecommendEntity>() {
        @Override
        public ElectiveRecommendEntity createFromParcel(Parcel in) {
            return new ElectiveRecommendEntity(in);
        }

        @Override
        public ElectiveRecommendEntity[] newArray(int size) {
            // newArray only allocates the array; its slots stay null until the framework fills
            // them.
            return new ElectiveRecommendEntity[size];
        }
    };

    /**
     * A banner made of an image string, a link string and an int mode; none of these values is
     * checked here.
     */
    public static class BannerBean implements Parcelable {
        private String img;
        private String jump_url;
        private int mode;

        public BannerBean() {
        }

        public String getImg() {
            return img;
        }

        public String getJump_url() {
            return jump_url;
        }

        public int getMode() {
            return mode;
        }

        /**
         * Reads img, jump_url, then mode, matching the write order; a string that was written as
         * null comes back as null.
         */
        protected BannerBean(Parcel in) {
            this.img = in.readString();
            this.jump_url = in.readString();
            this.mode = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(img);
            dest.writeString(jump_url);
            // mode is a primitive, so it is always written, and an unset banner writes 0.
            dest.writeInt(mode);
        }

        public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel in) {
                return new BannerBean(in);
            }

            @Override
            public BannerBean[] newArray(int size) {
                return new BannerBean[size];
            }
        };
    }

    /**
     * A category made of an int id and a name.
     */
    public static class CategoryBean implements Parcelable {
        private int id;
        private String name;

        public CategoryBean() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * id is read before name because writeToParcel writes it first.
         */
        protected CategoryBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }

        public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
            @Override
            public CategoryBean createFromParcel(Parcel in) {
                return new CategoryBean(in);
            }

            @Override
            public CategoryBean[] newArray(int size) {
                return new CategoryBean[size];
            }
        };
    }

    /** A titled row of courses. */
    public static class RecommendBean implements Parcelable {
        /**
         * A title string followed by this row's list of courses.
         */
        private String title;
        private List<CourseBean> course;

        public RecommendBean() {
        }

        public String getTitle() {
            return title;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        /**
         * The course list is rebuilt with CourseBean.CREATOR, so each course's own read order
         * applies inside this one.
         */
        protected RecommendBean(Parcel in) {
            this.title = in.readString();
            this.course = in.createTypedArrayList(CourseBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            // The list is written after title, so the constructor must read title first.
            dest.writeTypedList(course);
        }

        public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
            @Override
            public RecommendBean createFromParcel(Parcel in) {
                return new RecommendBean(in);
            }

            @Override
            public RecommendBean[] newArray(int size) {
                return new RecommendBean[size];
            }
        };

        /**
         * Prices are kept as the strings received, with no parsing or arithmetic, so formatting
         * them is left to the reader.
         */
        public static class CourseBean implements Parcelable {
            private int course_id;
            private String course_title;
            private String simpledescription;
            private String image_name;
            private String price0;
            private String price1;
            /**
             * is_audition is public and has no getter, so callers read and can set it directly; it
             * is still parcelled, as the last field.
             */
            public int is_audition;

            public CourseBean() {
            }

            public int getCourse_id() {
                return course_id;
            }

            public String getCourse_title() {
                return course_title;
            }

            public String getSimpledescription() {
                return simpledescription;
            }

            public String getImage_name() {
                return image_name;
            }

            public String getPrice0() {
                return price0;
            }

            public String getPrice1() {
                return price1;
            }

            /**
             * Makes seven reads in write order: course_id, course_title, simpledescription,
             * image_name, price0, price1, then is_audition.
             */
            protected CourseBean(Parcel in) {
                this.course_id = in.readInt();
                this.course_title = in.readString();
                this.simpledescription = in.readString();
                this.image_name = in.readString();
                this.price0 = in.readString();
                this.price1 = in.readString();
                this.is_audition = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(course_id);
                dest.writeString(course_title);
                dest.writeString(simpledescription);
                dest.writeString(image_name);
                dest.writeString(price0);
                dest.writeString(price1);
                // is_audition is written last and the constructor reads it last, so a new field
                // must go in at the same position on both sides.
                dest.writeInt(is_audition);
            }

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
    }
}
