/*
 * Tells apart two call sites of the same init step; the startup initializer passes SECOND.
 */
package cn.elnelix.speak.init

enum class InitCallType {
    FIRST,
    SECOND
}
