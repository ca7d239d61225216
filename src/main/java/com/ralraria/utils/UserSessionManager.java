/*
 * Stores the logged-in user in a private SharedPreferences file. createUserLoginSession writes the
 * login flag and four profile strings in one batch. isUserLoggedIn reads back that flag, and
 * getUserDetails returns the four strings under the same key names.
 */
package com.ralraria.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the logged-in user in SharedPreferences "userSession".
 */
public class UserSessionManager {

    private static final String PREF_NAME = "userSession";
    private static final String IS_USER_LOGIN = "isUserLoggedIn";
    private static final String KEY_USERID = "userid";
    private static final String KEY_FULLNAME = "fullname";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MOBILE = "mobile";

    private final SharedPreferences pref;

    /**
     * Every instance opens the same named file, so a session written through one instance is
     * visible to any other in the same process.
     */
    public UserSessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * All five values go in one editor, so readers never see the flag without the strings; apply()
     * updates memory at once and writes to disk in the background.
     */
    public void createUserLoginSession(String fullname, String email, String mobile, String userId) {
        pref.edit()
                .putBoolean(IS_USER_LOGIN, true)
                .putString(KEY_FULLNAME, fullname)
                .putString(KEY_EMAIL, email)
                .putString(KEY_MOBILE, mobile)
                .putString(KEY_USERID, userId)
                .apply();
    }

    /**
     * Reads false until createUserLoginSession has run; no method of this class sets the flag back
     * to false.
     */
    public boolean isUserLoggedIn() {
        return pref.getBoolean(IS_USER_LOGIN, false);
    }

    /** Values are never null: a missing value reads as "" (putString(key, null) removes the key). */
    public HashMap<String, String> getUserDetails() {
        // The map's keys are the preference keys themselves, so callers look values up by
        // "userid", "fullname", "email" and "mobile".
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_USERID, pref.getString(KEY_USERID, ""));
        user.put(KEY_FULLNAME, pref.getString(KEY_FULLNAME, ""));
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, ""));
        user.put(KEY_MOBILE, pref.getString(KEY_MOBILE, ""));
        return user;
    }
}
