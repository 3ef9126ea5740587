/*
 * Severity tags written into each log line by the Logger.
 */
package de.cydavik.citybuild.utils.logger;

public enum LogType {
	ERROR, INFO;
}
