/*
 * Final class with no members; only its implicit public constructor exists.
 */
package cn.elnelix.speak.v1.reserve2;

public final class ReserveHolder {}
