package com.gs.tracker.core;

/*** base class for all the tracker actions */
public abstract class TrackerAction {
}
