/*
 * Final class with no members; only its implicit public constructor exists.
 */
package cn.elnelix.speak.v1.view;

public final class InsetsHolderO {}
