package com.ellevo.julyonline.api.retrofit.bean;

/** Where the user stopped in a course. */
public class StudyRecordEntity {

    public static class RecordBean {
        private int last_time;
        private LastLessonBean last_lesson;

        public int getLast_time() {
            return last_time;
        }

        public LastLessonBean getLast_lesson() {
            return last_lesson;
        }

        public static class LastLessonBean {
            private int video_id;
            private int video_time;

            public int getVideo_id() {
                return video_id;
            }

            public int getVideo_time() {
                return video_time;
            }
        }
    }
}
