/*
 * Checks whether strictly more than the given seconds have elapsed since a millisecond start time.
 */
package de.cydavik.citybuild.utils;

public class TimeUtils {

	public static boolean hasPassedInSeconds(long seconds, long startTime) {
		if ((System.currentTimeMillis() - startTime) > (seconds * 1000)) {
			return true;
		} else {
			return false;
		}
	}

}
