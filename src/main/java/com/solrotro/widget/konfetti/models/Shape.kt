/*
 * Selects whether a konfetti particle is drawn as a rectangle or an oval.
 */
package com.solrotro.widget.konfetti.models

enum class Shape {
    RECT,
    CIRCLE
}
