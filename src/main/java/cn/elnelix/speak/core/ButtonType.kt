/*
 * Short name for OnDialogStateChangeListener.ButtonType, which dialogs and listeners import.
 */
package cn.elnelix.speak.core

typealias ButtonType = OnDialogStateChangeListener.ButtonType
