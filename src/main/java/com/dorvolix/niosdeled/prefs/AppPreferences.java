/*
 * Keeps app settings and the current user's profile fields in a private SharedPreferences file
 * behind one shared instance. initialize or getInstance(Context) must run before the no-argument
 * getInstance, which only returns the existing instance. Each setter writes one key with apply(),
 * so getters see the value at once while the disk write finishes in the background. Getters return
 * a fixed default when a key is absent.
 */
package com.dorvolix.niosdeled.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static AppPreferences instance;

    public static AppPreferences getInstance() {
        return instance;
    }

    /**
     * call it to initialize {@link AppPreferences} instance
     *
     * @param context {@link Context} object
     */
    public static void initialize(Context context) {
        AppPreferences.getInstance(context);
    }

    /**
     * The method-level lock already serialises callers; the inner null check creates the instance
     * on the first call only, and later calls ignore the context.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    AppPreferences.instance = new AppPreferences(context);
                }
            }
        }
        return instance;
    }

    /**
     * Opened once in the constructor from the context passed on first use.
     */
    private final SharedPreferences preferences;
    private static final String SHARED_PREFERENCES_NAME = "niosdeled_pref";
    private AppPreferences(final Context context) {
        this.preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * initSetupDone must not be null, because putBoolean takes a primitive and the value is
     * unboxed.
     */
    public void setInitSetupDone(Boolean initSetupDone) {
        preferences.edit()
                .putBoolean(PREF_KEY_INIT_SETUP_DONE, initSetupDone)
                .apply();
    }

    /**
     * revNo must not be null, because putLong takes a primitive; storing -1 reads back as null,
     * since the getter treats -1 as unset.
     */
    public void setCurrentContentRevNo(Long revNo){
        preferences
                .edit()
                .putLong(PREF_KEY_CURRENT_CONTENT_REV_NO,revNo)
                .apply();
    }

    public void setCurrentUserName(String name) {
        preferences
                .edit()
                .putString(PREF_KEY_CURRENT_USER_NAME, name)
                .apply();
    }

    public void setAppRated(boolean rated){
        preferences
                .edit()
                .putBoolean(PREF_KEY_IS_APP_RATED,rated)
                .apply();
    }
    /**
     * Null until a name has been stored.
     */
    public String getCurrentUserName() {
        return preferences.getString(PREF_KEY_CURRENT_USER_NAME, null);
    }

    public void setCurrentUserEmail(String email) {
        preferences
                .edit()
                .putString(PREF_KEY_CURRENT_USER_EMAIL, email)
                .apply();
    }

    public String getCurrentUserEmail() {
        return preferences.getString(PREF_KEY_CURRENT_USER_EMAIL, null);
    }

    public void setCurrentUserPhotoUrl(String photoUrl) {
        preferences
                .edit()
                .putString(PREF_KEY_CURRENT_USER_PHOTO_URL, photoUrl)
                .apply();
    }

    public String getCurrentUserPhotoUrl() {
        return preferences.getString(PREF_KEY_CURRENT_USER_PHOTO_URL, null);
    }

    public void setAppDefaultLanguage(String appDefaultLanguage){
        preferences
                .edit()
                .putString(PREF_KEY_APP_DEFAULT_LANGUAGE,appDefaultLanguage)
                .apply();
    }

    /**
     * False until setInitSetupDone stores a value.
     */
    public Boolean getInitSetupDone() {
        return preferences.getBoolean(PREF_KEY_INIT_SETUP_DONE, false);
    }

    public String getAppDefaultLanguage(){
        // Gives an empty string, not null, when no language was stored.
        return preferences.getString(PREF_KEY_APP_DEFAULT_LANGUAGE,"");
    }

    public boolean isAppRated(){
       return preferences.getBoolean(PREF_KEY_IS_APP_RATED, false);
    }

    public Long getCurrentContentRevNo() {
        // -1 marks never set, so a missing key gives null. After setCurrentContentRevNo(42) this
        // returns 42.
        long revNo = preferences.getLong(PREF_KEY_CURRENT_CONTENT_REV_NO, -1);
        return (revNo == -1) ? null : revNo;
    }

    /**
     * Each key's text equals its constant name; changing a value would leave data saved under the
     * old key unread.
     */
    private static final String PREF_KEY_INIT_SETUP_DONE = "PREF_KEY_INIT_SETUP_DONE";
    private static final String PREF_KEY_CURRENT_USER_NAME = "PREF_KEY_CURRENT_USER_NAME";
    private static final String PREF_KEY_CURRENT_USER_EMAIL = "PREF_KEY_CURRENT_USER_EMAIL";
    private static final String PREF_KEY_CURRENT_USER_PHOTO_URL = "PREF_KEY_CURRENT_USER_PHOTO_URL";
    private static final String PREF_KEY_APP_DEFAULT_LANGUAGE="PREF_KEY_APP_DEFAULT_LANGUAGE";
    private static final String PREF_KEY_IS_APP_RATED="PREF_KEY_IS_APP_RATED";
    private static final String PREF_KEY_CURRENT_CONTENT_REV_NO="PREF_KEY_CURRENT_CONTENT_REV_NO";

}
