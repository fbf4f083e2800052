/*
 * Holds one exercise response: the exercise itself, a trial-end flag, a course price and two ids
 * for what comes next. The nested ExercisesBean carries the exercise text, the answer and code
 * fields, and a CodeRecordBean with an is_submit flag, answer code and a result. All state sits in
 * fields with plain accessors and no checks, so unset ints read 0 and unset objects or strings
 * read null.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/**
 * 按知识点学习 --- 习题
 */

public class StudyExercise {

    /**
     * The field is named exercise but its accessors are getExercises and setExercises, so mapping
     * by field name keys on exercise while mapping by property keys on exercises.
     */
    private ExercisesBean exercise;
    private int end_trial;//试看结束
    /**
     * course_price is text, so any comparison or sum needs parsing first.
     */
    private String course_price;
    private int next_id;//非0进入下一个知识点
    /**
     * next_video_id is stored separately from next_id. Both read 0 when absent, and nothing here
     * decides which one a caller should follow.
     */
    private int next_video_id;//进入下一个视频

    public int getNext_id() {
        return next_id;
    }

    public void setNext_id(int next_id) {
        this.next_id = next_id;
    }

    public int getNext_video_id() {
        return next_video_id;
    }

    public void setNext_video_id(int next_video_id) {
        this.next_video_id = next_video_id;
    }

    public ExercisesBean getExercises() {
        return exercise;
    }

    public void setExercises(ExercisesBean exercise) {
        this.exercise = exercise;
    }

    public int getEnd_trial() {
        return end_trial;
    }

    public void setEnd_trial(int end_trial) {
        this.end_trial = end_trial;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    /**
     * A static nested class. getExercises returns null until one is set, so callers must check
     * before reading its fields.
     */
    public static class ExercisesBean {

        /**
         * video_id : 8573
         * course_id : 124
         * thinking : /Public/thinking.png
         * id : 556
         * is_must : 1
         * name : 习题目录题目
         * info : 习题题目
         * answer : 001
         */

        private int video_id;
        private int course_id;
        private String thinking;
        private int id;
        /**
         * is_must is an int rather than a boolean, so values other than 0 and 1 pass through
         * unchanged.
         */
        private int is_must;
        private String name;
        private String info;
        private String answer;
        /**
         * code_record and the answer_code and result fields below it are separate storage. The
         * bean has its own answer_code and result, the record holds another pair, and setting one
         * pair never changes the other.
         */
        private CodeRecordBean code_record;
        private String result;
        private String answer_code;
        /**
         * code is independent of answer_code, both in this class and in the record.
         */
        private String code;
        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getThinking() {
            return thinking;
        }

        public void setThinking(String thinking) {
            this.thinking = thinking;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_must() {
            return is_must;
        }

        public void setIs_must(int is_must) {
            this.is_must = is_must;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
        public static class CodeRecordBean {
            /**
             * is_submit : 1
             * answer_code : a=100~\rb=200~\rprintf("%d",a+b~\r ~r
             * result : 特殊输出项,无需检查~~~
             */

            private int is_submit;
            private String answer_code;
            private String result;

            public int getIs_submit() {
                return is_submit;
            }

            public void setIs_submit(int is_submit) {
                this.is_submit = is_submit;
            }

            public String getAnswer_code() {
                return answer_code;
            }

            public void setAnswer_code(String answer_code) {
                this.answer_code = answer_code;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }

        public String getAnswer_code() {
            return answer_code;
        }

        public void setAnswer_code(String answer_code) {
            this.answer_code = answer_code;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public CodeRecordBean getCode_record() {
            return code_record;
        }

        public void setCode_record(CodeRecordBean code_record) {
            this.code_record = code_record;
        }
    }
}
