/*
 * Casts an Object to raw OutcomeReceiver; null passes through, other types throw
 * ClassCastException.
 */
package cn.elnelix.speak.v1.outcome;

import android.os.OutcomeReceiver;

/** Cast helpers for OutcomeReceiver. */
public final class OutcomeReceivers {
    public static OutcomeReceiver toOutcomeReceiver(Object receiver) {
        return (OutcomeReceiver) receiver;
    }
}
