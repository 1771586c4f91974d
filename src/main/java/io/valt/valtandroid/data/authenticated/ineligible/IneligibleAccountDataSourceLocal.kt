/*
 * Declares a separate type that extends AuthenticatedDataSourceLocal and adds no members of its
 * own.
 */
package io.valt.valtandroid.data.authenticated.ineligible

import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal

interface IneligibleAccountDataSourceLocal : AuthenticatedDataSourceLocal
