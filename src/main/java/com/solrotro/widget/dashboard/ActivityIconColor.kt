/*
 * Maps a one-letter activity type code or a numeric key to a status colour resource, falling back
 * to DEFAULT for null or unmatched input.
 */
package com.solrotro.widget.dashboard

import com.solrotro.cepsubesi.R

enum class ActivityIconColor(val type: String, val key: Int?, val colorResId: Int) {
     OUTCOME("O", 0, R.color.statu_grey),
     INCOME("I", 1, R.color.status_green),
     WAITING("W", 2, R.color.status_orange),
     FAILED("F", 3, R.color.status_red),
     REMINDER("E", null, R.color.statu_yellow),
     DEFAULT("D", null, R.color.statu_grey);

     companion object {
          fun fromType(type: String?): ActivityIconColor {
               if (type == null) return DEFAULT
               return values().firstOrNull { type == it.type } ?: DEFAULT
          }

          /**
           * REMINDER and DEFAULT both have null keys and a null key returns early, so fromKey
           * never yields REMINDER: fromKey(2) gives WAITING, fromKey(7) gives DEFAULT.
           */
          fun fromKey(key: Int?): ActivityIconColor {
               if (key == null) return DEFAULT
               return values().firstOrNull { key == it.key } ?: DEFAULT
          }
     }
}
