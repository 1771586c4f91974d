package valsavik.viewstate

// A marker interface for the transient part of a ViewState.
public interface TransientState
