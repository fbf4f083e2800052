package com.ellevo.julyonline.thirdparty.alipay;

import java.util.Map;

/**
 * The result map that PayTask.payV2 returns, read by key: resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
