/*
 * Start time of one context's page session, kept by SessionManager.
 */
package com.gs.tracker.core;

import java.util.Date;

class SessionInfo {
	public Date startTime;
}
