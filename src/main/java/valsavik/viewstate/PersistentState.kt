package valsavik.viewstate

// A marker interface for the persistent part of a ViewState.
public interface PersistentState
