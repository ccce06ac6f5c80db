/*
 * Compile-time constants shared across the app: feature switches, intervals and challenge bonus
 * thresholds. They also hold the remote configuration address that DynamicCfg fetches and the
 * package id that BuyMeDialog sends users to.
 */
package org.example.crossword.light1;

public class CFG {
	
	// ------------------------------------------------------
	// IS FULL/LIGHT 
	// ------------------------------------------------------
	public final static boolean IS_FULL_VERSION		= false;
	// ------------------------------------------------------
	public final static boolean USE_TINY_CROSS = false;

	
	// ------------------------------------------------------
	// GENERAL DEBUG
	// ------------------------------------------------------
	public final static boolean IS_DEBUG_MODE		= false;
	public final static String DEBUG 				= "debug";
	public final static int PUZZLES_IN_FOLDER 		= 10;
	
	// ---------------------------------
	// Air Push Test 
	// ---------------------------------
	public final static boolean IS_AIRPUSH_TEST = false;

	
	// ------------------------------------------------------
	// TAPJOY 
	// ------------------------------------------------------
	public static final int UPDATE_TAPJOY_POINTS_INTERVAL 	= 10000;
	/**
	 * 1000 * 60 evaluates to 60000, as does SENDING_POINTS_INTERVAL below.
	 */
	public static final int MIN_TIME_BETWEEN_GET_QUERIES	= 1000 * 60;

	public static final int INITIAL_CHALLENGE_POINTS = 0;

	public static final int SENDING_POINTS_INTERVAL = 1000*60;

	// ------------------------------------------------------
	// RANDOM SETTINGS
	// ------------------------------------------------------
	public static final int PUZZLES_TO_CACHE	= 5;
	public static final int SPLASH_SLEEP 		= 2;
	
	public static final boolean WAIT_FOR_CACHE	= true;
	
	// ------------------------------------------------------
	// Dynamic Configuration Data parsing (ads from server)
	// ------------------------------------------------------
	public static final int SOCKET_TIMEOUT = 12000; // milliseconds
	/**
	 * DynamicCfg fetches this with an HTTP POST and uses SOCKET_TIMEOUT (12000 ms) as both its
	 * connect and its read timeout.
	 */
	public static final String DYNAMIC_CFG_URI = "http://www.config-host.example/cross/dynamicCfg.xml";
	public static final int UNLOCKED_FOLDERS = 2;
	
	// Various Challenges
	// ------------------------------------------------------
	public static final int CHALLENGE_REWARD_PERFECT	= 2;
	/**
	 * 15 * 60 * 1000 = 900000, a quarter of FAST's 3600 * 1000 = 3600000.
	 */
	public static final long VERY_FAST 			= 15 * 60 * 1000;
	public static final int VERY_FAST_BONUS 	= 2;
	public static final long FAST 				= 3600 * 1000;
	public static final int FAST_BONUS 			= 1;
	/**
	 * Dividing by 100f makes this float division, giving 0.5f. With an int 100, the integer
	 * division would yield 0.
	 */
	public static final float HIGH_CORRECT_RATIO= 50 / (100f);
	// ------------------------------------------------------


	// Buy me dialog
	// ------------------------------------------------------
	public static final long TIME_TO_SHOW_OPTIONS = 30000;
	/**
	 * BuyMeDialog appends this after "id=" in both store links, so it has to be a package name the
	 * store recognises.
	 */
	public static final String FULL_VERSION_URL_DETAILS = "org.example.crossword.light.full";
	
	// -------------------------------------------------------------------------
	// What's New!!
	// -------------------------------------------------------------------------
	public static final boolean SHOW_WHATS_NEW = true;
	

}
