/*
 * Creates a task from a type name and a typed parameter.
 */
package valsavik.tasks;

public interface TaskFactory {
    <T> Task<T> createTask(String type, T param);
}
