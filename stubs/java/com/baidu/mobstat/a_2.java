/*
 * Stand-in for the statistics SDK's send strategy (see b): when the statistics would be sent.
 */
package com.baidu.mobstat;

public enum a_2 {
	APP_START
}
