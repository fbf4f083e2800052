/*
 * Models a course's stage list together with its price, an is_pay flag and an end_trial flag. Each
 * SyllabusListBean is one step and may carry a CodeQues, a UserAnswerBean and a list of
 * UnitQuestionsBean, each of which holds a list of UnitInfoBean. Every nested class has a setter
 * for each field, so callers can read a step and update its answer or flags in place. Getters
 * return the stored objects and lists themselves, so any change made through them is seen by every
 * holder of the bean.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** A course's stages, price and trial state. */
public class StudySyllabus {
    /**
     * Null when absent, in which case getSyllabus_list() returns null and callers must check
     * before iterating.
     */
    private List<SyllabusListBean> syllabus_list;
    /**
     * The price is text, so a value such as "199.00" must be parsed before use in sums.
     */
    private String course_price;
    /**
     * An int flag. An unfilled value reads as 0, which cannot be told apart from a 0 that was
     * actually sent.
     */
    private int is_pay;
    private int end_trial;

    public List<SyllabusListBean> getSyllabus_list() {
        return syllabus_list;
    }

    public String getCourse_price() {
        return course_price;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public int getEnd_trial() {
        return end_trial;
    }

    /** One step of a small-course lesson: text, code task or exercises, with the user's answer. */
    public static class SyllabusListBean {
        /**
         * Ids are plain ints that default to 0, so a bean built with the no-argument constructor
         * and never filled reports syllabus_id 0.
         */
        private int syllabus_id;
        /**
         * No constants for the values of type are declared here.
         */
        private int type;
        private int catalogue;
        private String content;
        private int video_id;
        private int code_id;
        /**
         * Null unless set, so getCode_ques().getCode() throws NullPointerException on a step that
         * has none.
         */
        private CodeQues code_ques;
        /**
         * Held by reference: setUser_answer stores the object passed in, so later edits to that
         * object show up here too.
         */
        private UserAnswerBean user_answer;
        /**
         * Stored as given and not copied; after setUnit_questions(null), getUnit_questions()
         * returns null.
         */
        private List<UnitQuestionsBean> unit_questions;
        private int ending;
        /**
         * A String, not a number, so a value like "3" needs parsing before it can index a line.
         */
        private String error_line;
        private String etContent;
        /**
         * These int flags start at 0 and change only through their setters. None is checked or
         * limited here, so any int can be stored.
         */
        private int is_answer_code;
        private int is_running_finish;
        private int is_show_bottom;
        private int is_unvisable;

        public int getSyllabus_id() {
            return syllabus_id;
        }

        public void setSyllabus_id(int syllabus_id) {
            this.syllabus_id = syllabus_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCatalogue() {
            return catalogue;
        }

        public void setCatalogue(int catalogue) {
            this.catalogue = catalogue;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public int getCode_id() {
            return code_id;
        }

        public void setCode_id(int code_id) {
            this.code_id = code_id;
        }

        public CodeQues getCode_ques() {
            return code_ques;
        }

        public void setCode_ques(CodeQues code_ques) {
            this.code_ques = code_ques;
        }

        public UserAnswerBean getUser_answer() {
            return user_answer;
        }

        public void setUser_answer(UserAnswerBean user_answer) {
            this.user_answer = user_answer;
        }

        public List<UnitQuestionsBean> getUnit_questions() {
            return unit_questions;
        }

        public void setUnit_questions(List<UnitQuestionsBean> unit_questions) {
            this.unit_questions = unit_questions;
        }

        public int getEnding() {
            return ending;
        }

        public void setEnding(int ending) {
            this.ending = ending;
        }

        public String getError_line() {
            return error_line;
        }

        public void setError_line(String error_line) {
            this.error_line = error_line;
        }

        public String getEtContent() {
            return etContent;
        }

        public void setEtContent(String etContent) {
            this.etContent = etContent;
        }

        public int getIs_answer_code() {
            return is_answer_code;
        }

        public void setIs_answer_code(int is_answer_code) {
            this.is_answer_code = is_answer_code;
        }

        public int getIs_running_finish() {
            return is_running_finish;
        }

        public void setIs_running_finish(int is_running_finish) {
            this.is_running_finish = is_running_finish;
        }

        public int getIs_show_bottom() {
            return is_show_bottom;
        }

        public void setIs_show_bottom(int is_show_bottom) {
            this.is_show_bottom = is_show_bottom;
        }

        public int getIs_unvisable() {
            return is_unvisable;
        }

        public void setIs_unvisable(int is_unvisable) {
            this.is_unvisable = is_unvisable;
        }

        /**
         * Holds c_id, the code text and an answer string. All three are mutable, so a caller can
         * overwrite the code in place.
         */
        public static class CodeQues {
            private int c_id;
            private String code;
            private String answer;

            public int getC_id() {
                return c_id;
            }

            public void setC_id(int c_id) {
                this.c_id = c_id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }

        /**
         * Mixes strings, a boolean and two int flags; submitted starts false and the ints start at
         * 0 until set.
         */
        public static class UserAnswerBean {
            private String answer;
            private String result;
            private boolean submitted;
            private int is_finish;
            /**
             * is_finish and is_jump are separate ints, so both can be nonzero at once. Nothing
             * here ties them to each other or to submitted.
             */
            private int is_jump;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public boolean isSubmitted() {
                return submitted;
            }

            public void setSubmitted(boolean submitted) {
                this.submitted = submitted;
            }

            public int getIs_finish() {
                return is_finish;
            }

            public void setIs_finish(int is_finish) {
                this.is_finish = is_finish;
            }

            public int getIs_jump() {
                return is_jump;
            }

            public void setIs_jump(int is_jump) {
                this.is_jump = is_jump;
            }
        }

        /**
         * One exercise in a step: ids, a description, an int grade and several int flags, plus a
         * list of UnitInfoBean entries kept in the order given.
         */
        public static class UnitQuestionsBean {
            private int id;
            private int unit_id;
            private String des;
            /**
             * An int with no range check, so negative or large values are stored exactly as given.
             */
            private int grade;
            private int is_must;
            private int is_complete;
            private int is_ans;
            /**
             * Follows the same reference rules as the step's lists: null unless set, and returned
             * without copying.
             */
            private List<UnitInfoBean> unit_info;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(int unit_id) {
                this.unit_id = unit_id;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public int getIs_must() {
                return is_must;
            }

            public void setIs_must(int is_must) {
                this.is_must = is_must;
            }

            public int getIs_complete() {
                return is_complete;
            }

            public void setIs_complete(int is_complete) {
                this.is_complete = is_complete;
            }

            public int getIs_ans() {
                return is_ans;
            }

            public void setIs_ans(int is_ans) {
                this.is_ans = is_ans;
            }

            public List<UnitInfoBean> getUnit_info() {
                return unit_info;
            }

            public void setUnit_info(List<UnitInfoBean> unit_info) {
                this.unit_info = unit_info;
            }

            /**
             * One entry of an exercise: an info_id, an int unit_type with no constants declared,
             * and a content string.
             */
            public static class UnitInfoBean {
                private int info_id;
                private int unit_type;
                private String content;

                public int getInfo_id() {
                    return info_id;
                }

                public void setInfo_id(int info_id) {
                    this.info_id = info_id;
                }

                public int getUnit_type() {
                    return unit_type;
                }

                public void setUnit_type(int unit_type) {
                    this.unit_type = unit_type;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
