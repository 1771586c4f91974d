/*
 * Abstract runnable unit of work, typed by a parameter T.
 */
package valsavik.tasks;

public abstract class Task<T> implements Runnable {}
