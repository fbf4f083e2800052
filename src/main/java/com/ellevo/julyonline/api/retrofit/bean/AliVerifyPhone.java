/*
 * Holds a three-level result: the outer object wraps a ContentBean, which carries a message, a
 * request id, a code and a GateVerifyResultDTOBean holding a verify id and a verify result. The
 * outer toString builds its text through string concatenation, which calls ContentBean.toString,
 * which in turn prints the innermost object. The only logic is in the two toString methods.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class AliVerifyPhone {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Concatenation calls ContentBean.toString, or writes the word null when content was never
        // set.
        return "AliVerifyPhone{" +
                "content=" + content +
                '}';
    }

    public static class ContentBean {

        private GateVerifyResultDTOBean GateVerifyResultDTO;
        private String Message;
        private String RequestId;
        private String Code;

        public GateVerifyResultDTOBean getGateVerifyResultDTO() {
            return GateVerifyResultDTO;
        }

        public void setGateVerifyResultDTO(GateVerifyResultDTOBean GateVerifyResultDTO) {
            this.GateVerifyResultDTO = GateVerifyResultDTO;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        @Override
        public String toString() {
            // GateVerifyResultDTOBean does not override toString, so this part prints the default
            // Object form of class name and hash, not the verify id and result.
            return "ContentBean{" +
                    "GateVerifyResultDTO=" + GateVerifyResultDTO +
                    ", Message='" + Message + '\'' +
                    ", RequestId='" + RequestId + '\'' +
                    ", Code='" + Code + '\'' +
                    '}';
        }

        /**
         * Innermost holder; both values are kept as plain strings, with no parsing or checks.
         */
        public static class GateVerifyResultDTOBean {

            private String VerifyId;
            private String VerifyResult;

            public String getVerifyId() {
                return VerifyId;
            }

            public void setVerifyId(String VerifyId) {
                this.VerifyId = VerifyId;
            }

            public String getVerifyResult() {
                return VerifyResult;
            }

            public void setVerifyResult(String VerifyResult) {
                this.VerifyResult = VerifyResult;
            }
        }
    }
}
