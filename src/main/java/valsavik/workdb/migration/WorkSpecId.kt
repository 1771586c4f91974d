/*
 * Wraps a single id value in its own WorkSpecId type.
 */
package valsavik.workdb.migration

class WorkSpecId(val id: valsavik.z3.m)
