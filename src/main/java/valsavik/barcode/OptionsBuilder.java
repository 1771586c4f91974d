/*
 * Abstract builder that takes a count and a flag through chained setters and produces an
 * OptionsResult.
 */
package valsavik.barcode;

public abstract class OptionsBuilder {
  public abstract OptionsBuilder setCount(int count);
  public abstract OptionsBuilder setFlag(boolean flag);
  public abstract OptionsResult build();
}
