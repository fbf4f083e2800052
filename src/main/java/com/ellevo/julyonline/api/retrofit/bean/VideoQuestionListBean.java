/*
 * Holds a lesson's questions, the teachers, and two flags that apply to the whole response,
 * is_delete_answer and is_recommend_answer. Each QuestionBean nests its options and answers, so
 * one response fills a tree of list, then question, then options and answers. Most fields are
 * read-only. Setters exist only for user_is_follow, agree_count, against_count and user_is_spot,
 * so those are the values a caller can change in place on loaded objects.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** Questions of a lesson and its teachers. */
public class VideoQuestionListBean {
    /**
     * Null when absent from the response, since nothing sets an empty default. The same holds for
     * teachers and for each nested list.
     */
    private List<QuestionBean> questions;
    private List<TeacherBean> teachers;
    /**
     * These two flags belong to the whole response rather than to one question or answer.
     */
    private boolean is_delete_answer;
    private boolean is_recommend_answer;

    public List<QuestionBean> getQuestions() {
        return questions;
    }

    public List<TeacherBean> getTeachers() {
        return teachers;
    }

    public boolean isIs_delete_answer() {
        return is_delete_answer;
    }

    public boolean isIs_recommend_answer() {
        return is_recommend_answer;
    }

    /** A question of a lesson with its options and answers. */
    public static class QuestionBean {
        private int question_id;
        private int category_id;
        /**
         * type is a plain int, and its values are not checked here.
         */
        private int type;
        private int published_uid;
        private String publish_avatar;
        private String question_content;
        private String question_detail;
        private String analysis;
        private int count_comment;
        private int this_user_add;
        /**
         * The only question field with a setter, so it can be flipped in place without reloading
         * the list.
         */
        private int user_is_follow;
        /**
         * optionList and answer are independent lists. Options hold only text, and answers hold
         * their own counts and flags.
         */
        private List<OptionListBean> optionList;
        private List<AnswerBean> answer;

        public int getQuestion_id() {
            return question_id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public int getType() {
            return type;
        }

        public int getPublished_uid() {
            return published_uid;
        }

        public String getPublish_avatar() {
            return publish_avatar;
        }

        public String getQuestion_content() {
            return question_content;
        }

        public String getQuestion_detail() {
            return question_detail;
        }

        public String getAnalysis() {
            return analysis;
        }

        public int getCount_comment() {
            return count_comment;
        }

        public int getThis_user_add() {
            return this_user_add;
        }

        public int getUser_is_follow() {
            return user_is_follow;
        }

        public void setUser_is_follow(int user_is_follow) {
            this.user_is_follow = user_is_follow;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        /**
         * An option holds only its text des. Unlike OptBean in SmallCollecDetailEntity, it has no
         * is_ans field.
         */
        public static class OptionListBean {
            private String des;

            public String getDes() {
                return des;
            }
        }

        /** An answer to the question. */
        public static class AnswerBean {
            private int answer_id;
            private String user_name;
            private String avatar_file;
            private String answer_content;
            /**
             * agree_count and against_count are separate counters, each with its own setter, so
             * one can be updated without touching the other.
             */
            private int agree_count;
            private int against_count;
            private int comment_count;
            /**
             * comment_count, is_recommend and this_user_answer have no setters. After loading,
             * only the two vote counts and user_is_spot can change.
             */
            private int is_recommend;
            private int this_user_answer;
            private int user_is_spot;

            public int getAnswer_id() {
                return answer_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getAvatar_file() {
                return avatar_file;
            }

            public String getAnswer_content() {
                return answer_content;
            }

            public int getAgree_count() {
                return agree_count;
            }

            public void setAgree_count(int agree_count) {
                this.agree_count = agree_count;
            }

            public int getAgainst_count() {
                return against_count;
            }

            public void setAgainst_count(int against_count) {
                this.against_count = against_count;
            }

            public int getComment_count() {
                return comment_count;
            }

            public int getIs_recommend() {
                return is_recommend;
            }

            public int getThis_user_answer() {
                return this_user_answer;
            }

            public int getUser_is_spot() {
                return user_is_spot;
            }

            public void setUser_is_spot(int user_is_spot) {
                this.user_is_spot = user_is_spot;
            }
        }
    }

    /**
     * A different class from VideoCourseEntity.TeacherBean: it has avatar and type_id instead of
     * desc and img, and it is not Parcelable, so the two are not interchangeable.
     */
    public static class TeacherBean {
        private String teacher_name;
        private String avatar;
        private int type_id;

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getType_id() {
            return type_id;
        }
    }
}
