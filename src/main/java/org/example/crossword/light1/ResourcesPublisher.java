/*
 * Process-wide singleton that caches the main activity's resources, package name, device ids and
 * version, and reads user preferences. setResources must run before any preference method, since
 * they all read through m_mainActivity. It decides a first run by comparing the major version, the
 * part before the first dot, with the version name stored in the default preferences; on a new
 * install or major change it deletes all saved puzzles and stores the current name. Version and
 * device id fields are static, so they can also be read directly.
 */
package org.example.crossword.light1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

public class ResourcesPublisher {

    /////////////////////////// Constants
    private static final String FIRST_TIME_STRING = "versionName";

    /////////////////////////// Static variables
    private static ResourcesPublisher s_myself = null;
    public static String m_versionName;
    public static int m_versionCode;
    public static String m_shortDeviceId = null;
    public static String m_deviceId = null;

    /////////////////////////// Globals

    // Resources
    private Resources m_resources = null;
    private String m_packageName = null;
    private PuzzleActivity m_mainActivity = null;
    /**
     * True on a fresh install or when the major version changed.
     */
    private boolean m_isFirstTime = false;
    /**
     * Consumed by the first oneTimeCheck call.
     */
    private boolean m_oneTimeCheck = true;

    /////////////////////////////////////////  Singleton

    private ResourcesPublisher() {
    }

    public void setResources(PuzzleActivity mainActivity)
    {
        m_mainActivity = mainActivity;
        m_resources = mainActivity.getResources();
        m_packageName = mainActivity.getPackageName();
        m_shortDeviceId = android.provider.Settings.Secure.getString(mainActivity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID is replaced by a fixed placeholder.
        m_shortDeviceId = m_shortDeviceId == null ? "SIMULATOR" : m_shortDeviceId;
        final TelephonyManager tm = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
        m_deviceId = tm.getDeviceId();
        // Check if first time
        try {
            m_versionName = m_mainActivity.getPackageManager().getPackageInfo(m_mainActivity.getPackageName(), 0).versionName;
            m_versionCode = m_mainActivity.getPackageManager().getPackageInfo(m_mainActivity.getPackageName(), 0).versionCode;
            String lastVersion = PreferenceManager.getDefaultSharedPreferences(m_mainActivity).getString(FIRST_TIME_STRING, null);
            if (lastVersion == null) {
                // First time
                m_isFirstTime = true;
            }
            else
            {
                // Both names need a dot; "2.3" against a stored "1.9" gives 2 and 1, so this
                // counts as a first run.
                int primaryVersion = Integer.valueOf(m_versionName.substring(0, m_versionName.indexOf(".")));
                int primaryLastVersion = Integer.valueOf(lastVersion.substring(0, lastVersion.indexOf(".")));
                m_isFirstTime = primaryLastVersion != primaryVersion;
            }
            // The version is written only after saved puzzles are deleted, so the deletion happens
            // once per major version.
            if (m_isFirstTime) {
                // Delete saved puzzles on a major version change
                PuzzleSaver.getInstance().deleteAllSavedPuzzles();
                // Write the version
                PreferenceManager.getDefaultSharedPreferences(m_mainActivity).edit().putString(FIRST_TIME_STRING, m_versionName).commit();
            }
            
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is wrapped as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Created lazily on first call.
     */
    public static ResourcesPublisher getInstance() {
        if (s_myself == null) {
            s_myself = new ResourcesPublisher();
        }

        return s_myself;
    }

    public PuzzleActivity getMainActivity() {
        return m_mainActivity;
    }

    public Resources getResources() {
        return m_resources;
    }

    public int getVersion(){
        return m_versionCode;
    }

    public String getPackageName(){
        return m_packageName;
    }

    /**
     * The "Swap Hebrew" flag defaults to false; swapHebrew flips it and commits synchronously.
     */
    public boolean getSwapHebrew() {
        return PreferenceManager.getDefaultSharedPreferences(m_mainActivity).getBoolean("Swap Hebrew", false);
    }
    public void swapHebrew() {
        PreferenceManager.getDefaultSharedPreferences(m_mainActivity).edit().putBoolean("Swap Hebrew", !getSwapHebrew()).commit();
    }

    public boolean isFirstRun(){
        return m_isFirstTime;
    }

    /**
     * Returns true only on its first call for this instance, false afterwards.
     */
    public boolean oneTimeCheck(){
        boolean result = false;
        if (m_oneTimeCheck) {
            m_oneTimeCheck = false;
            result = true;
        }

        return result;
    }

    /**
     * Stored as a string with default "8" and parsed, so a non-numeric value throws; PuzzleView
     * uses it as the maximum tap movement in pixels.
     */
    public int getScreenSensitivity(){
        String res = PreferenceManager.getDefaultSharedPreferences(m_mainActivity).getString("Sensitivity", "8");
        return Integer.parseInt(res);
    }

    public String getShortDeviceId()
    {
        return m_shortDeviceId;
    }

    public String getDeviceId()
    {
        return m_deviceId;
    }
}
