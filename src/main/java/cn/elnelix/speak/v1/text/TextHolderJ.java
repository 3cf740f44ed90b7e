/*
 * Holds no state and defines no behavior; it cannot be subclassed.
 */
package cn.elnelix.speak.v1.text;

public final class TextHolderJ {}
