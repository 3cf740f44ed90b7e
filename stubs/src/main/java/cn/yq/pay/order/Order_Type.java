/*
 * Stand-in for cn.yq.pay.order.Order_Type (the maker's private pay module, no public source): the
 * order kinds, with the int the app's order request carries (OrderParam.orderType).
 */
package cn.yq.pay.order;

public enum Order_Type {
    BUY(1),
    SUBSCRIBE(2);

    private final int value;

    Order_Type(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this value; BUY for an unknown value. */
    public static Order_Type intValueOf(int value) {
        for (Order_Type t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return BUY;
    }
}
