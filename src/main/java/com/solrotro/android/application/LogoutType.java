package com.solrotro.android.application;

/**
 * Why a session ends. The public page gets it as its intent's type (name()) and reads it back
 * with valueOf.
 */
public enum LogoutType {
    NORMAL,
    SERVER_LOGOUT,
    SWITCH,
    TIME_OUT,
    SESSION_TIME_OUT
}
