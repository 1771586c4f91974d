/*
 * Foreign account providers, including NO_FOREIGN_ACCOUNT, recorded by constant name.
 */
package valsavik.analytics3;

public enum ForeignAccountProvider {
  NO_FOREIGN_ACCOUNT,
  HELLOSIGN,
  DOCSEND;

  ForeignAccountProvider() {}
}
