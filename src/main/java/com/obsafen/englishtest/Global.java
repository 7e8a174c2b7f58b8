/*
 * Holds app-wide settings: the app name, the database file name the test screen opens, and the
 * store page link.
 */
package com.obsafen.englishtest;

public class Global {
	public static String APP_NAME = "English Test";
	public static String DB_NAME = "elt.mp3";
	public static String APP_URL="https://play.google.com/store/apps/details?id=com.obsafen.englishtest";
	public static int COUNT=0;
	public static String TEMP="単品で過少推奨など";
}
