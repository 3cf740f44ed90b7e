/*
 * Declares an empty final class with no fields, methods or state.
 */
package cn.elnelix.speak.v1.view;

public final class InsetsHolderJ {}
