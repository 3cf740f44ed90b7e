/*
 * Stand-in for cn.yq.alipay.PayImplByZFB (the maker's private pay module wrapping the Alipay SDK,
 * which no registry serves). There is no payment service behind it, so every payment answers
 * unpaid: startPay returns a PayResult whose isSuc() is false. Tests may set answerForTests to
 * true to get a paid answer; it is false unless a test sets it.
 */
package cn.yq.alipay;

import android.app.Activity;

public class PayImplByZFB {

    /** Test-only: the answer startPay gives (false = unpaid). */
    public static volatile boolean answerForTests = false;

    public PayImplByZFB(Activity activity) {
    }

    /** Blocking, like the SDK's pay call; body is the signed order string. */
    public Object startPay(String body) {
        boolean paid = answerForTests;
        return new PayResult(paid, paid ? "paid (test answer)" : "not paid: no Alipay service on this build");
    }
}
