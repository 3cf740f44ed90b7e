/*
 * Stand-in for cn.yq.alipay.PayResult (the maker's private pay module): the outcome of an Alipay
 * payment.
 */
package cn.yq.alipay;

public class PayResult {
    private final boolean suc;
    private final String memo;

    public PayResult(boolean suc, String memo) {
        this.suc = suc;
        this.memo = memo;
    }

    public boolean isSuc() {
        return suc;
    }

    public String toStr() {
        return "suc=" + suc + ",memo=" + memo;
    }
}
