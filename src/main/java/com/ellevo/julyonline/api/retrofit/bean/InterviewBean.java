/*
 * Holds interview-question search results nested three levels deep: the top object wraps info,
 * which wraps search_data, which carries a list of categories and a list of questions. Reaching
 * the questions takes getInfo().getSearch_data().getQues(), and any level on that path can be
 * null. Only QuesBean implements Parcelable, so a single question can be passed through a Parcel,
 * while the wrappers and categories cannot. QuesBean's constructor and writeToParcel must keep the
 * same twelve-field order.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** Interview-question search results. */
public class InterviewBean {
    /**
     * May be null, and the getter returns it as it is, so a caller must check it before going
     * further in.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private SearchDataBean search_data;

        public SearchDataBean getSearch_data() {
            return search_data;
        }

        public static class SearchDataBean {
            private List<CategoryBean> category;
            private List<QuesBean> ques;

            public List<CategoryBean> getCategory() {
                return category;
            }

            public List<QuesBean> getQues() {
                return ques;
            }

            public static class CategoryBean {
                /**
                 * kp_id is an int here, while QuesBean keeps its kp_id as a String, so comparing
                 * the two needs a conversion.
                 */
                private int kp_id;
                private String kp_name;
                private int ques_num;

                public int getKp_id() {
                    return kp_id;
                }

                public String getKp_name() {
                    return kp_name;
                }

                public int getQues_num() {
                    return ques_num;
                }
            }

            public static class QuesBean implements Parcelable {
                private int ques_id;
                private String kp_id;
                private String cate_name;
                private int type;
                private String ques;
                private String analysis;
                private String keyword;
                /**
                 * comment_num is a boxed Integer, unlike the other counts, so it can be null; that
                 * is why it is parcelled with writeValue rather than writeInt.
                 */
                private Integer comment_num;
                private int point_num;
                private int is_coll;
                private int is_done;
                private int is_wrong;

                public QuesBean() {
                }

                public int getQues_id() {
                    return ques_id;
                }

                public String getKp_id() {
                    return kp_id;
                }

                public String getCate_name() {
                    return cate_name;
                }

                public int getType() {
                    return type;
                }

                public String getQues() {
                    return ques;
                }

                public String getAnalysis() {
                    return analysis;
                }

                public String getKeyword() {
                    return keyword;
                }

                /**
                 * Can return null, so unboxing the result into an int without a check would throw
                 * NullPointerException.
                 */
                public Integer getComment_num() {
                    return comment_num;
                }

                public int getPoint_num() {
                    return point_num;
                }

                public int getIs_coll() {
                    return is_coll;
                }

                public int getIs_done() {
                    return is_done;
                }

                public int getIs_wrong() {
                    return is_wrong;
                }

                /**
                 * Makes twelve reads in the order writeToParcel writes them; the class loader
                 * passed to readValue rebuilds the tagged value written for comment_num.
                 */
                protected QuesBean(Parcel in) {
                    this.ques_id = in.readInt();
                    this.kp_id = in.readString();
                    this.cate_name = in.readString();
                    this.type = in.readInt();
                    this.ques = in.readString();
                    this.analysis = in.readString();
                    this.keyword = in.readString();
                    // readValue returns Object, hence the cast; a null written by writeValue comes
                    // back as null.
                    this.comment_num = (Integer) in.readValue(Integer.class.getClassLoader());
                    this.point_num = in.readInt();
                    this.is_coll = in.readInt();
                    this.is_done = in.readInt();
                    this.is_wrong = in.readInt();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(ques_id);
                    dest.writeString(kp_id);
                    dest.writeString(cate_name);
                    dest.writeInt(type);
                    dest.writeString(ques);
                    dest.writeString(analysis);
                    dest.writeString(keyword);
                    // writeValue writes a type tag before the value, so a null comment_num is
                    // kept; writeInt would have to unbox it and would throw on null.
                    dest.writeValue(comment_num);
                    dest.writeInt(point_num);
                    dest.writeInt(is_coll);
                    dest.writeInt(is_done);
                    // is_wrong is last on both sides, so a new field must go in at the matching
                    // position in the constructor.
                    dest.writeInt(is_wrong);
                }

                /**
                 * This field must stay public, static and named CREATOR for Android to rebuild a
                 * QuesBean from a Parcel.
                 */
                public static final Creator<QuesBean> CREATOR = new Creator<QuesBean>() {
                    @Override
                    public QuesBean createFromParcel(Parcel in) {
                        return new QuesBean(in);
                    }

                    @Override
                    public QuesBean[] newArray(int size) {
                        return new QuesBean[size];
                    }
                };
            }
        }
    }
}
