/*
 * Widget sizes, each carrying a fixed integer code in dbValue.
 */
package cn.elnelix.speak.aw

enum class AwSize(val dbValue: Int) {
    SMALL(1),
    MIDDLE(2),
    BIG(3)
}
