/*
 * Parses a payment result string into its resultStatus and result values; the memo part and any
 * unknown key are dropped.
 */
package com.selvonix.weiliao.model;

/**
 * 支付宝 PayTask.pay 的返回串, 形如 resultStatus={9000};memo={...};result={...}.
 * 9000 支付成功, 8000 结果确认中, 其他为失败.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // 各段以 ";resultStatus={" / ";memo={" / ";result={" 分开; result 里可能另有分号.
        for (String part : rawResult.split(";(?=(resultStatus|memo|result)=\\{)")) {
            int eq = part.indexOf("={");
            if (eq < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, eq);
            String value = part.substring(eq + 2, part.length() - 1);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
