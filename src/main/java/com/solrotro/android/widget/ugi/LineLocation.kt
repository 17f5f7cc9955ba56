/*
 * Enumerates three positions, LEFT, MID and RIGHT, with no data or behavior of their own.
 */
package com.solrotro.android.widget.ugi

enum class LineLocation {
    LEFT,
    MID,
    RIGHT
}
