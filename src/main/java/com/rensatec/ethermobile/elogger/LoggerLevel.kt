/*
 * Six log levels; ordinal order follows the listing, so WTF comes before ERROR.
 */
package com.rensatec.ethermobile.elogger

enum class LoggerLevel {
    VERBOSE, DEBUG, INFO, WARNING, WTF, ERROR;

    companion object
}
