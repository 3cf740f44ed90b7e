/*
 * Stand-in for io.objectbox.Transaction (see BoxStore). The in-memory store serialises every box
 * operation on the store, so a transaction carries no state; cursors only receive one.
 */
package io.objectbox;

public class Transaction {
    Transaction() {
    }
}
