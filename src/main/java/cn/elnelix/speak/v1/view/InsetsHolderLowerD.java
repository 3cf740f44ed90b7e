/*
 * Holds no state and defines no behavior; it cannot be subclassed.
 */
package cn.elnelix.speak.v1.view;

public final class InsetsHolderLowerD {}
